package platform.tnts.tecvidogren.surahEzberleme;

import android.view.MotionEvent;
import android.view.View;

class ShowControllerTouchListener implements View.OnTouchListener {
    final VerseClickListener listener;

    ShowControllerTouchListener(VerseClickListener listener) {
        this.listener = listener;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.listener.activity.mediaPlayer != null) {
            this.listener.activity.mediaController.show();
        }
        // Returning false leaves the touch to the list, so scrolling and item clicks still work.
        return false;
    }
}
