/*
 * Shows the activity's media controller whenever the list is touched and a player exists.
 * Returning false keeps the list's own scrolling and item clicks working.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class SureTebbetTouchListener implements View.OnTouchListener {
    final SureTebbetItemClickListener itemListener;

    SureTebbetTouchListener(SureTebbetItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (itemListener.activity.mediaPlayer != null) itemListener.activity.mediaController.show();
        return false;
    }
}
