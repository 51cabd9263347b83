/*
 * Shows the media controller on any touch of the list while a player exists.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.view.MotionEvent;
import android.view.View;

class TouchShowListener implements View.OnTouchListener {
    final VerseClickListener listener;

    TouchShowListener(VerseClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(listener.activity.mediaPlayer != null) {
            listener.activity.mediaController.show();
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and receives item
        // clicks.
        return false;
    }
}
