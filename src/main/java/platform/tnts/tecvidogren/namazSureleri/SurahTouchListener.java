/*
 * Shows SurahAll's media controller on any touch of the list while a player exists; returning
 * false lets the list still handle the touch.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class SurahTouchListener implements View.OnTouchListener {
    final SurahItemClickListener parent;

    SurahTouchListener(SurahItemClickListener surahItemClickListener) {
        this.parent = surahItemClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (parent.outer.mediaPlayer != null) {
            parent.outer.mediaController.show();
        }
        return false;
    }
}
