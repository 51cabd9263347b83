package platform.tnts.tecvidogren.namazSureleri;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

//Listeye tıklandığı zaman çalışacak
//Sesleri çalıyoruz
class SurahClickListener implements AdapterView.OnItemClickListener {
    //Activity
    final SureAsr activity;
    //Liste demeti
    final ArrayList surahList;
    //Liste adaptörü
    final SuraListAdapter adapter;

    //Ana yapıcı
    SurahClickListener(SureAsr SureAsr, SuraListAdapter adapter, ArrayList surahList) {
        this.activity = SureAsr;
        this.adapter = adapter;
        this.surahList = surahList;
    }

    @Override
    //Tıklandığı zaman çalışacak alan
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The highlight moves even when focus is later refused.
        adapter.setSelectedPosition(i);
        adapter.notifyDataSetChanged();
        //Temizliyoruz
        activity.stopPlayback();
        activity.currentSurah = (SuraInfo) surahList.get(i);
        //Şimdiki index
        activity.currentIndex = i;
        //Ses odağı istiyoruz
        if (activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // A new touch listener replaces the previous one on every granted click.
            activity.listView.setOnTouchListener(new AsrControllerTouchListener(this));
            //SuraInfo den alıyoruz
            activity.mediaPlayer= MediaPlayer.create(activity, activity.currentSurah.getResId());
            activity.mediaPlayer.start();
            // Auto-advance reuses this same player for the following items.
            activity.mediaPlayer.setOnCompletionListener(new AsrPlaybackCompletionListener(this));
        }
    }
}


/*

Bu sınıf, kullanıcı bir sure seçtiğinde o surenin ses dosyasını başlatmak için kullanılır.

SurahClickListener:

Bu sınıf, ListView'deki bir öğeye tıklandığında çalışacak bir dinleyici tanımlar. Kullanıcı bir sure seçtiğinde, onItemClick metodunda yapılacak işlemleri belirtir.

Fonksiyonları:
Bir surenin seçilmesi: Listedeki hangi sıradaki sure seçilmişse, o surenin ismi, meallerı ve ses dosyası alınır. Ses dosyası Media oynatıcıya yüklenir.

Media oynatıcıyı başlatır: Media oynatıcıması başlatılır ve ses dosyasının oynatılmasına başlar.

Sesin durdurulması veya devam ettirilmesi: Kullanıcı ses dosyasının oynatılmasını durdurmak veya devam ettirmek için ekran üzerindeki kontrolleri kullanabilir.

*/
