/*
 * Shows the media controller on each touch of the verse list while a player exists.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class BeyyineTouchListener implements View.OnTouchListener {
    final BeyyineItemClickListener parent;
    BeyyineTouchListener(BeyyineItemClickListener itemClick){
        parent = itemClick;

    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (parent.activity.mediaPlayer != null) {
            parent.activity.mediaController.show();
        }
        // False leaves the touch to the list, so taps and scrolling still work.
        return false;
    }
}
