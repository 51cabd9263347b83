/*
 * Lists the verses of one sura and plays their raw audio, acting as the MediaPlayerControl so the
 * on-screen controller drives whatever player sits in mediaPlayer. onCreate builds the items, the
 * adapter and the controller, then passes taps to FelakItemClickListener. The player, controller
 * and index fields stay package-visible so listeners in this package can reach them. releasePlayer
 * frees the player and abandons audio focus together, and back, destroy and permanent focus loss
 * each call it.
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

public class SureFelak extends AppCompatActivity implements MediaController.MediaPlayerControl {
    /**
     * Null whenever no verse is loaded; each control method that touches it checks for null first,
     * so the controller can be shown between plays.
     */
    MediaPlayer mediaPlayer;
    SuraInfo currentSurah;
    int currentIndex;

    AudioManager audioManager;
    ListView surahList;
    MediaController mediaController;

    /**
     * One raw resource per list item, in the same order as itemList, so index 5 is R.raw.q113g,
     * the audio of the row labelled 5. Keep both in step when adding verses.
     */
    final int[] rawResourceIds = {R.raw.q113a, R.raw.q113b, R.raw.q113c, R.raw.q113d, R.raw.q113e, R.raw.q113g};

    //Gelen Sesi Yönetmek için Oluşturulan Dinleyici
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusState) {
            // A transient loss, ducking included, pauses and pins the position so a later
            // AUDIOFOCUS_GAIN resumes from the same spot; a permanent loss frees the player
            // outright.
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
        // The null check makes repeat calls harmless: back releases and finishes, then onDestroy
        // calls this again and finds nothing to free, so focus is abandoned only once.
        if (mediaPlayer != null) {
            mediaPlayer.release();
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
        // Position and duration both report 0 when no player exists, so the controller shows an
        // empty bar instead of failing.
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
        // Releasing before finish stops the audio at once instead of waiting for onDestroy.
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework requires the no-title request to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        surahList = findViewById(R.id.lstQuran);

        // Row order here sets list positions. The last SuraInfo argument of each item is its audio
        // resource and matches rawResourceIds at the same index.
        final ArrayList<SuraInfo> itemList = new ArrayList<>();

        //Ayetler
        itemList.add(new SuraInfo(" besmele ",
                " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ",
                "Rahmân ve Rahîm olan Allah’ın adıyla...", R.raw.q113a));

        itemList.add(new SuraInfo(" 1 ",
                " \u0642\u064f\u0644\u0652 \u0627\u064e\u0639\u064f\u0648\u0630\u064f \u0628\u0650\u0631\u064e\u0628\u0651\u0650 \u0627\u0644\u0652\u0641\u064e\u0644\u064e\u0642\u0650\u06d9 \ufd3f\u0661\ufd3e ",
                "﴾1﴿ De ki: “Felak’ın (sabahın) Rabbine sığınırım!", R.raw.q113b));

        itemList.add(new SuraInfo(" 2 ",
                " \u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0645\u064e\u0627 \u062e\u064e\u0644\u064e\u0642\u064e\u06d9 \ufd3f\u0662\ufd3e ",
                "﴾2﴿ Yarattığı şeylerden gelebilecek kötülüklerden!", R.raw.q113c));

        itemList.add(new SuraInfo(" 3 ",
                " \u0648\u064e\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u063a\u064e\u0627\u0633\u0650\u0642\u064d \u0627\u0650\u0630\u064e\u0627 \u0648\u064e\u0642\u064e\u0628\u064e\u06d9 \ufd3f\u0663\ufd3e ",
                "﴾3﴿ Ve karanlığı bastığı zaman, gecenin şerrinden!", R.raw.q113d));

        itemList.add(new SuraInfo(" 4 ",
                " \u0648\u064e\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0627\u0644\u0646\u0651\u064e\u0641\u0651\u064e\u0627\u062b\u064e\u0627\u062a\u0650 \u0641\u0650\u064a \u0627\u0644\u0652\u0639\u064f\u0642\u064e\u062f\u0650\u06d9 \ufd3f\u0664\ufd3e ",
                "﴾4﴿ Ve düğümlere üfleyen (büyücü)lerin şerrinden!", R.raw.q113e));

        itemList.add(new SuraInfo(" 5 ",
                " \u0648\u064e\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u062d\u064e\u0627\u0633\u0650\u062f\u064d \u0627\u0650\u0630\u064e\u0627 \u062d\u064e\u0633\u064e\u062f\u064e \ufd3f\u0665\ufd3e ",
                "﴾5﴿ Ve hased ettiğinde, hased edenin şerrinden!", R.raw.q113g));


        final SuraListAdapter surahAdapter = new SuraListAdapter(SureFelak.this, itemList);
        surahList.setAdapter(surahAdapter);

        // The controller reads position, duration and play state back through this activity's
        // MediaPlayerControl methods and is placed against the list.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(surahList);
        mediaController.setEnabled(true);

        // Unlike SureFil, the adapter is passed before the item list.
        surahList.setOnItemClickListener(new FelakItemClickListener(this, surahAdapter, itemList));
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null) mediaPlayer.seekTo(pos);

    }

    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }
}
