/*
 * Shows the SureIhlas media controller when the list is touched while a player exists.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class IhlasTouchListener implements View.OnTouchListener {

    final IhlasItemClickListener itemListener;

    IhlasTouchListener(IhlasItemClickListener i) {
        itemListener = i;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (itemListener.activity.mediaPlayer != null) {
            itemListener.activity.mediaController.show();
        }
        // Returning false leaves the touch unconsumed, so list scrolling and item clicks still
        // work.
        return false;
    }
}
