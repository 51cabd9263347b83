/*
 * Shows the SureInsirah media controller on any touch of the list while a player exists; returning
 * false leaves the touch to the list's own scrolling and clicks.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.view.MotionEvent;
import android.view.View;

class ControllerShowListener implements View.OnTouchListener {

    private final AyahClickListener clickListener;


    ControllerShowListener(AyahClickListener clickListener1) {
        clickListener = clickListener1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (clickListener.insirah.mediaPlayer != null) {
        clickListener.insirah.mediaController.show(); }
        return false;
    }
}
