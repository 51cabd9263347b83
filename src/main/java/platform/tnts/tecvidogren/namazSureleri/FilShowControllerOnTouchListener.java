/*
 * Shows SureFil's media controller on each touch of the list while a player exists, returning
 * false so the list still handles the touch and its item taps.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class FilShowControllerOnTouchListener implements View.OnTouchListener {
    final FilItemClickListener parent;

    FilShowControllerOnTouchListener(FilItemClickListener parent) {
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
