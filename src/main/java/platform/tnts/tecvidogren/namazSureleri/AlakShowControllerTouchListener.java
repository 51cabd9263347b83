/*
 * On any touch of the verse list, shows the activity's media controller while a player exists;
 * returning false lets the list still handle the touch.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class AlakShowControllerTouchListener implements View.OnTouchListener {
    final AlakVerseClickListener listener;

    AlakShowControllerTouchListener(AlakVerseClickListener listener) {
        this.listener = listener;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.listener.activity.mediaPlayer != null) {
            this.listener.activity.mediaController.show();
        }
        return false;
    }
}
