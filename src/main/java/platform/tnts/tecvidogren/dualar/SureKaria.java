/*
 * Lists a fixed set of verses full screen and plays their bundled audio, starting at a tapped row
 * and advancing row by row to the end. Each tap frees the previous player, asks for transient
 * focus on the music stream, and only on a grant creates a player and a completion listener. That
 * listener reuses the one player, loading verseResIds[currentIndex] after each clip. The activity
 * also implements MediaPlayerControl, so its MediaController acts on the mediaPlayer field and
 * sees zeros and no-ops once releasePlayer has nulled it. Focus is taken on a granted tap and
 * given back only inside releasePlayer.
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
 * Both the screen and the control object its MediaController drives.
 */
public class SureKaria extends AppCompatActivity implements MediaController.MediaPlayerControl {

    /**
     * Null until a granted tap and again after releasePlayer; the control methods check for that
     * before every call.
     */
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private ListView listView;
    private MediaController mediaController;
    private Verse currentVerse;
    /**
     * Index of the row now sounding, advanced by one per completed clip.
     */
    private int currentIndex;
    /**
     * Twelve raw clips in row order, one per list entry. The completion listener checks against
     * verses.size() but reads this array, so both must stay the same length and in the same order.
     */
    private final int[] verseResIds = new int[]{
            R.raw.q101a,
            R.raw.q101b,
            R.raw.q101c,
            R.raw.q101d,
            R.raw.q101e,
            R.raw.q101f,
            R.raw.q101g,
            R.raw.q101h,
            R.raw.q101i,
            R.raw.q101j,
            R.raw.q101k,
            R.raw.q101l
    };


    @Override
    public void onBackPressed() {
        // Stops audio and releases focus before finishing, so onDestroy later finds nothing left
        // to release.
        releasePlayer();
        finish();
    }

