/*
 * Hosts a full-screen list of sixteen recitation rows and plays them through one shared
 * MediaPlayer field, which the helper listeners read and replace. onCreate builds the rows, binds
 * SurahAdapter, attaches a MediaController that drives playback through this class's
 * MediaPlayerControl methods, and registers ItemClick. ItemClick creates the player once audio
 * focus is granted, SemsCompletionListener carries it through the following rows, and
 * releasePlayer tears it down. The control methods that touch the player check it for null: the
 * field is null before the first tap, after the last row finishes and after focus is lost.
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

public class SureSems extends AppCompatActivity implements MediaController.MediaPlayerControl {

    /**
     * Created once in onCreate and anchored to the list; SemsTouchListener shows it only while a
     * player exists.
     */
    MediaController mediaController;
    /**
     * ItemClick uses it to request transient focus before each playback, and releasePlayer uses it
     * to abandon that focus.
     */
    AudioManager audioManager;
    /**
     * Shared by ItemClick, SemsCompletionListener and the control methods below. It is null
     * whenever nothing is loaded, and each tap replaces it only after releasePlayer has run.
     */
    MediaPlayer mediaPlayer;
    /**
     * Position of the row now playing; SemsCompletionListener advances it and uses it to index both
     * the list and rawResources.
     */
    int currentIndex;
    /**
     * ItemClick sets this to the tapped row and reads it to pick that row's resource.
     * SemsCompletionListener never updates it, so after an auto-advance it still names the row
     * that was tapped.
     */
    SurahItem currentSurah;
    /**
     * Must stay in the same order as the rows built in onCreate, because SemsCompletionListener picks
     * the next track as rawResources[currentIndex]. Entry 0 plays row 0, entry 15 plays the last
     * row.
     */
    final int[] rawResources = {
            R.raw.q91a,
            R.raw.q91b,
            R.raw.q91c,
            R.raw.q91d,
            R.raw.q91e,
            R.raw.q91f,
            R.raw.q91g,
            R.raw.q91h,
            R.raw.q91i,
            R.raw.q91j,
            R.raw.q91k,
            R.raw.q91l,
            R.raw.q91m,
            R.raw.q91n,
            R.raw.q91o,
            R.raw.q91p
    };

    /**
     * Kept as a field so ItemClick can install the touch listener on it once playback starts.
     */
    ListView listView;

    /**
     * Handles focus changes for the request made in ItemClick. A transient loss, ducking included,
     * pauses at the current position. A later full gain restarts the same player. A permanent loss
     * releases the player, which also abandons focus and nulls the field.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            mediaPlayer.start();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            releasePlayer();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        listView = findViewById(R.id.lstQuran);
        // Each row's last argument is the same raw id found at its index in rawResources: q91a for
        // the first row, labelled besmele, through q91p for the row labelled 15.
        ArrayList<SurahItem> surahList = new ArrayList<>();
        surahList.add(new SurahItem(" besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...", R.raw.q91a));
        surahList.add(new SurahItem(" 1 ", " \u0648\u064e\u0627\u0644\u0634\u0651\u064e\u0645\u0652\u0633\u0650 \u0648\u064e\u0636\u064f\u062d\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0661\ufd3e ", "\ufd3e1\ufd3f Yem\u00een olsun \u015fems\u2019e (g\u00fcne\u015fe) ve onun (ku\u015fluk vakti) ayd\u0131nl\u0131\u011f\u0131na!", R.raw.q91b));
        surahList.add(new SurahItem(" 2 ", " \u0648\u064e\u0627\u0644\u0652\u0642\u064e\u0645\u064e\u0631\u0650 \u0627\u0650\u0630\u064e\u0627 \u062a\u064e\u0644\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0662\ufd3e ", "\ufd3e2\ufd3f Ve (g\u00fcne\u015f bat\u0131nca) onu ta\u2018kib eden aya!", R.raw.q91c));
        surahList.add(new SurahItem(" 3 ", " \u0648\u064e\u0627\u0644\u0646\u0651\u064e\u0647\u064e\u0627\u0631\u0650 \u0627\u0650\u0630\u064e\u0627 \u062c\u064e\u0644\u0651\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0663\ufd3e ", "\ufd3e3\ufd3f Ve onu (o g\u00fcne\u015fi) a\u00e7\u0131\u011fa \u00e7\u0131kard\u0131\u011f\u0131 zaman, g\u00fcnd\u00fcze!", R.raw.q91d));
        surahList.add(new SurahItem(" 4 ", " \u0648\u064e\u0627\u0644\u0651\u064e\u064a\u0652\u0644\u0650 \u0627\u0650\u0630\u064e\u0627 \u064a\u064e\u063a\u0652\u0634\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0664\ufd3e ", "\ufd3e4\ufd3f Ve onu \u00f6rtt\u00fc\u011f\u00fc zaman, geceye!", R.raw.q91e));
        surahList.add(new SurahItem(" 5 ", " \u0648\u064e\u0627\u0644\u0633\u0651\u064e\u0645\u064e\u0653\u0627\u0621\u0650 \u0648\u064e\u0645\u064e\u0627 \u0628\u064e\u0646\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0665\ufd3e ", "\ufd3e5\ufd3f Ve g\u00f6\u011fe, hem onu bin\u00e2 edene!", R.raw.q91f));
        surahList.add(new SurahItem(" 6 ", " \u0648\u064e\u0627\u0644\u0652\u0627\u064e\u0631\u0652\u0636\u0650 \u0648\u064e\u0645\u064e\u0627 \u0637\u064e\u062d\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0666\ufd3e ", "\ufd3e6\ufd3f Hem yere ve onu d\u00f6\u015feyene!", R.raw.q91g));
        surahList.add(new SurahItem(" 7 ", " \u0648\u064e\u0646\u064e\u0641\u0652\u0633\u064d \u0648\u064e\u0645\u064e\u0627 \u0633\u064e\u0648\u0651\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0667\ufd3e ", "\ufd3e7\ufd3f Ve nefse ve onu (g\u00fczel bir \u015fekilde yarat\u0131p) d\u00fczenleyene!", R.raw.q91h));
        surahList.add(new SurahItem(" 8 ", " \u0641\u064e\u0627\u064e\u0644\u0652\u0647\u064e\u0645\u064e\u0647\u064e\u0627 \u0641\u064f\u062c\u064f\u0648\u0631\u064e\u0647\u064e\u0627 \u0648\u064e\u062a\u064e\u0642\u0652\u0648\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0668\ufd3e ", "\ufd3e8\ufd3f Sonra da ona (o ki\u015fiye) g\u00fcn\u00e2h\u0131n\u0131 ve takv\u00e2s\u0131n\u0131 (neyin isyan, neyin it\u00e2at oldu\u011funu bildirerek) ilh\u00e2m edene (yem\u00een olsun)!", R.raw.q91i));
        surahList.add(new SurahItem(" 9 ", " \u0642\u064e\u062f\u0652 \u0627\u064e\u0641\u0652\u0644\u064e\u062d\u064e \u0645\u064e\u0646\u0652 \u0632\u064e\u0643\u0651\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0669\ufd3e ", "\ufd3e9\ufd3f (Ki) onu (o nefsini, g\u00fcnahlardan) temizleyen muhakkak kurtulmu\u015ftur!", R.raw.q91j));
        surahList.add(new SurahItem(" 10 ", " \u0648\u064e\u0642\u064e\u062f\u0652 \u062e\u064e\u0627\u0628\u064e \u0645\u064e\u0646\u0652 \u062f\u064e\u0633\u0651\u0670\u064a\u0647\u064e\u0627\u06dc \ufd3f\u0661\u0660\ufd3e ", "\ufd3e10\ufd3f Onu (isy\u00e2n\u0131yla) \u00f6rten ise, mutlaka h\u00fcsr\u00e2na u\u011fram\u0131\u015ft\u0131r!", R.raw.q91k));
        surahList.add(new SurahItem(" 11 ", " \u0643\u064e\u0630\u0651\u064e\u0628\u064e\u062a\u0652 \u062b\u064e\u0645\u064f\u0648\u062f\u064f \u0628\u0650\u0637\u064e\u063a\u0652\u0648\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0661\u0661\ufd3e ", "\ufd3e11\ufd3f Sem\u00fbd (kavmi), azg\u0131nl\u0131\u011f\u0131 y\u00fcz\u00fcnden (peygamberini) yalanlad\u0131!", R.raw.q91l));
        surahList.add(new SurahItem(" 12 ", " \u0627\u0650\u0630\u0650 \u0627\u0646\u0652\u0628\u064e\u0639\u064e\u062b\u064e \u0627\u064e\u0634\u0652\u0642\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0661\u0662\ufd3e ", "\ufd3e12\ufd3f En az\u0131l\u0131s\u0131 (deveyi kesmek i\u00e7in) c\u00fcretle ileri at\u0131ld\u0131\u011f\u0131nda;", R.raw.q91m));
        surahList.add(new SurahItem(" 13 ", " \u0641\u064e\u0642\u064e\u0627\u0644\u064e \u0644\u064e\u0647\u064f\u0645\u0652 \u0631\u064e\u0633\u064f\u0648\u0644\u064f \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0646\u064e\u0627\u0642\u064e\u0629\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0648\u064e\u0633\u064f\u0642\u0652\u064a\u0670\u064a\u0647\u064e\u0627\u06e0 \ufd3f\u0661\u0663\ufd3e ", "\ufd3e13\ufd3f Allah\u2019\u0131n el\u00e7isi (Salih) onlara,\u201cAllah\u2019\u0131n devesi(ni kesmekten) ve onun su i\u00e7mesi(ni engellemekten sak\u0131n\u0131n)!\u201d demi\u015fti.", R.raw.q91n));
        surahList.add(new SurahItem(" 14 ", " \u0641\u064e\u0643\u064e\u0630\u0651\u064e\u0628\u064f\u0648\u0647\u064f \u0641\u064e\u0639\u064e\u0642\u064e\u0631\u064f\u0648\u0647\u064e\u0627\u06d9\u06d6 \u0641\u064e\u062f\u064e\u0645\u0652\u062f\u064e\u0645\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u0631\u064e\u0628\u0651\u064f\u0647\u064f\u0645\u0652 \u0628\u0650\u0630\u064e\u0646\u0652\u0628\u0650\u0647\u0650\u0645\u0652 \u0641\u064e\u0633\u064e\u0648\u0651\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0661\u0664\ufd3e ", "\ufd3e14\ufd3f Fakat kendisini yalanlad\u0131lar da onu (o deveyi) kestiler; bunun \u00fczerine Rableri, g\u00fcnahlar\u0131 sebebiyle \u00fczerlerini b\u00fcy\u00fck bir azabla kaplay\u0131p onlar\u0131 d\u00fcmd\u00fcz (ederek yerle bir) etti.", R.raw.q91o));
        surahList.add(new SurahItem(" 15 ", " \u0648\u064e\u0644\u064e\u0627 \u064a\u064e\u062e\u064e\u0627\u0641\u064f \u0639\u064f\u0642\u0652\u0628\u0670\u064a\u0647\u064e\u0627 \ufd3f\u0661\u0665\ufd3e ", "\ufd3e15\ufd3f Ve (O,) bunun (bu yapt\u0131\u011f\u0131 i\u015fin) \u00e2k\u0131betinden korkmaz!", R.raw.q91p));

        // The adapter and ItemClick share this one list, so a clicked position indexes it directly
        // and also serves as currentIndex.
        SurahAdapter adapter = new SurahAdapter(this, surahList);
        listView.setAdapter(adapter);

        // setMediaPlayer(this) routes the controller's buttons and seek bar to the
        // MediaPlayerControl methods below. Those methods forward to whichever player is current
        // when they are called.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        listView.setOnItemClickListener(new ItemClick(this, adapter, surahList));

    }

    /**
     * Does nothing when no player exists, so it can run before every new playback and again on
     * back. Clearing the field makes the duration and position getters return 0 and stops
     * SemsTouchListener from showing the controller.
     */
    final void releasePlayer() {
        if (mediaPlayer != null) {
            // The field is nulled right after release so no later call reaches a released
            // instance.
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public void onBackPressed() {
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public int getDuration() {
        return (mediaPlayer != null) ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return (mediaPlayer != null) ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int i) {
        if (mediaPlayer != null) mediaPlayer.seekTo(i);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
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

}
