/*
 * A full-screen list of four rows, each tied to a raw audio clip, played through one shared
 * MediaPlayer with a MediaController. onCreate builds the rows and installs NasrItemClickListener,
 * which creates the player on a tap. NasrCompletionListener then chains through the later rows,
 * and stopPlayback ends everything. The activity is also the controller's MediaPlayerControl, so
 * the controller's buttons and seek bar go through the null-checked methods below. Audio focus
 * changes pause, resume or stop the same player.
 */
package platform.tnts.tecvidogren.surahEzberleme;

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

public class SureNasr extends AppCompatActivity implements MediaController.MediaPlayerControl {

    /**
     * This field is shared with the listener classes. Null means nothing is loaded; a row tap sets
     * it, and only stopPlayback clears it.
     */
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    ListView listView;
    MediaController mediaController;
    /**
     * Position of the row now playing. The completion listener increments it and compares it with
     * the row count.
     */
    int currentIndex;
    SurahItem currentSurah;
    /**
     * The completion listener reads this array by currentIndex, so entry i must be the same clip
     * as row i built in onCreate. Both hold four entries, q110a to q110d, in the same order.
     */
    final int[] surahRaws = new int[]{
                R.raw.q110a,
                R.raw.q110b,
                R.raw.q110c,
                R.raw.q110d
    };

    /**
     * Every focus request passes this instance, and stopPlayback abandons focus with it, so the
     * two calls refer to one listener.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // resume playback
                    mediaPlayer.start();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // stop playback
                    stopPlayback();
                    break;
                // A short loss pauses instead of releasing, so a later gain can resume from the
                // same position.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // pause playback
                    mediaPlayer.pause();
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    break;
            }
        }
    };

    /**
     * Once the player is null, later calls do nothing, so a back press followed by onDestroy
     * releases only once. Focus is abandoned only when a player existed.
     */
    final void stopPlayback(){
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

    /**
     * Reporting 0 leaves the controller's secondary progress bar empty.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * Without a player this reports position 0, so the controller's progress display never calls
     * into a released player.
     */
    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * False while nothing is loaded, so the controller shows its play state instead of pause.
     */
    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void onBackPressed() {
        // Releasing here stops audio at once; the later onDestroy call then finds a null player.
        stopPlayback();
        finish();
    }

    @Override
    protected void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    /**
     * pause, seekTo and start do nothing once the player is released, which can happen while
     * the controller is still on screen.
     */
    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public void seekTo(int position) {
        if (mediaPlayer != null) mediaPlayer.seekTo(position);
    }

    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }
  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because window features are fixed once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = (ListView) findViewById(R.id.lstQuran);
        // Each row carries its own raw id, which a tap uses. The same ids, in the same order, are
        // in surahRaws for the automatic advance.
        ArrayList<SurahItem> surahs = new ArrayList<>();
        surahs.add(new SurahItem(
                " \u0627\u0644\u0646\u0627\u0633 ",
                " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ",
                "Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...",
                R.raw.q110a
        ));
        surahs.add(new SurahItem(
                " \u0627\u0644\u0641\u0644\u0642 ",
                " \u0627\u0650\u0630\u064e\u0627 \u062c\u064e\u0653\u0627\u0621\u064e \u0646\u064e\u0635\u0652\u0631\u064f \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u0641\u064e\u062a\u0652\u062d\u064f\u06d9 \ufd3f\u0661\ufd3e ",
                "\ufd3e1\ufd3f Allah\u2019\u0131n nasr\u2019\u0131 (yard\u0131m\u0131) ve fetih geldi\u011fi zaman!",
                R.raw.q110b
        ));
        surahs.add(new SurahItem(
                "  \u0627\u0644\u0625\u062e\u0644\u0627\u0635 ",
                " \u0648\u064e\u0631\u064e\u0627\u064e\u064a\u0652\u062a\u064e \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u064e \u064a\u064e\u062f\u0652\u062e\u064f\u0644\u064f\u0648\u0646\u064e \u0641\u06ea\u064a \u062f\u06ea\u064a\u0646\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u064e\u0641\u0652\u0648\u064e\u0627\u062c\u0627\u064b\u06d9 \ufd3f\u0662\ufd3e ",
                "\ufd3e2\ufd3f Ve insanlar\u0131 b\u00f6l\u00fck b\u00f6l\u00fck Allah\u2019\u0131n d\u00eenine girerken g\u00f6rd\u00fc\u011f\u00fcn (zaman)!",
                R.raw.q110c
        ));
        surahs.add(new SurahItem(
                " \u0627\u0644\u0645\u0633\u062f ",
                " \u0641\u064e\u0633\u064e\u0628\u0651\u0650\u0640\u062d\u0652 \u0628\u0650\u062d\u064e\u0645\u0652\u062f\u0650 \u0631\u064e\u0628\u0651\u0650\u0643\u064e \u0648\u064e\u0627\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u0652\u0647\u064f\u06dc \u0627\u0650\u0646\u0651\u064e\u0647\u064f \u0643\u064e\u0627\u0646\u064e \u062a\u064e\u0640\u0648\u0651\u064e\u0627\u0628\u0627\u064b \ufd3f\u0663\ufd3e ",
                "\ufd3e3\ufd3f Art\u0131k Rabbine hamd ile tesb\u00eeh et ve O\u2019ndan ma\u011ffiret dile! \u00c7\u00fcnki O, Tevv\u00e2b (tevbeleri \u00e7ok kab\u00fbl eden)dir.",
                R.raw.q110d
        ));
        SurahAdapter adapter = new SurahAdapter(SureNasr.this, surahs);
        listView.setAdapter(adapter);
        // The activity itself is the control, so the controller's buttons call pause, seekTo and
        // start here. Anchoring ties its position to the list.
        mediaController = new MediaController(SureNasr.this);
        mediaController.setMediaPlayer(SureNasr.this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);
        // Playback only starts here. Until a row is tapped, mediaPlayer stays null and no touch
        // listener is installed, so touches do not show the controller.
        listView.setOnItemClickListener(new NasrItemClickListener(SureNasr.this, adapter, surahs));
    }
}
