/*
 * Shows the activity's media controller whenever the verse list is touched while a player exists,
 * and returns false so the list still handles the touch as a tap or scroll.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.view.MotionEvent;
import android.view.View;

class TekasurControllerTouchListener implements View.OnTouchListener {
    final TekasurVerseClickListener verseClickListener;

    TekasurControllerTouchListener(TekasurVerseClickListener activity) {
        this.verseClickListener = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (verseClickListener.activity.mediaPlayer != null) {
            verseClickListener.activity.mediaController.show();
        }
        return false;
    }
}
