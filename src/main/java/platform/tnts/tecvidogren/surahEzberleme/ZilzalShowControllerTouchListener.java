/*
 * Shows the MediaController on any touch of the list while a player exists, and returns false so
 * the list still handles the scroll or click.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.view.MotionEvent;
import android.view.View;

class ZilzalShowControllerTouchListener implements View.OnTouchListener {

    final ZilzalItemClickListener itemClickListener;

    ZilzalShowControllerTouchListener(ZilzalItemClickListener itemClickListener){

        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {

        if (itemClickListener.activity.player != null)
        {
            itemClickListener.activity.mediaController.show();
        }

        return false;
    }
}
