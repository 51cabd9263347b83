/*
 * Shows the media controller whenever the list is touched while a player exists. Returning false
 * leaves the touch to the list's normal handling, so item clicks still fire.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.view.MotionEvent;
import android.view.View;

class TinTouchListener implements View.OnTouchListener {
    final TinVerseClickListener listener;
    TinTouchListener(TinVerseClickListener verseClickListener) {
        listener = verseClickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (listener.tin.player != null) {
            listener.tin.controller.show();
        }
        return false;
    }
}
