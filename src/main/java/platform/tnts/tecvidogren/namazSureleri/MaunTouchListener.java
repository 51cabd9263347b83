/*
 * Shows the media controls whenever the list is touched while a player exists.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class MaunTouchListener implements View.OnTouchListener {
    final MaunItemClickListener itemClickListener;

    MaunTouchListener(MaunItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (itemClickListener.activity.mediaPlayer != null) {
            itemClickListener.activity.mediaController.show();
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles item
        // clicks.
        return false;
    }
}
