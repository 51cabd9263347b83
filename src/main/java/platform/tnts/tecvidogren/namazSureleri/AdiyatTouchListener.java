/*
 * Shows SureAdiyat's media controller on any touch of the list while a player exists; returning
 * false lets the list still process the touch, so taps keep selecting rows.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class AdiyatTouchListener implements View.OnTouchListener {
    final AdiyatItemClickListener parent;

    AdiyatTouchListener(AdiyatItemClickListener adiyatItemClickListener) {
        this.parent = adiyatItemClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (parent.outer.mediaPlayer != null) {
            parent.outer.mediaController.show();
        }
        return false;
    }
}
