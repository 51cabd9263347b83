/*
 * Shows the activity's media controller whenever the list is touched while a player exists. It
 * returns false, so the touch is not consumed and the view handles it as usual.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.view.MotionEvent;
import android.view.View;

//Dokunma dinleyicisi
class AsrControllerTouchListener implements View.OnTouchListener {
    //clickListener öğesi
    final SurahClickListener clickListener;

    //Yapıcı
    AsrControllerTouchListener(SurahClickListener SurahClickListener) {
        this.clickListener = SurahClickListener;
    }

    @Override
    //Dokunulduğu zaman çalışacak
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //MediaPlayer null değilse
        if (clickListener.activity.mediaPlayer != null) {
            clickListener.activity.mediaController.show();
        }
        return false;
    }
}
