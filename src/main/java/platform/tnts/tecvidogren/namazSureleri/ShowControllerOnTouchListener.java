/*
 * Shows the media controller of the parent listener's activity on each touch while that activity
 * holds a player; returning false lets the list still handle the touch.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class ShowControllerOnTouchListener implements View.OnTouchListener {
    final FelakItemClickListener parent;

    ShowControllerOnTouchListener(FelakItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (parent.activity.mediaPlayer != null) {
            parent.activity.mediaController.show();
        }
        return false;
    }
}
