/*
 * Shows the activity's media controller when the list is touched and a player exists. Returning
 * false leaves scrolling and item clicks to the list.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class SureNassTouchListener implements View.OnTouchListener {
    final SureNassItemClickListener itemListener;

    SureNassTouchListener(SureNassItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (itemListener.activity.mediaPlayer != null) itemListener.activity.mediaController.show();
        return false;
    }
}
