/*
 * Shows the media controller whenever the verse list is touched while a player exists.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

class KafirunTouchShowListener implements View.OnTouchListener
{
    final KafirunItemClickListener itemClick;

    KafirunTouchShowListener(KafirunItemClickListener itemClickListener)
    {
        itemClick=itemClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        if(itemClick.activity.mediaPlayer!=null) {
            itemClick.activity.mediaController.show();
        }
        // False leaves the touch unconsumed, so the list still scrolls and handles taps.
        return false;
    }
}
