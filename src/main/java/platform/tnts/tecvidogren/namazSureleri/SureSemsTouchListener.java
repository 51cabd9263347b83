/*
 * Shows the activity's media controller when the list is touched and a player exists. Returning
 * false lets the list still scroll and deliver item clicks.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class SureSemsTouchListener implements View.OnTouchListener {
    final SureSemsItemClickListener itemListener;

    SureSemsTouchListener(SureSemsItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (itemListener.activity.mediaPlayer != null) itemListener.activity.mediaController.show();
        return false;
    }
}
