/*
 * Shows a fixed list of verses full screen and plays each one's bundled audio, running on through
 * the following verses until the last one ends. A tap releases any current player and requests
 * transient audio focus on the music stream. Only when focus is granted does it create a
 * MediaPlayer for the tapped row; the completion listener then reuses that same player for each
 * later entry of verseResIds. The activity is its MediaController's player control, so the
 * controller reads and drives whatever mediaPlayer holds. releasePlayer is the only place that
 * frees the player and gives up focus.
 */
package platform.tnts.tecvidogren.dualar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import platform.tnts.tecvidogren.R;

/**
 * Serves as both the screen and the player control handed to its MediaController.
 */
public class SureKafirun extends AppCompatActivity implements MediaController.MediaPlayerControl {

    /**
     * Set on a granted tap and set back to null by releasePlayer; the control methods below treat
     * null as nothing loaded.
     */
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private ListView listView;
    private MediaController mediaController;
    private Verse currentVerse;
    /**
     * Row of the verse now playing; the completion listener advances it to choose the next
     * resource.
     */
    private int currentIndex;
    /**
     * Raw audio in list order, read by index during auto-advance. It must keep the same length and
     * order as the ids passed to the verses in onCreate, because the bound check uses
     * verses.size() while the lookup indexes this array.
     */
    private final int[] verseResIds = new int[]{
            R.raw.q109a,
            R.raw.q109b,
            R.raw.q109c,
            R.raw.q109d,
            R.raw.q109e,
            R.raw.q109f,
            R.raw.q109g
    };


