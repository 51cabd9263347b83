/*
 * Shows the media controller on any touch of the list while a player exists; returning false
 * leaves the event to the list, so item clicks still work.
 */
package platform.tnts.tecvidogren.sureDinleme;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements android.view.View.OnTouchListener {
    final ItemClickListener parent;

    TouchListener(ItemClickListener itemListener) {
        parent = itemListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (parent.outer.mediaPlayer != null) {
            parent.outer.mediaController.show();
        }
        return false;
    }
}