    /**
     * Releases the player, and with it the audio focus, however the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);

        // Row 0 is the unnumbered opening and rows 1 to 11 carry labels " 1 " to " 11 "; the final
        // argument of each Verse is the raw clip for that row.
        final ArrayList<Verse> verses = new ArrayList<>();
        verses.add(new Verse(" \u0627\u0644\u0646\u0627\u0633 ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...", R.raw.q101a));
        verses.add(new Verse(" 1 ", " \u0627\u064e\u0644\u0652\u0642\u064e\u0627\u0631\u0650\u0639\u064e\u0629\u064f\u06d9 \ufd3f\u0661\ufd3e ", "\ufd3e1\ufd3f el-Karia! (O deh\u015fetiyle \u00e7arp\u0131c\u0131 fel\u00e2ket! K\u0131y\u00e2met!)", R.raw.q101b));
        verses.add(new Verse(" 2 ", " \u0645\u064e\u0627 \u0627\u0644\u0652\u0642\u064e\u0627\u0631\u0650\u0639\u064e\u0629\u064f\u06da \ufd3f\u0662\ufd3e ", "\ufd3e2\ufd3f Nedir o \u00e7arp\u0131c\u0131 fel\u00e2ket!", R.raw.q101c));
        verses.add(new Verse(" 3 ", " \u0648\u064e\u0645\u064e\u0653\u0627 \u0627\u064e\u062f\u0652\u0631\u0670\u064a\u0643\u064e \u0645\u064e\u0627 \u0627\u0644\u0652\u0642\u064e\u0627\u0631\u0650\u0639\u064e\u0629\u064f\u06dc \ufd3f\u0663\ufd3e ", "\ufd3e3\ufd3f O \u00e7arpacak olan fel\u00e2ketin ne oldu\u011funu sana ne bildirdi?", R.raw.q101d));
        verses.add(new Verse(" 4 ", " \u064a\u064e\u0648\u0652\u0645\u064e \u064a\u064e\u0643\u064f\u0648\u0646\u064f \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u064f \u0643\u064e\u0627\u0644\u0652\u0641\u064e\u0631\u064e\u0627\u0634\u0650 \u0627\u0644\u0652\u0645\u064e\u0628\u0652\u062b\u064f\u0648\u062b\u0650\u06d9 \ufd3f\u0664\ufd3e ", "\ufd3e4\ufd3f O g\u00fcn insanlar, \u00e7\u0131rp\u0131n\u0131p yay\u0131lan kelebekler gibi olacak!", R.raw.q101e));
        verses.add(new Verse(" 5 ", " \u0648\u064e\u062a\u064e\u0643\u064f\u0648\u0646\u064f \u0627\u0644\u0652\u062c\u0650\u0628\u064e\u0627\u0644\u064f \u0643\u064e\u0627\u0644\u0652\u0639\u0650\u0647\u0652\u0646\u0650 \u0627\u0644\u0652\u0645\u064e\u0646\u0652\u0641\u064f\u0648\u0634\u0650\u06dc \ufd3f\u0665\ufd3e ", "\ufd3e5\ufd3f Da\u011flar da at\u0131lm\u0131\u015f renkli y\u00fcn gibi olur!", R.raw.q101f));
        verses.add(new Verse(" 6 ", " \u0641\u064e\u0627\u064e\u0645\u0651\u064e\u0627 \u0645\u064e\u0646\u0652 \u062b\u064e\u0642\u064f\u0644\u064e\u062a\u0652 \u0645\u064e\u0648\u064e\u0627\u0632\u06ea\u064a\u0646\u064f\u0647\u064f\u06d9 \ufd3f\u0666\ufd3e ", "\ufd3e6\ufd3f Kimin tart\u0131lan amelleri a\u011f\u0131r gelirse,", R.raw.q101g));
        verses.add(new Verse(" 7 ", " \u0641\u064e\u0647\u064f\u0648\u064e \u0641\u06ea\u064a \u0639\u06ea\u064a\u0634\u064e\u0629\u064d \u0631\u064e\u0627\u0636\u0650\u064a\u064e\u0629\u064d\u06dc \ufd3f\u0667\ufd3e ", "\ufd3e7\ufd3f \u0130\u015fte o mutlu bir hayat i\u00e7inde olur.", R.raw.q101h));
        verses.add(new Verse(" 8 ", " \u0648\u064e\u0627\u064e\u0645\u0651\u064e\u0627 \u0645\u064e\u0646\u0652 \u062e\u064e\u0641\u0651\u064e\u062a\u0652 \u0645\u064e\u0648\u064e\u0627\u0632\u06ea\u064a\u0646\u064f\u0647\u064f\u06d9 \ufd3f\u0668\ufd3e ", "\ufd3e8\ufd3f Amelleri hafif olana gelince,", R.raw.q101i));
        verses.add(new Verse(" 9 ", " \u0641\u064e\u0627\u064f\u0645\u0651\u064f\u0647\u064f \u0647\u064e\u0627\u0648\u0650\u064a\u064e\u0629\u064c\u06dc \ufd3f\u0669\ufd3e ", "\ufd3e9\ufd3f Onu kucaklayacak olan h\u00e2viyedir.", R.raw.q101j));
        verses.add(new Verse(" 10 ", " \u0648\u064e\u0645\u064e\u0653\u0627 \u0627\u064e\u062f\u0652\u0631\u0670\u064a\u0643\u064e \u0645\u064e\u0627 \u0647\u0650\u064a\u064e\u0647\u0652\u06dc \ufd3f\u0661\u0660\ufd3e ", "\ufd3e10\ufd3f O nedir, bilir misin?", R.raw.q101k));
        verses.add(new Verse(" 11 ", " \u0646\u064e\u0627\u0631\u064c \u062d\u064e\u0627\u0645\u0650\u064a\u064e\u0629\u064c \ufd3f\u0661\u0661\ufd3e ", "\ufd3e11\ufd3f Yak\u0131p kavuran bir ate\u015f!", R.raw.q101l));

        VerseAdapter adapter = new VerseAdapter(this, verses);
        listView.setAdapter(adapter);
        // Anchored to the list and bound to this activity's control methods; it is shown only from
        // the touch listener installed after a granted tap.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears any running chain and its focus first, so a new tap cuts off the old clip
                // and a single player is ever held.
                releasePlayer();

                currentVerse = verses.get(position);
                // Example: tapping row 4 plays q101e, and completions then step currentIndex
                // through 5 to 11.
                currentIndex = position;

                int result = audioManager.requestAudioFocus(audioFocusListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // A denied request leaves mediaPlayer null from the release above, so no sound
                // starts and the controller is never shown.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Returning false lets the list keep handling the touch, so row clicks still
                    // work; the controller appears only while a player exists.
                    listView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (mediaPlayer != null) {
                                mediaController.show();
                            }
                            return false;
                        }
                    });

                    // create gives a prepared player, so playback can begin without a separate
                    // prepare.
                    mediaPlayer = MediaPlayer.create(SureKaria.this, currentVerse.getAudioResId());
                    mediaPlayer.start();

                    // Plays the following verses one after another.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        @SuppressLint("ClickableViewAccessibility")
                        public void onCompletion(MediaPlayer mp) {

                            // With 12 rows, finishing row 11 makes currentIndex 12, which fails
                            // the check below and ends the chain.
                            currentIndex++;
                            // Must run before setDataSource, which the player accepts only from
                            // the idle state.
                            mp.reset();

                            if (currentIndex < verses.size()) {
                                try {
                                    // The descriptor locates the clip inside the app package by
                                    // start offset and length; a null descriptor leaves the player
                                    // reset and the chain stops quietly.
                                    AssetFileDescriptor afd = getResources().openRawResourceFd(verseResIds[currentIndex]);
                                    if (afd != null) {
                                        mp.setDataSource(afd.getFileDescriptor(),
                                                afd.getStartOffset(),
                                                afd.getLength());
                                        // Closing is allowed once setDataSource returns; prepare
                                        // is synchronous, so start runs only after the clip is
                                        // ready.
                                        afd.close();
                                        mp.prepare();
                                        mp.start();
                                    }
                                } catch (Exception e) {
                                    // The exception text is shown as a toast and the chain stops,
                                    // with the reset player kept in mediaPlayer.
                                    Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // After the final verse the player is released and focus is
                                // abandoned, so the controller and focus listener see no player.
                                if (mp.isPlaying())
                                    mp.stop();
                                mp.reset();
                                // mp and mediaPlayer are one object here, so this releases it,
                                // nulls the field and abandons focus.
                                releasePlayer();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Handles focus changes for the transient grant taken on tap: a regain resumes the player, a
     * permanent loss releases it with its focus, and either transient loss pauses.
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
                    // Pauses and seeks to the position just read, whether or not the clip was
                    // playing at that moment.
                    mediaPlayer.pause();
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    break;
            }
        }
    };

    /**
     * Guarded by the null check, so focus is abandoned only when a player actually existed and
     * repeated calls from several paths do nothing.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Does nothing once the player is released; the controller may still be on screen then.
     */
    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public int getDuration() {
        // Returning zero with no player lets the controller draw an empty progress bar.
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        // Positions are in milliseconds as passed by the controller; ignored when nothing is
        // loaded.
        if (mediaPlayer != null) mediaPlayer.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Clips are local raw resources, so no buffering percentage applies.
        return 0;
    }

    @Override
    public boolean canPause() {
        // All three capabilities are always advertised; without a player the related calls above
        // are no-ops.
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
