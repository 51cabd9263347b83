/*
 * This activity lists the four parts of the Asr surah, from the besmele through verse three, and
 * plays each part's recorded audio when its row is tapped. onCreate builds the list entries, the
 * adapter, a MediaController and a SurahClickListener. That listener shares this activity's
 * mediaPlayer, audioManager, currentIndex and currentSurah fields, and it creates a new player
 * only after it is granted audio focus. The MediaPlayerControl methods pass calls to mediaPlayer
 * and guard against null, because there is no player before the first tap or after stopPlayback.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import platform.tnts.tecvidogren.R;

public class SureAsr extends AppCompatActivity implements MediaController.MediaPlayerControl {

    //Sure indexini tutan değişken
    int currentIndex;
    //Şu anki Sure
    SuraInfo currentSurah;
    //Media oynatıcı
    MediaPlayer mediaPlayer;
    //MediaController denetleyici
    MediaController mediaController;
    //Ses odağını yönetmek için kullanıyoruz
    AudioManager audioManager;
    //Listview nesnesi
    ListView listView;
    //Sesleri almak için kullanıyoruz
    final int surahRawIds[] = {R.raw.q103a, R.raw.q103b,R.raw.q103c, R.raw.q103d};
    //kullandığımız yazı tipi (onCreate'te yüklenir)
    Typeface arabicFont;

    //Ses odağı değişimlerini yönetmek için oluşturduk
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Transient focus loss, including the duck case, only pauses the player so playback
            // can resume. A later AUDIOFOCUS_GAIN restarts it, and a permanent AUDIOFOCUS_LOSS
            // releases it through stopPlayback.
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    //Yeniden başla
                    mediaPlayer.start();
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    //Durdur
                    stopPlayback();
                }
            } else {
                //Duraklat
                mediaPlayer.pause();
                // Seeking to the position just paused at makes the next start resume from that
                // same spot.
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            }
        }
    };

    //Medya oynatıcısını durduruyor
    final void stopPlayback() {
        // This check makes repeated calls harmless. For example, onBackPressed calls this method
        // and onDestroy calls it again, but the second call finds null and does nothing. Focus is
        // abandoned only when a player existed, which matches the click listener creating a player
        // only after focus is granted.
        if (mediaPlayer != null) {
            //Sistemde mediaPLayer kaynaklarını boşaltıyoruz
            mediaPlayer.release();
            // Clearing the reference lets the control methods below return their defaults instead
            // of touching a released player.
            mediaPlayer = null;
            //Ses odağını bırakıyoruz
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    //Oynatma konumunu alıyoruz
    public int getCurrentPosition() {
        // MediaController polls this value, and it gets 0 while nothing is loaded.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    //Medyanın toplam süresini alıyoruz
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    //Medya oynatılıyor mu diye kontrol ediyoruz
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    //Medyayı duraksatıyoruz
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    //Oynatma konumunu değiştiriyoruz
    public void seekTo(int i) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(i);
        }
    }

    @Override
    //Medyayı başlatıyoruz
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    //Medya duraklatılabiliyor
    public boolean canPause() {
        // These are fixed answers, so the controller always shows its pause and seek controls.
        return true;
    }

    @Override
    //Medya geri sarma yapılabiliyor
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    //Medya ileri sarma yapılabiliyor
    public boolean canSeekForward() {
        return true;
    }

    @Override
    //Ses oturumu kimliği yok
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    //Buffer yüzdesi 0
    public int getBufferPercentage() {
        return 0;
    }

    //Sistem tarafından çağırılıyor
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font is loaded from assets, and a missing file throws during startup.
        arabicFont = Typeface.createFromAsset(getAssets(), "fonts/KuranKerimFontAbay.ttf");
        //Activity başlık barını kaldırıyoruz
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //Tam ekran yapıyoruz
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title feature and the fullscreen flags are requested before setContentView,
        // because a window feature must be requested before content is set.
        setContentView(R.layout.activity_quran_main);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = (ListView) findViewById(R.id.lstQuran);
        // The list position is the row index the click listener reads. For example, tapping row 2
        // selects entry " 2 " and plays R.raw.q103c.
        ArrayList<SuraInfo> surahList = new ArrayList();
        surahList.add(new SuraInfo(" besmele ", " بِسْمِ اللّٰهِ الرَّحْمٰنِ الرَّحِيمِ ", "Rahmân ve Rahîm olan Allah’ın adıyla...", R.raw.q103a));
        surahList.add(new SuraInfo(" 1 ", " وَالْعَصْرِۙ ", "﴾1﴿ Asra yemin ederim ki,", R.raw.q103b));
        surahList.add(new SuraInfo(" 2 ", " اِنَّ الْاِنْسَانَ لَفِي خُسْرٍۙ ", "﴾2﴿ İnsan gerçekten ziyandadır.", R.raw.q103c));
        surahList.add(new SuraInfo(" 3 ", " اِلَّا الَّذينَ اٰمَنُوا وَعَمِلُوا الصَّالِحَاتِ وَتَوَاصَوْا بِالْحَقِّ وَتَوَاصَوْا بِالصَّبْرِ ", "﴾3﴿ Ancak iman edip iyi dünya ve âhiret için yararlı işler yapanlar, birbirlerine hakkı tavsiye edenler ve sabrı tavsiye edenler başkadır.", R.raw.q103d));
        SuraListAdapter adapter = new SuraListAdapter(this, surahList);
        listView.setAdapter(adapter);
        // The controller uses this activity as its MediaPlayerControl, so its buttons act through
        // the null-guarded methods above.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);
        //Listeye tıklama olayı ekliyoruz
        listView.setOnItemClickListener(new SurahClickListener(this, adapter, surahList));
    }

    @Override
    //Geri tuşuna basılırsa ne olacağını belirliyoruz
    public void onBackPressed() {
        // The player is released before finish, and the later stopPlayback call in onDestroy then
        // finds null.
        stopPlayback();
        finish();
    }

    @Override
    protected void onDestroy() {
        //Ekran kapanırken oynatıcıyı ve ses odağını bırakıyoruz
        stopPlayback();
        // Playback and focus are released before the superclass tears the activity down.
        super.onDestroy();
    }
}
