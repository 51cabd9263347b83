/*
 * Plays the recitation of a five-row verse list: a tap starts that row's clip, and each finished
 * clip loads the next entry of rawResourceIds into the same MediaPlayer until the end, where the
 * player is released. The activity implements MediaController.MediaPlayerControl for its own
 * controller, with the player-backed methods guarded against a null player. mediaPlayer and
 * currentIndex are shared by the tap handler, the completion callback and the focus listener,
 * while releasePlayer frees the player and abandons focus.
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

public class SureIhlas extends AppCompatActivity implements MediaController.MediaPlayerControl {
    private ListView listView;
    private Verse currentVerse;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private MediaController mediaController;
    /**
     * Index of the playing row, set by a tap and advanced on each completion.
     */
    private int currentIndex;

    /**
     * Read by currentIndex during auto-advance, so it must keep the same order and length as the
     * verses list in onCreate.
     */
    private final int[] rawResourceIds = {
            R.raw.q112a, R.raw.q112b, R.raw.q112c, R.raw.q112d, R.raw.q112e
    };

    /**
     * Pauses in place on a transient loss, resumes when focus comes back and releases the player
     * on a permanent loss.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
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
     * The null check keeps calls from back, onDestroy, focus loss and the end of the list from
     * releasing twice; focus is abandoned only together with a real release.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public boolean canPause() { return true; }

    @Override
    public boolean canSeekBackward() { return true; }

    @Override
    public boolean canSeekForward() { return true; }

    @Override
    public int getAudioSessionId() { return 0; }

    @Override
    public int getBufferPercentage() { return 0; }

    /**
     * Returns 0 without a player so the controller still has a position after release.
     */
    @Override
    public int getCurrentPosition() { return (mediaPlayer != null) ? mediaPlayer.getCurrentPosition() : 0; }

    @Override
    public int getDuration() { return (mediaPlayer != null) ? mediaPlayer.getDuration() : 0; }

    @Override
    public boolean isPlaying() { return mediaPlayer != null && mediaPlayer.isPlaying(); }

    /**
     * Stops audio before finishing; the later call in onDestroy then sees null.
     */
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

    /**
     * Does nothing once the player is released; the controller may still be on screen then.
     */
    @Override
    public void pause() { if (mediaPlayer != null) mediaPlayer.pause(); }

    @Override
    public void seekTo(int position) { if (mediaPlayer != null) mediaPlayer.seekTo(position); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before setContentView, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);

        final ArrayList<Verse> verses = new ArrayList<>();
        // Row order here sets the index auto-advance continues from; each Verse's last argument is
        // the clip a tap plays first.
        verses.add(new Verse(" \u0627\u0644\u0646\u0627\u0633 ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahmân ve Rahîm olan Allah’ın adıyla...", R.raw.q112a));
        verses.add(new Verse(" \u0627\u0644\u0641\u0644\u0642 ", " \u0642\u064f\u0644\u0652 \u0647\u064f\u0648\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u064f \u0627\u064e\u062d\u064e\u062f\u064c\u06da \ufd3f\u0661\ufd3e ", "﴾1﴿ De ki: “O Allah, Ehad’dir (birdir)!”", R.raw.q112b));
        verses.add(new Verse(" \u0627\u0644\u0625\u062e\u0644\u0627\u0635 ", " \u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f \u0627\u0644\u0635\u0651\u064e\u0645\u064e\u062f\u064f\u06da \ufd3f\u0662\ufd3e ", "﴾2﴿ Allah, Sameddir (herşey her cihetle O’na muhtaç olduğu hâlde, O hiçbir şeye muhtaç olmayandır)!", R.raw.q112c));
        verses.add(new Verse(" \u0627\u0644\u0645\u0633\u062f ", " \u0644\u064e\u0645\u0652 \u064a\u064e\u0644\u0650\u062f\u0652 \u0648\u064e\u0644\u064e\u0645\u0652 \u064a\u064f\u0648\u0644\u064e\u062f\u0652\u06d9 \ufd3f\u0663\ufd3e ", " ﴾3﴿ Doğurmamıştır ve doğurulmamıştır!", R.raw.q112d));
        verses.add(new Verse(" \u0627\u0644\u0646\u0635\u0631 ", " \u0648\u064e\u0644\u064e\u0645\u0652 \u064a\u064e\u0643\u064f\u0646\u0652 \u0644\u064e\u0647\u064f \u0643\u064f\u0641\u064f\u0648\u0627\u064b \u0627\u064e\u062d\u064e\u062f\u064c \ufd3f\u0664\ufd3e ", "﴾4﴿ Ve O’na hiçbir şey denk olmamıştır!", R.raw.q112e));


        VerseAdapter verseAdapter = new VerseAdapter(this, verses);
        listView.setAdapter(verseAdapter);

        mediaController = new MediaController(this);
        // The controller calls back into this activity's MediaPlayerControl methods and is
        // anchored to the list.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any current player is freed, along with its focus, before the new tap's clip
                // starts.
                releasePlayer();
                currentVerse = verses.get(position);
                currentIndex = position;

                // Transient focus is requested; when it is refused nothing plays for this tap.
                final int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Shows the controller on a touch only while a player exists; returning false
                    // keeps list scrolling and clicks working.
                    listView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (mediaPlayer != null) mediaController.show();
                            return false;
                        }
                    });

                    // create hands back a prepared player, so it can start immediately.
                    mediaPlayer = MediaPlayer.create(SureIhlas.this, currentVerse.getAudioResId());
                    mediaPlayer.start();

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @SuppressLint("ClickableViewAccessibility")
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Example: tapping index 3 plays q112d, this makes the index 4 and
                            // loads q112e, and the next completion makes it 5, which equals the
                            // list size and ends playback.
                            currentIndex++;
                            // Returns the finished player to idle so a new data source can be set.
                            mp.reset();

                            if (currentIndex < verses.size()) {
                                try {
                                    AssetFileDescriptor afd = getResources().openRawResourceFd(rawResourceIds[currentIndex]);
                                    if (afd != null) {
                                        mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                        // The descriptor is closed once setDataSource has
                                        // returned; prepare then readies the clip synchronously
                                        // before start.
                                        afd.close();
                                        mp.prepare();
                                        mp.start();
                                    }
                                } catch (Exception e) {
                                    // Load errors, including an index past rawResourceIds, show
                                    // the exception text and leave this clip unplayed.
                                    Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Released: mediaPlayer becomes null and focus is abandoned.
                                releasePlayer();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Ignored after release, like pause and seekTo.
     */
    @Override
    public void start() { if (mediaPlayer != null) mediaPlayer.start(); }
}
