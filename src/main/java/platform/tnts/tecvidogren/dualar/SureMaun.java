/*
 * Builds a full-screen list of eight verses, each tied to a raw audio resource, and plays the
 * tapped verse through a single MediaPlayer field. A tap releases any current player, requests
 * transient audio focus and, if focus is granted, creates a player for that verse. Its completion
 * listener then reuses the same player to step through trackResIds until the list ends. The
 * activity serves as the MediaController's player, so controller calls go through its null-checked
 * methods. releasePlayer frees the player and abandons focus; it runs on taps, permanent focus
 * loss, back, destroy and the end of the list.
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
 * Lists the verses of the surah and plays their recitations from raw resources,
 * continuing with the next verse when one finishes.
 */

public class SureMaun extends AppCompatActivity implements MediaController.MediaPlayerControl {

    /**
     * Null whenever nothing is loaded. Every accessor below checks for null before use, because
     * the controller can outlive the player.
     */
    private MediaPlayer mediaPlayer;

    private ListView listView;

    /**
     * Position of the verse now playing. A tap sets it, and each completion advances it by one to
     * pick the next track.
     */
    private int currentIndex;

    private AudioManager audioManager;

    private Verse selectedItem;

    private MediaController mediaController;

    /**
     * Read by index in the completion path, so it must keep the same order and length as the verse
     * list built in onCreate. Otherwise auto-advance would play a track that does not match the
     * list row.
     */
    private final int trackResIds[] = {
            R.raw.q107a,
            R.raw.q107b,
            R.raw.q107c,
            R.raw.q107d,
            R.raw.q107e,
            R.raw.q107f,
            R.raw.q107g,
            R.raw.q107h
    };

