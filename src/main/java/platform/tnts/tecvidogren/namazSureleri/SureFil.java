/*
 * Lists the verses of one sura and plays their raw audio, serving as the MediaPlayerControl so the
 * on-screen controller drives whatever player sits in mediaPlayer. A tap goes to
 * FilItemClickListener, which writes mediaPlayer, currentSurah and currentIndex back into this
 * activity. FilPlaybackCompletionListener then raises currentIndex after each verse and loads
 * rawResourceIds at that index into the same player until the index passes the list's end. Back,
 * destroy, permanent focus loss and the end of the list each call releasePlayer.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.content.Context;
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

public class SureFil extends AppCompatActivity implements MediaController.MediaPlayerControl {
    MediaPlayer mediaPlayer;
    SuraInfo currentSurah;
    /**
     * Position of the playing verse: set to the tapped row, then raised by one on each completion.
     * Tapping row 4 plays it, then index 5 plays R.raw.q105f, then index 6 equals the list size of
     * 6 and the player is released.
     */
    int currentIndex;

    AudioManager audioManager;
    ListView surahList;
    MediaController mediaController;

    /**
     * Read by the completion listener at currentIndex, so it needs one entry per list item in the
     * same order; index 0 is the same resource as the first row's.
     */
    final int[] rawResourceIds = {R.raw.q105a, R.raw.q105b, R.raw.q105c, R.raw.q105d, R.raw.q105e, R.raw.q105f};

    //Gelen Sesi Yönetmek için Oluşturulan Dinleyici
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusState) {
            // Transient losses, ducking included, pause and pin the position so AUDIOFOCUS_GAIN
            // resumes from there; a permanent loss frees the player and gives focus back.
            if (focusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            } else if (focusState == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (focusState == AudioManager.AUDIOFOCUS_LOSS) {
                releasePlayer();
            }
        }
    };

    final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field is what later null checks rely on, both in the control methods
            // and in the touch listener, which then stops showing the controller.
            mediaPlayer = null;

            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // Zero when no player exists, which keeps the controller's bar at the start after the list
        // finishes or focus is lost.
        return this.mediaPlayer != null ? this.mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return this.mediaPlayer != null ? this.mediaPlayer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer!=null && mediaPlayer.isPlaying();
    }

    @Override
    public void onBackPressed() {
        // Release comes before finish so playback stops immediately; the later call from onDestroy
        // then does nothing.
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Also released when the activity goes away without the back key.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        surahList = findViewById(R.id.lstQuran);

        // Row positions here are the indexes used by currentIndex and rawResourceIds, so inserting
        // or removing a verse means updating that array too.
        final ArrayList<SuraInfo> itemList = new ArrayList<>();

        //Ayetler
        itemList.add(new SuraInfo(" besmele ",
                "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ",
                "Rahmân ve Rahîm olan Allah’ın adıyla...", R.raw.q105a));

        itemList.add(new SuraInfo(" 1 ",
                " \u0627\u064e\u0644\u064e\u0645\u0652 \u062a\u064e\u0631\u064e \u0643\u064e\u064a\u0652\u0641\u064e \u0641\u064e\u0639\u064e\u0644\u064e \u0631\u064e\u0628\u0651\u064f\u0643\u064e \u0628\u0650\u0627\u064e\u0635\u0652\u062d\u064e\u0627\u0628\u0650 \u0627\u0644\u0652\u0641\u06ea\u064a\u0644\u0650\u06dc \ufd3f\u0661\ufd3e ",
                "﴾1﴿ (Habîbim, yâ Muhammed!) Rabbinin, fil sâhiblerine nasıl yaptığını görmedin mi?", R.raw.q105b));

        itemList.add(new SuraInfo(" 2 ",
                " \u0627\u064e\u0644\u064e\u0645\u0652 \u064a\u064e\u062c\u0652\u0639\u064e\u0644\u0652 \u0643\u064e\u064a\u0652\u062f\u064e\u0647\u064f\u0645\u0652 \u0641\u06ea\u064a \u062a\u064e\u0636\u0652\u0644\u06ea\u064a\u0644\u064d\u06d9 \ufd3f\u0662\ufd3e ",
                "﴾2﴿ Onların tuzaklarını boşa çıkarmadı mı?", R.raw.q105c));

        itemList.add(new SuraInfo(" 3 ",
                " \u0648\u064e\u0627\u064e\u0631\u0652\u0633\u064e\u0644\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u0637\u064e\u064a\u0652\u0631\u0627\u064b \u0627\u064e\u0628\u064e\u0627\u0628\u06ea\u064a\u0644\u064e\u06d9 \ufd3f\u0663\ufd3e\u064e ",
                "﴾3﴿ Hem üzerlerine sürü sürü kuşlar gönderdi.", R.raw.q105d));

        itemList.add(new SuraInfo(" 4 ",
                " \u062a\u064e\u0631\u0652\u0645\u06ea\u064a\u0647\u0650\u0645\u0652 \u0628\u0650\u062d\u0650\u062c\u064e\u0627\u0631\u064e\u0629\u064d \u0645\u0650\u0646\u0652 \u0633\u0650\u062c\u0651\u06ea\u064a\u0644\u064d\u06d6\u06d9 \ufd3f\u0664\ufd3e ",
                "﴾4﴿ (Bu kuşlar,) onlara pişmiş çamurdan taşlar atıyorlardı.", R.raw.q105e));

        itemList.add(new SuraInfo(" 5 ",
                " \u0641\u064e\u062c\u064e\u0639\u064e\u0644\u064e\u0647\u064f\u0645\u0652 \u0643\u064e\u0639\u064e\u0635\u0652\u0641\u064d \u0645\u064e\u0623\u0652\u0643\u064f\u0648\u0644\u064d \ufd3f\u0665\ufd3e ",
                "﴾5﴿ Nihâyet onları yenmiş ekin yaprağı gibi yapıverdi!", R.raw.q105f));

        final SuraListAdapter surahAdapter = new SuraListAdapter(SureFil.this, itemList);
        surahList.setAdapter(surahAdapter);

        // The controller reads position, duration and play state through this activity and is
        // placed against the list; once a verse has been tapped, touches on the list show it.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(surahList);
        mediaController.setEnabled(true);

        // The list comes before the adapter here, the reverse of SureFelak's tap listener.
        surahList.setOnItemClickListener(new FilItemClickListener(this, itemList, surahAdapter));
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pos);
        }

    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
