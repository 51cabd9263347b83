/*
 * Shows a list of entries, each with a raw audio clip, and plays the clip of a tapped entry and
 * then the following ones in order. The activity holds the shared state: mediaPlayer,
 * currentIndex, the audio focus listener and the MediaController. VerseClickListener starts
 * playback, PlaybackCompletionListener advances it and TouchShowListener shows the controller. The
 * activity is also the controller's MediaPlayerControl and forwards each call to mediaPlayer while
 * one exists. Every release goes through releasePlayer, which tolerates repeat calls.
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

public class SureAdiyat extends AppCompatActivity implements MediaController.MediaPlayerControl {
    /**
     * Null while nothing is loaded; it is set in VerseClickListener after focus is granted, and
     * only releasePlayer sets it back to null.
     */
    MediaPlayer mediaPlayer;
    MediaController mediaController;
    ListView listView;
    SurahItem currentVerse;
    AudioManager audioManager;
    /**
     * Index of the playing entry, shared by the click and completion listeners; it indexes both
     * the list and verseAudio, so the two must keep the same length and order.
     */
    int currentIndex;
    // Audio for each list entry, in list order
    final int[] verseAudio = {
            R.raw.q100a,
            R.raw.q100b,
            R.raw.q100c,
            R.raw.q100d,
            R.raw.q100e,
            R.raw.q100f,
            R.raw.q100g,
            R.raw.q100h,
            R.raw.q100i,
            R.raw.q100j,
            R.raw.q100k,
            R.raw.q100l
    };

    /**
     * Transient losses, with or without ducking, pause in place so a later AUDIOFOCUS_GAIN resumes
     * from the same spot; a permanent loss frees the player and its focus, and other values are
     * ignored.
     */
    final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) || (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releasePlayer();
            }
        }
    };

    /**
     * The null check makes repeat calls harmless, as when finish() in onBackPressed leads to
     * onDestroy calling it again. Focus is abandoned only when a player existed, and nulling
     * mediaPlayer makes the control methods return their defaults.
     */
    final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(focusListener);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);
        // Fetched here because VerseClickListener and releasePlayer use it without a null check.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);
        // Each item holds a label, two display strings and a raw audio id; the ids repeat
        // verseAudio in the same order, so a tapped entry and an auto-advanced one play the same
        // clip.
        ArrayList<SurahItem> surah = new ArrayList<>();
        surah.add(new SurahItem(" besmele "," \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ","Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...",R.raw.q100a));
        surah.add(new SurahItem(" 1 "," \u0648\u064e\u0627\u0644\u0652\u0639\u064e\u0640\u0627\u062f\u0650\u064a\u064e\u0627\u062a\u0650 \u0636\u064e\u0628\u0652\u0640\u062d\u0627\u064b\u06d9 \ufd3f\u0661\ufd3e ","\ufd3e1\ufd3f Yemin olsun nefes nefese ko\u015fanlara;",R.raw.q100b));
        surah.add(new SurahItem(" 2 "," \u0641\u064e\u0627\u0644\u0652\u0645\u064f\u0640\u0648\u0631\u0650\u064a\u064e\u0627\u062a\u0650 \u0642\u064e\u0640\u062f\u0652\u062d\u0627\u064b\u06d9 \ufd3f\u0662\ufd3e ","\ufd3e2\ufd3f Sonra \u00e7akarak k\u0131v\u0131lc\u0131m sa\u00e7anlara;",R.raw.q100c));
        surah.add(new SurahItem(" 3 "," \u0641\u064e\u0627\u0644\u0652\u0645\u064f\u063a\u06ea\u064a\u0631\u064e\u0627\u062a\u0650 \u0635\u064f\u0628\u0652\u062d\u0627\u064b\u06d9 \ufd3f\u0663\ufd3e ","\ufd3e3\ufd3f Sabahleyin ans\u0131z\u0131n bask\u0131n yapanlara;",R.raw.q100d));
        surah.add(new SurahItem(" 4 "," \u0641\u064e\u0627\u064e\u062b\u064e\u0631\u0652\u0646\u064e \u0628\u0650\u0647\u06ea \u0646\u064e\u0642\u0652\u0639\u0627\u064b\u06d9 \ufd3f\u0664\ufd3e ","\ufd3e4\ufd3f Derken o s\u0131rada tozu dumana katanlara;",R.raw.q100e));
        surah.add(new SurahItem(" 5 "," \u0641\u064e\u0648\u064e\u0633\u064e\u0637\u0652\u0646\u064e \u0628\u0650\u0647\u06ea \u062c\u064e\u0645\u0652\u0639\u0627\u064b\u06d9 \ufd3f\u0665\ufd3e ","\ufd3e5\ufd3f Pe\u015finden orada bir toplulu\u011fun ta ortas\u0131na dalanlara!",R.raw.q100f));
        surah.add(new SurahItem(" 6 "," \u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064e \u0644\u0650\u0631\u064e\u0628\u0651\u0650\u0647\u06ea \u0644\u064e\u0643\u064e\u0646\u064f\u0648\u062f\u064c\u06da \ufd3f\u0666\ufd3e ","\ufd3e6\ufd3f \u0130nsan, rabbine kar\u015f\u0131 pek nank\u00f6rd\u00fcr.",R.raw.q100g));
        surah.add(new SurahItem(" 7 "," \u0648\u064e\u0627\u0650\u0646\u0651\u064e\u0647\u064f \u0639\u064e\u0644\u0670\u0649 \u0630\u0670\u0644\u0650\u0643\u064e \u0644\u064e\u0634\u064e\u0647\u06ea\u064a\u062f\u064c\u06da \ufd3f\u0667\ufd3e ","\ufd3e7\ufd3f \u015e\u00fcphesiz buna kendisi de \u015fahittir;",R.raw.q100h));
        surah.add(new SurahItem(" 8 ","\u0648\u064e\u0627\u0650\u0646\u0651\u064e\u0647\u064f \u0644\u0650\u062d\u064f\u0628\u0651\u0650 \u0627\u0644\u0652\u062e\u064e\u064a\u0652\u0631\u0650 \u0644\u064e\u0634\u064e\u062f\u06ea\u064a\u062f\u064c \ufd3f\u0668\ufd3e ","\ufd3e8\ufd3f O, mal sevgisine a\u015f\u0131r\u0131 derecede kap\u0131lm\u0131\u015ft\u0131r.",R.raw.q100i));
        surah.add(new SurahItem(" 9 "," \u0627\u064e\u0641\u064e\u0644\u064e\u0627 \u064a\u064e\u0639\u0652\u0644\u064e\u0645\u064f \u0627\u0650\u0630\u064e\u0627 \u0628\u064f\u0639\u0652\u062b\u0650\u0631\u064e \u0645\u064e\u0627 \u0641\u0650\u064a \u0627\u0644\u0652\u0642\u064f\u0628\u064f\u0648\u0631\u0650\u06d9 \ufd3f\u0669\ufd3e "," \ufd3e9\ufd3f O bilmez mi ki kabirlerde bulunanlar diriltilip d\u0131\u015far\u0131 at\u0131ld\u0131\u011f\u0131 zaman; ",R.raw.q100j));
        surah.add(new SurahItem(" 10 "," \u0648\u064e\u062d\u064f\u0635\u0651\u0650\u0644\u064e \u0645\u064e\u0627 \u0641\u0650\u064a \u0627\u0644\u0635\u0651\u064f\u062f\u064f\u0648\u0631\u0650\u06d9 \ufd3f\u0661\u0660\ufd3e ","\ufd3e10\ufd3f Ve kalplerde gizlenenler ortaya kondu\u011fu zaman;",R.raw.q100k));
        surah.add(new SurahItem(" 11 "," \u0627\u0650\u0646\u0651\u064e \u0631\u064e\u0628\u0651\u064e\u0647\u064f\u0645\u0652 \u0628\u0650\u0647\u0650\u0645\u0652 \u064a\u064e\u0648\u0652\u0645\u064e\u0626\u0650\u0630\u064d \u0644\u064e\u062e\u064e\u0628\u06ea\u064a\u0631\u064c \ufd3f\u0661\u0661\ufd3e ","\ufd3e11\ufd3f \u0130\u015fte o g\u00fcn (anlayacaklar ki), rableri onlardan tam m\u00e2nas\u0131yla haberdard\u0131r!",R.raw.q100l));
        SurahAdapter adapter = new SurahAdapter(SureAdiyat.this, surah);
        listView.setAdapter(adapter);
        mediaController = new MediaController(this);
        // With the activity as the control, the controller's buttons reach mediaPlayer through the
        // pause, start and seekTo methods below.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);
        // Given the same list and adapter the ListView shows, so a click position indexes the list
        // and the highlight directly.
        listView.setOnItemClickListener(new VerseClickListener(this,adapter,surah));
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
    /**
     * Reports 0 rather than a real session id; the buffer percentage below is likewise fixed at 0.
     */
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
        // Returns 0 when there is no player, so the controller still has a value to draw after
        // release.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }
    @Override
    public int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }
    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
    @Override
    public void onBackPressed() {
        // Releasing before finish() stops the audio at once; super.onBackPressed is not called,
        // and finish() ends the activity instead.
        releasePlayer();
        finish();
    }
    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the player and the audio focus do not outlive the
        // activity.
        releasePlayer();
        super.onDestroy();
    }
    /**
     * These control calls do nothing when no player exists. TouchShowListener shows the controller
     * only while one does.
     */
    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }
    @Override
    public void seekTo(int i) {
        if (mediaPlayer != null) mediaPlayer.seekTo(i);
    }
    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }
}
