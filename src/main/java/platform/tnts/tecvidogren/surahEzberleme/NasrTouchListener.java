/*
 * Shows the activity's media controller when the list is touched while a player exists. Returning
 * false leaves the touch to the list, so row clicks still fire.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.view.MotionEvent;
import android.view.View;

class NasrTouchListener implements View.OnTouchListener{
    
    final NasrItemClickListener itemClickListener;
    
    NasrTouchListener(NasrItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (itemClickListener.activity.mediaPlayer != null) {
            itemClickListener.activity.mediaController.show();
        }
        return false;
    }
}
