/*
 * Shows one surah's verses in a full-screen list and plays each verse's raw audio clip, with the
 * activity itself acting as the MediaPlayerControl behind an on-screen MediaController. Item
 * clicks go to TinVerseClickListener, which receives this activity, the adapter and the verse
 * list. TinCompletionListener and TinTouchListener reach the same state through that listener. The
 * shared player, currentIndex and verseAudioIds fields tie these together: completion advances
 * currentIndex and plays the matching verseAudioIds entry. releasePlayer frees and nulls the
 * player, and the control methods treat a null player as stopped.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SureTin extends AppCompatActivity implements MediaController.MediaPlayerControl {

    ListView verseList;
    AudioManager audioManager;
    SurahItem currentVerse;
    MediaPlayer player;
    MediaController controller;
    /**
     * Must keep the same order and length as the list built in onCreate. TinCompletionListener looks
     * up the next clip here by list position, while a click uses the item's own resource id.
     */
    final int[] verseAudioIds = new int[] {
            platform.tnts.tecvidogren.R.raw.q95a,
            platform.tnts.tecvidogren.R.raw.q95b,
            platform.tnts.tecvidogren.R.raw.q95c,
            platform.tnts.tecvidogren.R.raw.q95d,
            platform.tnts.tecvidogren.R.raw.q95e,
            platform.tnts.tecvidogren.R.raw.q95f,
            platform.tnts.tecvidogren.R.raw.q95g,
            platform.tnts.tecvidogren.R.raw.q95h,
            platform.tnts.tecvidogren.R.raw.q95i
    };
    /**
     * Position of the current verse, used both as a list row and as an index into verseAudioIds;
     * TinCompletionListener increments it.
     */
    int currentIndex;

    // Pauses on transient focus loss, resumes on gain and releases the player on permanent loss.
    final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusState) {

            // Both kinds of transient loss, including one that would allow ducking, pause outright
            // rather than lowering the volume. The seek to the current position keeps the resume
            // point for the start on AUDIOFOCUS_GAIN.
            if (focusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {

                player.pause();
                player.seekTo(player.getCurrentPosition());

            } else if (focusState == AudioManager.AUDIOFOCUS_GAIN) {

                player.start();

            } else if (focusState == AudioManager.AUDIOFOCUS_LOSS) {

                // Permanent loss frees the player and gives up focus through releasePlayer, after
                // which the control methods below see a null player.
                releasePlayer();
            }
        }
    };

    /**
     * The null check lets this run more than once, as it does when onBackPressed is followed by
     * onDestroy, or when the last clip ends before the activity closes. Focus is abandoned only
     * when a player was actually held.
     */
    final void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * All three report true, so the controller shows its pause and both seek buttons enabled.
     */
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
        // Returning 0 for a released player lets the controller keep drawing its progress bar
        // without touching a freed MediaPlayer.
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * These three do nothing once the player is released, which can happen while the controller
     * is still on screen.
     */
    @Override
    public void pause() {
        if (player != null) player.pause();
    }

    @Override
    public void seekTo(int i) {
        if (player != null) player.seekTo(i);
    }

    @Override
    public void start() {
        if (player != null) player.start();
    }

    @Override
    public void onBackPressed() {
        // Releasing before finish stops the audio at once; the later onDestroy call then finds
        // player null and does nothing.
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
        // The title feature has to be requested before setContentView, or the framework throws;
        // the fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(platform.tnts.tecvidogren.R.layout.activity_quran_main);

        // Held in a field because releasePlayer needs it to abandon audio focus.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        verseList = findViewById(platform.tnts.tecvidogren.R.id.lstQuran);

        // Row n here must play the same clip as verseAudioIds[n]. Row 0 is the opening line with
        // q95a, and rows 1 to 8 carry verses 1 to 8, so row 3 pairs with q95d. Nine rows give
        // currentIndex the valid range 0 to 8.
        ArrayList<SurahItem> verses = new ArrayList<>();
        verses.add(new SurahItem(" besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", " Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...", platform.tnts.tecvidogren.R.raw.q95a));
        verses.add(new SurahItem(" 1 ", " \u0648\u064e\u0627\u0644\u062a\u0651\u06ea\u064a\u0646\u0650 \u0648\u064e\u0627\u0644\u0632\u0651\u064e\u064a\u0652\u062a\u064f\u0648\u0646\u0650\u06d9 \ufd3f\u0661\ufd3e ", "\ufd3e1\ufd3f Yem\u00een olsun t\u00een\u2019e (incire) ve zeytine!", platform.tnts.tecvidogren.R.raw.q95b));
        verses.add(new SurahItem(" 2 ", " \u0648\u064e\u0637\u064f\u0648\u0631\u0650 \u0633\u06ea\u064a\u0646\u06ea\u064a\u0646\u064e\u06d9 \ufd3f\u0662\ufd3e ", "\ufd3e2\ufd3f Ve S\u00een\u00e2 da\u011f\u0131na!", platform.tnts.tecvidogren.R.raw.q95c));
        verses.add(new SurahItem(" 3 ", " \u0648\u064e\u0647\u0670\u0630\u064e\u0627 \u0627\u0644\u0652\u0628\u064e\u0644\u064e\u062f\u0650 \u0627\u0644\u0652\u0627\u064e\u0645\u06ea\u064a\u0646\u0650\u06d9 \ufd3f\u0663\ufd3e ", "\ufd3e3\ufd3f Ve bu em\u00een beldeye (Mekke\u2019ye)!", platform.tnts.tecvidogren.R.raw.q95d));
        verses.add(new SurahItem(" 4 ", " \u0644\u064e\u0642\u064e\u062f\u0652 \u062e\u064e\u0644\u064e\u0642\u0652\u0646\u064e\u0627 \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064e \u0641\u0653\u06ea\u064a \u0627\u064e\u062d\u0652\u0633\u064e\u0646\u0650 \u062a\u064e\u0642\u0652\u0648\u06ea\u064a\u0645\u064d\u06d8 \ufd3f\u0664\ufd3e ", "\ufd3e4\ufd3f Ger\u00e7ekten (biz) insan\u0131, en g\u00fczel bir bi\u00e7imde yaratt\u0131k!", platform.tnts.tecvidogren.R.raw.q95e));
        verses.add(new SurahItem(" 5 ", " \u062b\u064f\u0645\u0651\u064e \u0631\u064e\u062f\u064e\u062f\u0652\u0646\u064e\u0627\u0647\u064f \u0627\u064e\u0633\u0652\u0641\u064e\u0644\u064e \u0633\u064e\u0627\u0641\u0650\u0644\u06ea\u064a\u0646\u064e\u06d9 \ufd3f\u0665\ufd3e ", "\ufd3e5\ufd3f Sonra onu, a\u015fa\u011f\u0131lar\u0131n a\u015fa\u011f\u0131s\u0131na \u00e7evirdik.", platform.tnts.tecvidogren.R.raw.q95f));
        verses.add(new SurahItem(" 6 ", " \u0627\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0627\u0670\u0645\u064e\u0646\u064f\u0648\u0627 \u0648\u064e\u0639\u064e\u0645\u0650\u0644\u064f\u0648\u0627 \u0627\u0644\u0635\u0651\u064e\u0627\u0644\u0650\u062d\u064e\u0627\u062a\u0650 \u0641\u064e\u0644\u064e\u0647\u064f\u0645\u0652 \u0627\u064e\u062c\u0652\u0631\u064c \u063a\u064e\u064a\u0652\u0631\u064f \u0645\u064e\u0645\u0652\u0646\u064f\u0648\u0646\u064d\u06dc \ufd3f\u0666\ufd3e ", "\ufd3e6\ufd3f Ancak \u00eem\u00e2n edip s\u00e2lih ameller i\u015fleyenler m\u00fcstesn\u00e2; art\u0131k onlar i\u00e7in, t\u00fckenmez bir m\u00fck\u00e2f\u00e2t vard\u0131r.", platform.tnts.tecvidogren.R.raw.q95g));
        verses.add(new SurahItem(" 7 ", " \u0641\u064e\u0645\u064e\u0627 \u064a\u064f\u0643\u064e\u0630\u0651\u0650\u0628\u064f\u0643\u064e \u0628\u064e\u0639\u0652\u062f\u064f \u0628\u0650\u0627\u0644\u062f\u0651\u06ea\u064a\u0646\u0650\u06dc \ufd3f\u0667\ufd3e ", "\ufd3e7\ufd3f O h\u00e2lde (ey insan), bundan sonra sana d\u00eeni (hesab g\u00fcn\u00fcn\u00fc) yalanlatt\u0131ran nedir?", platform.tnts.tecvidogren.R.raw.q95h));
        verses.add(new SurahItem(" 8 ", " \u0627\u064e\u0644\u064e\u064a\u0652\u0633\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u064f \u0628\u0650\u0627\u064e\u062d\u0652\u0643\u064e\u0645\u0650 \u0627\u0644\u0652\u062d\u064e\u0627\u0643\u0650\u0645\u06ea\u064a\u0646\u064e \ufd3f\u0668\ufd3e ", "\ufd3e8\ufd3f Allah, h\u00fckmedenlerin en (iyi) h\u00fckmedeni de\u011fil midir? (Evet!)", platform.tnts.tecvidogren.R.raw.q95i));

        // The adapter is shared with TinCompletionListener, which moves its selected position as
        // playback advances.
        SurahAdapter verseAdapter = new SurahAdapter(this, verses);
        verseList.setAdapter(verseAdapter);

        // Anchored to the list and made visible only by TinTouchListener, once a player exists.
        controller = new MediaController(this);
        // Binding this activity means every controller button and progress query goes through the
        // MediaPlayerControl overrides above, which forward to whatever player is current.
        controller.setMediaPlayer(this);
        controller.setAnchorView(verseList);
        controller.setEnabled(true);

        // TinVerseClickListener holds this activity, the adapter and the list; the completion and
        // touch listeners reach the shared state only through those references.
        verseList.setOnItemClickListener(new TinVerseClickListener(this, verseAdapter, verses));
    }
}
