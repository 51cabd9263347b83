/*
 * Shows the media controller on any touch of the list while a player exists, and returns false so
 * the list still gets the click or scroll.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.view.MotionEvent;
import android.view.View;

class SemsTouchListener implements View.OnTouchListener {
    final ItemClick itemClick;

    SemsTouchListener(ItemClick ItemClick) {
        itemClick = ItemClick;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (itemClick.activity.mediaPlayer != null) {
            itemClick.activity.mediaController.show();
        }
        return false;
    }
}
