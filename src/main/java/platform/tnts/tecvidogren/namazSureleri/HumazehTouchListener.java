/*
 * Shows the media controller whenever the list is touched while a player exists.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class HumazehTouchListener implements View.OnTouchListener {
    private final HumazehItemClickListener itemListener;

    HumazehTouchListener(HumazehItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (itemListener.activity.mediaPlayer != null) {
            itemListener.activity.mediaController.show();
        }
        // Returning false leaves the event to the list, so scrolling and row taps still work.
        return false;
    }
}
