/*
 * Shows the rows of one surah in a full-screen list and plays a recitation clip for each row. A
 * MediaController drives the current player through this activity's MediaPlayerControl methods.
 * Row taps go to TekasurVerseClickListener, which stores the player, list index and current item
 * in the package-visible fields here. TekasurPlaybackCompletionListener then moves currentIndex
 * through verseAudio until the last clip ends. A null mediaPlayer means no playback, and
 * stopPlayback is the only place that releases the player and gives up audio focus.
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

public class SureTekasur extends AppCompatActivity implements MediaController.MediaPlayerControl {
    MediaPlayer mediaPlayer;
    MediaController mediaController;
    AudioManager audioManager;
    ListView verseList;
    /**
     * Position of the playing row in the list. The same number indexes verseAudio, so the list and
     * the array must keep the same length and order.
     */
    int currentIndex;
    SurahItem currentVerse;

    /**
     * Clip for each list row by position: entry i is the resource given to row i in onCreate, and
     * the completion listener reads the next clip from here by currentIndex.
     */
    final int[] verseAudio = {
            R.raw.q102a,
            R.raw.q102b,
            R.raw.q102c,
            R.raw.q102d,
            R.raw.q102e,
            R.raw.q102f,
            R.raw.q102g,
            R.raw.q102h,
            R.raw.q102i
    };

    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Short losses, including those that allow ducking, pause instead of releasing, so a
            // later AUDIOFOCUS_GAIN can resume with start from the same point.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // A permanent loss releases the player and abandons focus, so a new row tap is
                // needed before anything plays again.
                stopPlayback();
            }
        }
    };

    /**
     * Releases the player and sets the field to null. The null checks below and in
     * TekasurControllerTouchListener rely on that to report no playback. Focus is abandoned only when a
     * player existed, so a second call does nothing.
     */
    final void stopPlayback() {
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
        // Once stopPlayback has nulled the player this reports 0, so the controller's progress
        // reads empty instead of querying a released player.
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
        // Playback stops and focus is abandoned before the activity finishes, without waiting for
        // onDestroy; the later call from onDestroy then finds the field null.
        stopPlayback();
        finish();
    }

    @Override
    protected void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        // The click listener requests focus through this manager and stopPlayback abandons it, so
        // it must be set before the first tap can happen.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        verseList = findViewById(R.id.lstQuran);

        ArrayList<SurahItem> verses = new ArrayList<>();
        // Row 0 has a name label instead of a number and plays the first clip. Each following row
        // is labelled with its verse number and plays the next verseAudio entry, so row index and
        // array index agree.
        verses.add(new SurahItem(" \u0627\u0644\u0646\u0627\u0633 ",
                " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064E\u062D\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064E\u062D\u06EA\u064A\u0645\u0650 ",
                " Rahmân ve Rahîm olan Allah’ın adıyla...",
                R.raw.q102a));
        // Rows 1 and 2 carry the same translation text, because that Turkish rendering covers both
        // verse numbers together.
        verses.add(new SurahItem(" 1 ",
                " \u0627\u064E\u0644\u0652\u0647\u0670\u064A\u0643\u064F\u0645\u064F \u0627\u0644\u062A\u0651\u064E\u0643\u064E\u0627\u062B\u064F\u0631\u064F\u06D9 \uFD3F\u0661\uFD3E ",
                "﴾1-2﴿ Sizi tekâsür’le (o çoklukla, mal ve evlâd çokluğuyla) övünmek (o kadar) oyaladı ki, nihâyet kabirleri ziyâret ettiniz (ve artık ölmüş olanlarınızı dahi sayarak gururlandınız)!",
                R.raw.q102b));
        verses.add(new SurahItem(" 2 ",
                " \u062D\u064E\u062A\u0651\u0670\u0649 \u0632\u064F\u0631\u0652\u062A\u064F\u0645\u064F \u0627\u0644\u0652\u0645\u064E\u0642\u064E\u0627\u0628\u0650\u0631\u064E\u06DC \uFD3F\u0662\uFD3E ",
                "﴾1-2﴿ Sizi tekâsür’le (o çoklukla, mal ve evlâd çokluğuyla) övünmek (o kadar) oyaladı ki, nihâyet kabirleri ziyâret ettiniz (ve artık ölmüş olanlarınızı dahi sayarak gururlandınız)!",
                R.raw.q102c));
        verses.add(new SurahItem(" 3 ",
                " \u0643\u064E\u0644\u0651\u064E\u0627 \u0633\u064E\u0648\u0652\u0641\u064E \u062A\u064E\u0639\u0652\u0644\u064E\u0645\u064F\u0648\u0646\u064E\u06D9 \uFD3F\u0663\uFD3E ",
                "﴾3﴿ Hayır! İleride bileceksiniz!",
                R.raw.q102d));
        verses.add(new SurahItem(" 4 ",
                " \u062B\u064F\u0645\u0651\u064E \u0643\u064E\u0644\u0651\u064E\u0627 \u0633\u064E\u0648\u0652\u0641\u064E \u062A\u064E\u0639\u0652\u0644\u064E\u0645\u064F\u0648\u0646\u064E\u06DC \uFD3F\u0664\uFD3E ",
                "﴾4﴿ Sonra (yine) hayır! İleride bileceksiniz!",
                R.raw.q102e));
        verses.add(new SurahItem(" 5 ",
                " \u0643\u064E\u0644\u0651\u064E\u0627 \u0644\u064E\u0648\u0652 \u062A\u064E\u0639\u0652\u0644\u064E\u0645\u064F\u0648\u0646\u064E \u0639\u0650\u0644\u0652\u0645\u064E \u0627\u0644\u0652\u064A\u064E\u0642\u06EA\u064A\u0646\u0650\u06DC \uFD3F\u0665\uFD3E ",
                "﴾5﴿ Hayır! Eğer (gerçeği) kat‘î bir ilimle bilseydiniz (böyle yapmazdınız)!",
                R.raw.q102f));
        verses.add(new SurahItem(" 6 ",
                " \u0644\u064E\u062A\u064E\u0631\u064E\u0648\u064F\u0646\u0651\u064E \u0627\u0644\u0652\u062C\u064E\u062D\u06EA\u064A\u0645\u064E\u06D9 \uFD3F\u0666\uFD3E ",
                "﴾6﴿ And olsun (siz) Cehennemi mutlaka göreceksiniz!",
                R.raw.q102g));
        verses.add(new SurahItem(" 7 ",
                " \u062B\u064F\u0645\u0651\u064E \u0644\u064E\u062A\u064E\u0631\u064E\u0648\u064F\u0646\u0651\u064E\u0647\u064E\u0627 \u0639\u064E\u064A\u0652\u0646\u064E \u0627\u0644\u0652\u064A\u064E\u0642\u06EA\u064A\u0646\u0650\u06D9 \uFD3F\u0667\uFD3E ",
                "﴾7﴿ Sonra (yine) and olsun, siz onu gözün(üzün) kat‘î bilişiyle göreceksiniz!",
                R.raw.q102h));
        verses.add(new SurahItem(" 8 ",
                " \u062B\u064F\u0645\u0651\u064E \u0644\u064E\u062A\u064F\u0633\u0652\u0640\u0654\u064E\u0644\u064F\u0646\u0651\u064E \u064A\u064E\u0648\u0652\u0645\u064E\u0626\u0650\u0630\u064D \u0639\u064E\u0646\u0650 \u0627\u0644\u0646\u0651\u064E\u0639\u06EA\u064A\u0645\u0650 \uFD3F\u0668\uFD3E ",
                "﴾8﴿ Sonra o gün, (size dünyada verilmiş olan) ni‘metlerden (teker teker) mutlaka sorulacaksınız!",
                R.raw.q102i));

        SurahAdapter adapter = new SurahAdapter(this, verses);
        verseList.setAdapter(adapter);
        // The controller calls back into this activity's pause, start, seekTo and position
        // methods. It is only shown by the touch listener that a granted tap installs on the list.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(verseList);
        mediaController.setEnabled(true);

        // The click listener and, through it, the completion listener both receive the same
        // adapter and list, so the highlighted row follows playback as it advances.
        verseList.setOnItemClickListener(new TekasurVerseClickListener(this, adapter, verses));
    }

    @Override
    public void pause() {
        // Controller buttons can be pressed after the player has been released, so this method,
        // seekTo and start do nothing when the field is null.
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