    @Override
    public void onBackPressed() {
        // Freeing the player here stops audio at once instead of waiting for onDestroy, which then
        // finds a null player and does nothing.
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Repeating the release after onBackPressed is harmless because releasePlayer ignores a
        // null player.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);

        // Entry 0 has no number and entries 1 to 6 carry labels " 1 " to " 6 "; the last argument
        // of each Verse is the raw resource played when that row is tapped.
        final ArrayList<Verse> verses = new ArrayList<>();
        verses.add(new Verse(" \u0627\u0644\u0646\u0627\u0633 ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...", R.raw.q109a));
        verses.add(new Verse(" 1 ", " \u0642\u064f\u0644\u0652 \u064a\u064e\u0653\u0627 \u0627\u064e\u064a\u0651\u064f\u0647\u064e\u0627 \u0627\u0644\u0652\u0643\u064e\u0627\u0641\u0650\u0631\u064f\u0648\u0646\u064e\u06d9 \ufd3f\u0661\ufd3e ", "\ufd3e1\ufd3f De ki: \u201cEy k\u00e2fir\u00fbn (k\u00e2firler)!\u201d", R.raw.q109b));
        verses.add(new Verse(" 2 ", " \u0644\u064e\u0653\u0627 \u0627\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0645\u064e\u0627 \u062a\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u0648\u0646\u064e\u06d9 \ufd3f\u0662\ufd3e ", "\ufd3e2\ufd3f (Sizin) tapmakta oldu\u011funuz \u015feylere (ben) tapmam!", R.raw.q109c));
        verses.add(new Verse(" 3 ", " \u0648\u064e\u0644\u064e\u0653\u0627 \u0627\u064e\u0646\u0652\u062a\u064f\u0645\u0652 \u0639\u064e\u0627\u0628\u0650\u062f\u064f\u0648\u0646\u064e \u0645\u064e\u0653\u0627 \u0627\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u06da \ufd3f\u0663\ufd3e ", "\ufd3e3\ufd3f Siz de (benim) ib\u00e2det etmekte oldu\u011fum (Allah)\u2019a ib\u00e2det ediciler de\u011filsiniz!", R.raw.q109d));
        verses.add(new Verse(" 4 ", " \u0648\u064e\u0644\u064e\u0653\u0627 \u0627\u064e\u0646\u064e\u0627\u06ec \u0639\u064e\u0627\u0628\u0650\u062f\u064c \u0645\u064e\u0627 \u0639\u064e\u0628\u064e\u062f\u0652\u062a\u064f\u0645\u0652\u06d9 \ufd3f\u0664\ufd3e ", "\ufd3e4\ufd3f Ben de (sizin) tapt\u0131klar\u0131n\u0131za ib\u00e2det edici de\u011filim!", R.raw.q109e));
        verses.add(new Verse(" 5 ", " \u0648\u064e\u0644\u064e\u0653\u0627 \u0627\u064e\u0646\u0652\u062a\u064f\u0645\u0652 \u0639\u064e\u0627\u0628\u0650\u062f\u064f\u0648\u0646\u064e \u0645\u064e\u0653\u0627 \u0627\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u06dc \ufd3f\u0665\ufd3e ", "\ufd3e5\ufd3f Siz de (benim) ib\u00e2det etmekte oldu\u011fuma ib\u00e2det ediciler de\u011filsiniz!", R.raw.q109f));
        verses.add(new Verse(" 6 ", " \u0644\u064e\u0643\u064f\u0645\u0652 \u062f\u06ea\u064a\u0646\u064f\u0643\u064f\u0645\u0652 \u0648\u064e\u0644\u0650\u064a\u064e \u062f\u06ea\u064a\u0646\u0650 \ufd3f\u0666\ufd3e ", "\ufd3e6\ufd3f Sizin d\u00eeniniz size, benim d\u00eenim banad\u0131r!", R.raw.q109g));

        VerseAdapter adapter = new VerseAdapter(this, verses);
        listView.setAdapter(adapter);
        // The controller calls back into this activity's MediaPlayerControl methods and is
        // anchored to the list; it appears only when the touch listener below shows it.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any earlier player, even one partway through the chain, is freed and its focus
                // abandoned before the new request, so only one player exists at a time.
                releasePlayer();

                currentVerse = verses.get(position);
                // The chain starts from the tapped row: tapping row 2 plays q109c, then each
                // completion moves currentIndex to 3, 4 and onward.
                currentIndex = position;

                int result = audioManager.requestAudioFocus(audioFocusListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If focus is denied nothing plays and mediaPlayer stays null, because
                // releasePlayer has already cleared it.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Returning false leaves the touch to the list, so clicks still reach
                    // onItemClick; each granted tap installs a fresh listener in place of the
                    // last.
                    listView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (mediaPlayer != null) {
                                mediaController.show();
                            }
                            return false;
                        }
                    });

                    // create hands back a player that is already prepared, so start can follow
                    // directly.
                    mediaPlayer = MediaPlayer.create(SureKafirun.this, currentVerse.getAudioResId());
                    mediaPlayer.start();

                    // Plays the following verses one after another.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        @SuppressLint("ClickableViewAccessibility")
                        public void onCompletion(MediaPlayer mp) {

                            // With 7 rows, after row 6 ends currentIndex becomes 7, equal to
                            // verses.size(), so the else branch runs.
                            currentIndex++;
                            // reset returns the player to the idle state, the only state in which
                            // setDataSource is allowed.
                            mp.reset();

                            if (currentIndex < verses.size()) {
                                try {
                                    // Offset and length pick this resource's bytes out of the
                                    // descriptor; if the descriptor is null the player simply
                                    // stays reset and silent.
                                    AssetFileDescriptor afd = getResources().openRawResourceFd(verseResIds[currentIndex]);
                                    if (afd != null) {
                                        mp.setDataSource(afd.getFileDescriptor(),
                                                afd.getStartOffset(),
                                                afd.getLength());
                                        // The descriptor may be closed once setDataSource has
                                        // returned; prepare then blocks until the clip is ready
                                        // before start continues the chain.
                                        afd.close();
                                        mp.prepare();
                                        mp.start();
                                    }
                                } catch (Exception e) {
                                    // Any exception is shown as a toast with its text, and the
                                    // chain ends there with the player reset but still held in
                                    // mediaPlayer.
                                    Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // After the last verse the player is released and the audio
                                // focus is given back.
                                if (mp.isPlaying())
                                    mp.stop();
                                mp.reset();
                                // mp is the same object as mediaPlayer, so this frees it and nulls
                                // the field.
                                releasePlayer();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Answers changes to the transient focus requested on tap: regaining focus resumes, permanent
     * loss frees the player and focus, and a transient loss, including one that allows ducking,
     * pauses at the current position.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    mediaPlayer.start();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    releasePlayer();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // A clip that is not currently playing is left untouched.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    }
                    break;
            }
        }
    };

    /**
     * Does nothing without a player, so focus is abandoned once per granted playback however many
     * of back, destroy, end of chain or focus loss call it.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public void start() {
        // Like pause and seekTo below, this is a no-op when the controller is used after the
        // player has been released.
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public int getDuration() {
        // Zero duration and position with no player give the controller an empty bar instead of a
        // call on a released player.
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null) mediaPlayer.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Audio comes from bundled raw resources, so there is no streaming buffer to report.
        return 0;
    }

    @Override
    public boolean canPause() {
        // Pause and both seek directions are always offered; with no player the matching calls
        // above do nothing.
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
