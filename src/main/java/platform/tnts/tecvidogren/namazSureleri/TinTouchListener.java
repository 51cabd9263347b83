package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the media controller when the list is touched during playback.
 */
class TinTouchListener implements View.OnTouchListener {
    final TinItemClickListener itemListener;

    TinTouchListener(TinItemClickListener listener) {
        super();
        this.itemListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Shown only with a live player; without one the controller has nothing to drive.
        if (this.itemListener.activity.mediaPlayer != null) {
            this.itemListener.activity.mediaController.show();
        }
        // Returning false passes the touch on, so list clicks and scrolling still work.
        return false;
    }
}
