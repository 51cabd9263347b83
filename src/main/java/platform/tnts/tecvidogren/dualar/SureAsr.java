/*
 * Plays the recitation audio for a short list of verses and chains playback through the rest of
 * the list. Tapping a row releases any existing player and requests transient audio focus. If
 * focus is granted, it creates a player for that row's raw resource and starts it. Each completion
 * resets the same player and loads the next entry of audioResources by currentIndex; past the last
 * entry the player is released. The activity acts as the MediaPlayerControl for a MediaController
 * anchored on the list, and every control checks the shared mediaPlayer field for null.
 * releasePlayer, which clears that field and gives up focus, runs on back, destroy, a new tap, the
 * end of the list and a permanent focus loss.
 */
package platform.tnts.tecvidogren.dualar;

import android.annotation.SuppressLint;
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
 * Passes itself to the MediaController, so the controller's buttons and progress bar act on
 * whichever mediaPlayer is current, or on nothing when it is null.
 */
public class SureAsr extends AppCompatActivity implements MediaController.MediaPlayerControl {
    private ListView listView;
    private MediaController mediaController;
    private MediaPlayer mediaPlayer;
    /**
     * Set on each tap, but only used to pick the first resource; the verses that follow come from
     * audioResources.
     */
    private Verse currentVerse;
    /**
     * Shared between the tap handler and the completion listener. Tapping position 1 plays q103b,
     * then completion moves to 2 (q103c) and 3 (q103d). At 4, which is not below the list size of
     * 4, the chain ends and the player is released.
     */
    private int currentIndex;
    /**
     * Assigned in onCreate; releasePlayer dereferences it, so it must be set before any player
     * exists.
     */
    private AudioManager audioManager;
    // Pauses on transient focus loss, resumes on gain, releases the player on permanent loss.
    private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(final int focusChange) {
            // Ducking is treated like a transient loss, so playback pauses instead of lowering
            // volume.
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    SureAsr.this.mediaPlayer.start();
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    SureAsr.this.releasePlayer();
                }
            } else {
                SureAsr.this.mediaPlayer.pause();
                // After pausing, seeks to the position just read, so a later start resumes from
                // the same point.
                SureAsr.this.mediaPlayer.seekTo(SureAsr.this.mediaPlayer.getCurrentPosition());
            }
        }
    };
    /**
     * Indexed by currentIndex during chaining, so it must list the same resources in the same
     * order and count as the verse list built in onCreate.
     */
    private final int[] audioResources = new int[]{R.raw.q103a, R.raw.q103b, R.raw.q103c, R.raw.q103d};

    /**
     * Clearing the field is what makes the getters and controls below report zero or do nothing.
     * Focus is abandoned only when a player existed, matching the request made just before a
     * player is created.
     */
    private void releasePlayer() {
        final MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.release();
            this.mediaPlayer = null;
            this.audioManager.abandonAudioFocus(this.audioFocusChangeListener);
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
        // Reports 0 instead of the player's real session id.
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        // Always reports no buffering progress.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        final MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        final MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        final MediaPlayer player = this.mediaPlayer;
        return player != null && player.isPlaying();
    }

    @Override
    public void onBackPressed() {
        // Releases playback and focus before the activity closes, instead of only in onDestroy.
        this.releasePlayer();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        this.releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, which is why this comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_quran_main);
        this.audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        this.listView = (ListView) this.findViewById(R.id.lstQuran);
        // Each entry's audio resource matches the same index in audioResources; the list is
        // captured by the click and completion listeners.
        final ArrayList arrayList = new ArrayList();
        arrayList.add(new Verse(" \u0627\u0644\u0646\u0627\u0633 ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahmân ve Rahîm olan Allah\u2019\u0131n adıyla...", R.raw.q103a));
        arrayList.add(new Verse(" \u0627\u0644\u0641\u0644\u0642 ", " \u0648\u064e\u0627\u0644\u0652\u0639\u064e\u0635\u0652\u0631\u0650\u06d9 ", "﴾1﴿ Asra yemin ederim ki,", R.raw.q103b));
        arrayList.add(new Verse("  \u0627\u0644\u0625\u062e\u0644\u0627\u0635 ", " \u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064e \u0644\u064e\u0641\u06ea\u064a \u062e\u064f\u0633\u0652\u0631\u064d\u06d9 ", "﴾2﴿ İnsan gerçekten ziyandadır.", R.raw.q103c));
        arrayList.add(new Verse(" \u0627\u0644\u0645\u0633\u062f ", " \u0627\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0627\u0670\u0645\u064e\u0646\u064f\u0648\u0627 \u0648\u064e\u0639\u064e\u0645\u0650\u0644\u064f\u0648\u0627 \u0627\u0644\u0635\u0651\u064e\u0627\u0644\u0650\u062d\u064e\u0627\u062a\u0650 \u0648\u064e\u062a\u064e\u0648\u064e\u0627\u0635\u064e\u0648\u0652\u0627 \u0628\u0650\u0627\u0644\u0652\u062d\u064e\u0642\u0651\u0650 \u0648\u064e\u062a\u064e\u0648\u064e\u0627\u0635\u064e\u0648\u0652\u0627 \u0628\u0650\u0627\u0644\u0635\u0651\u064e\u0628\u0652\u0631\u0650 ", "﴾3﴿ Ancak iman edip iyi dünya ve âhiret için yararlı işler yapanlar, birbirlerine hakkı tavsiye edenler ve sabrı tavsiye edenler başkadır.", R.raw.q103d));
        final VerseAdapter verseAdapter = new VerseAdapter(this, arrayList);
        this.listView.setAdapter(verseAdapter);
        (this.mediaController = new MediaController(this)).setMediaPlayer(this);
        this.mediaController.setAnchorView(this.listView);
        this.mediaController.setEnabled(true);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                // Stops and frees any verse already playing, so a tap never leaves two players or
                // two focus requests.
                SureAsr.this.releasePlayer();
                SureAsr.this.currentVerse = (Verse) arrayList.get(position);
                SureAsr.this.currentIndex = position;
                // Playback starts only if focus is granted for the music stream as a transient
                // gain.
                if (SureAsr.this.audioManager.requestAudioFocus(SureAsr.this.audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Installed only once focus has been granted. It shows the controller on any
                    // touch while a player exists and returns false, so scrolling and item clicks
                    // still work.
                    SureAsr.this.listView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(final View view, final MotionEvent motionEvent) {
                            if (SureAsr.this.mediaPlayer != null) {
                                SureAsr.this.mediaController.show();
                            }
                            return false;
                        }
                    });
                    // MediaPlayer.create returns an already prepared player, so start can follow
                    // directly; the chained verses must instead be prepared by hand.
                    SureAsr.this.mediaPlayer = MediaPlayer.create(SureAsr.this, SureAsr.this.currentVerse.getAudioResource());
                    SureAsr.this.mediaPlayer.start();
                    // When a verse finishes, continue with the next one until the list ends.
                    SureAsr.this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        @SuppressLint({"ClickableViewAccessibility"})
                        public void onCompletion(final MediaPlayer player) {
                            // Advanced before the bounds check, so the index names the verse about
                            // to play.
                            SureAsr.this.currentIndex++;
                            // Returns the finished player to the idle state, the only state in
                            // which setDataSource is accepted.
                            player.reset();
                            if (SureAsr.this.currentIndex < arrayList.size()) {
                                try {
                                    final AssetFileDescriptor openRawResourceFd = SureAsr.this.getResources().openRawResourceFd(SureAsr.this.audioResources[SureAsr.this.currentIndex]);
                                    if (openRawResourceFd != null) {
                                        // Gives the player the resource's offset and length within
                                        // the shared package file, not the whole descriptor.
                                        player.setDataSource(openRawResourceFd.getFileDescriptor(), openRawResourceFd.getStartOffset(), openRawResourceFd.getLength());
                                        // Closing is done after setDataSource has taken what it
                                        // needs from the descriptor.
                                        openRawResourceFd.close();
                                        player.prepare();
                                        player.start();
                                    }
                                } catch (Exception ex) {
                                    // Any failure in loading or preparing shows the exception
                                    // text, and no further completion follows, so the chain stops
                                    // at this verse.
                                    Toast.makeText(SureAsr.this.getApplicationContext(), String.valueOf(ex), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Stops only if still playing, then resets and releases;
                                // releasePlayer also abandons audio focus.
                                if (player.isPlaying()) {
                                    player.stop();
                                }
                                player.reset();
                                SureAsr.this.releasePlayer();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * These controls do nothing when mediaPlayer is not set.
     */
    @Override
    public void pause() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(final int position) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(position);
        }
    }

    @Override
    public void start() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
    }
}
