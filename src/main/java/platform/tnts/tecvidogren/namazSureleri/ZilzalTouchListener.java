/*
 * Shows the activity's media controller when the list is touched while a player exists. It returns
 * false so the ListView still handles clicks and scrolling.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class ZilzalTouchListener implements View.OnTouchListener {
    final ZilzalItemClickListener itemListener;

    ZilzalTouchListener(ZilzalItemClickListener listener) {
        super();
        this.itemListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.itemListener.activity.mediaPlayer != null) {
            this.itemListener.activity.mediaController.show();
        }
        return false;
    }
}
