/*
 * Shows the media controller on any touch on the list while a player exists. Returning false
 * leaves the touch unconsumed, so row taps and scrolling still reach the ListView.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.view.MotionEvent;
import android.view.View;

class TebbetTouchShowListener implements View.OnTouchListener {

    final TebbetItemClickListener itemListener;

    TebbetTouchShowListener(TebbetItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.itemListener.sureTebbet.mediaPlayer != null) {
            this.itemListener.sureTebbet.mediaController.show();
        }
        return false;
    }
}