    /**
     * Transient losses pause playback, and a later GAIN resumes the same player. A permanent loss
     * releases the player outright.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            switch (i) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    mediaPlayer.pause();
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    mediaPlayer.start();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    releasePlayer();
                    break;
            }
        }
    };

    /**
     * Focus is abandoned only when a player existed, so repeated calls, such as from back and then
     * destroy, do nothing after the first.
     */
    private void releasePlayer() {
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
        // Returns 0 instead of the player's real session id.
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        // Playback comes from local raw resources, so no buffering progress is reported.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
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
    protected void onDestroy() {
        // Releases playback and focus when the activity goes away by any route.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Releasing here stops audio at once. The later onDestroy call finds the player null and
        // skips the work.
        releasePlayer();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this comes before
        // the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_quran_main);

        // Needed by both the click handler and releasePlayer, so it is set before any listener can
        // fire.
        audioManager = (AudioManager) SureMaun.this.getSystemService(Context.AUDIO_SERVICE);

        listView = findViewById(R.id.lstQuran);

         final ArrayList<Verse> verses = new ArrayList<Verse>();//Creating an empty arraylist
        verses.add(new Verse(" \u0627\u0644\u0646\u0627\u0633 ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...", R.raw.q107a));
        verses.add(new Verse(" 1 ", " \u0627\u064e\u0631\u064e\u0627\u064e\u064a\u0652\u062a\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a \u064a\u064f\u0643\u064e\u0630\u0651\u0650\u0628\u064f \u0628\u0650\u0627\u0644\u062f\u0651\u06ea\u064a\u0646\u0650\u06dc \ufd3f\u0661\ufd3e ", "\ufd3e1\ufd3f D\u00eeni (hesab g\u00fcn\u00fcn\u00fc) yalanlayan\u0131 g\u00f6rd\u00fcn m\u00fc?", R.raw.q107b));
        verses.add(new Verse(" 2 ", " \u0641\u064e\u0630\u0670\u0644\u0650\u0643\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a \u064a\u064e\u062f\u064f\u0639\u0651\u064f \u0627\u0644\u0652\u064a\u064e\u062a\u06ea\u064a\u0645\u064e\u06d9 \ufd3f\u0662\ufd3e ", "\ufd3e2\ufd3f \u0130\u015fte o, yet\u00eemi itip kakand\u0131r.", R.raw.q107c));
        verses.add(new Verse(" 3 ", " \u0648\u064e\u0644\u064e\u0627 \u064a\u064e\u062d\u064f\u0636\u0651\u064f \u0639\u064e\u0644\u0670\u0649 \u0637\u064e\u0639\u064e\u0627\u0645\u0650 \u0627\u0644\u0652\u0645\u0650\u0633\u0652\u0643\u06ea\u064a\u0646\u0650\u06dc \ufd3f\u0663\ufd3e ", "\ufd3e3\ufd3f Yoksulu doyurma\u011fa da te\u015fv\u00eek etmez.", R.raw.q107d));
        verses.add(new Verse(" 4 ", " \u0641\u064e\u0648\u064e\u064a\u0652\u0644\u064c \u0644\u0650\u0644\u0652\u0645\u064f\u0635\u064e\u0644\u0651\u06ea\u064a\u0646\u064e\u06d9 \ufd3f\u0664\ufd3e ", "\ufd3e4\ufd3f Art\u0131k vay o namaz k\u0131lanlar\u0131n h\u00e2line!", R.raw.q107e));
        verses.add(new Verse(" 5 ", " \u0627\u064e\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0647\u064f\u0645\u0652 \u0639\u064e\u0646\u0652 \u0635\u064e\u0644\u064e\u0627\u062a\u0650\u0647\u0650\u0645\u0652 \u0633\u064e\u0627\u0647\u064f\u0648\u0646\u064e\u06d9 \ufd3f\u0665\ufd3e ", "\ufd3e5\ufd3f Ki onlar, namazlar\u0131ndan gaflet edenlerdir (ona ehemmiyet vermezler)!", R.raw.q107f));
        verses.add(new Verse(" 6 ", " \u0627\u064e\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0647\u064f\u0645\u0652 \u064a\u064f\u0631\u064e\u0653\u0627\u0624\u064f\u06eb\u0646\u064e\u06d9 \ufd3f\u0666\ufd3e ", "\ufd3e6\ufd3f Onlar ki, riy\u00e2k\u00e2rl\u0131k (g\u00f6steri\u015f i\u00e7in ib\u00e2det) ederler!", R.raw.q107g));
        verses.add(new Verse(" 7 ", " \u0648\u064e\u064a\u064e\u0645\u0652\u0646\u064e\u0639\u064f\u0648\u0646\u064e \u0627\u0644\u0652\u0645\u064e\u0627\u0639\u064f\u0648\u0646\u064e \ufd3f\u0667\ufd3e ", "\ufd3e7\ufd3f Ve m\u00e2\u00fbn\u2019u (zek\u00e2t\u0131) men\u2018 ederler!", R.raw.q107h));

        VerseAdapter verseAdapter = new VerseAdapter(SureMaun.this, verses);

        listView.setAdapter(verseAdapter);

        // With the activity as its player, the controller's pause, seek and start buttons reach
        // the null-guarded overrides at the end of the class.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(SureMaun.this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

                // Any earlier verse is stopped and its focus returned before a new one starts, so
                // at most one player exists at a time.
                releasePlayer();

                selectedItem = verses.get(index);

                currentIndex = index;

                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If focus is denied, nothing plays. The player released above stays null and the
                // tap has no audible effect.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Returning false lets the list still handle the touch as an item click. The
                    // controller is shown only while a player exists.
                    listView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (mediaPlayer != null) {
                                mediaController.show();
                            }

                            return false;
                        }
                    });

                    // create returns an already prepared player, so start can follow directly.
                    // This path uses the Verse's own resource id rather than trackResIds.
                    mediaPlayer = MediaPlayer.create(SureMaun.this, selectedItem.getAudioResId());

                    mediaPlayer.start();

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @SuppressLint("ClickableViewAccessibility")
                        @Override
                        public void onCompletion(MediaPlayer playerCompleted) {
                            // Example: a tap on row 6 plays it; on completion the index becomes 7,
                            // which is below the list size of 8, so trackResIds[7] plays. The next
                            // completion makes it 8 and takes the else branch.
                            currentIndex++;

                            // reset returns the player to its idle state, which setDataSource
                            // requires before a new source can be loaded.
                            playerCompleted.reset();

                            if (currentIndex < verses.size()) {

                                try {
                                    AssetFileDescriptor afd = SureMaun.this.getResources().openRawResourceFd(trackResIds[currentIndex]);

                                    if (afd != null) {
                                        playerCompleted.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

                                        // The descriptor can be closed once setDataSource returns,
                                        // and prepare still works afterward.
                                        afd.close();

                                        playerCompleted.prepare();

                                        playerCompleted.start();
                                    }
                                } catch (Exception ex) {
                                    // On any failure, the exception text is shown and the player
                                    // stays reset, so playback stops. Focus is still held.
                                    Toast.makeText(getApplicationContext(), String.valueOf(ex), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // After the last verse, the player is released and audio focus
                                // is given up.
                                if (playerCompleted.isPlaying()) {
                                    playerCompleted.stop();
                                }

                                playerCompleted.reset();

                                // releasePlayer nulls the field, so the touch listener stops
                                // showing the controller afterward.
                                releasePlayer();
                            }
                        }
                    });
                }
            }
        });
    }



    /**
     * Called through the MediaController, which can still be on screen after the player is
     * released.
     */
    @Override
    public void pause() {
        // Each of these three calls does nothing when the player is null.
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
