/*
 * Shows the SureKadr media controller on any touch of the list while a player exists; returning
 * false leaves the touch to the list's own scrolling and clicks.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.view.MotionEvent;
import android.view.View;

class KadrControllerShowListener implements View.OnTouchListener {

    private final KadrAyahClickListener clickListener;


    KadrControllerShowListener(KadrAyahClickListener clickListener1) {
        clickListener = clickListener1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (clickListener.kadr.mediaPlayer != null) {
        clickListener.kadr.mediaController.show(); }
        return false;
    }
}
