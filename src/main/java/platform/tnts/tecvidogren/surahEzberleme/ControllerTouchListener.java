package platform.tnts.tecvidogren.surahEzberleme;

import android.view.MotionEvent;
import android.view.View;

//Dokunma dinleyicisi
class ControllerTouchListener implements View.OnTouchListener {
    //clickListener öğesi
    final SurahClickListener clickListener;

    //Yapıcı
    ControllerTouchListener(SurahClickListener SurahClickListener) {
        this.clickListener = SurahClickListener;
    }

    @Override
    //Dokunulduğu zaman çalışacak
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //MediaPlayer null değilse
        if (clickListener.activity.mediaPlayer != null) {
            clickListener.activity.mediaController.show();
        }
        // Returning false lets the list still scroll and receive item clicks.
        return false;
    }
}
