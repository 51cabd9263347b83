/*
 * Shows a fullscreen list of one sura's verses and plays the tapped verse's audio, then continues
 * through the later verses in order. onCreate builds the Verse list, hands it to VerseAdapter, and
 * wires a MediaController that drives playback through this activity's MediaPlayerControl methods.
 * A tap releases any current player and requests transient audio focus. Only if focus is granted
 * does it create a player for that verse; the completion listener then reuses that player for each
 * later entry of audioResIds. All of these share the mediaPlayer field, where null means no clip
 * is loaded, and releasePlayer frees it and gives up focus.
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

public class SureTebbet extends AppCompatActivity implements MediaController.MediaPlayerControl {
    private ListView listView;
    private MediaPlayer mediaPlayer;
    private MediaController mediaController;
    private AudioManager audioManager;
    /**
     * currentVerse supplies only the first clip of a run; after that, currentIndex tracks which
     * verse is playing as each completion advances it.
     */
    private Verse currentVerse;
    private int currentIndex;

    /**
     * Must keep the same order as the verses list and be at least as long, because onCompletion
     * looks up the next clip here by currentIndex rather than through the Verse objects. Its six
     * entries match the six verses built in onCreate.
     */
    private final int[] audioResIds = new int[]{R.raw.q111a, R.raw.q111b, R.raw.q111c, R.raw.q111d, R.raw.q111e, R.raw.q111f};

    /**
     * The same instance is passed to requestAudioFocus and to abandonAudioFocus, so the release in
     * releasePlayer refers to the request made on tap.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            // Resume playback
                            mediaPlayer.start();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            // Loss of audio focus for a long time, release resources
                            releasePlayer();
                            break;
                        // Both transient losses pause here, so a duck request is handled as a full
                        // pause; the position is kept so that AUDIOFOCUS_GAIN resumes from the
                        // same point.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            // Pause and keep the current position
                            mediaPlayer.pause();
                            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                            break;
                    }
                }
            };

    /**
     * Releases the player and abandons focus before finishing, so audio stops as soon as the user
     * leaves instead of waiting for onDestroy.
     */
    @Override
    public void onBackPressed() {
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        // If onBackPressed already ran, this call finds the field null and does nothing.
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Frees the player and nulls the field. Each MediaPlayerControl method and the touch listener
     * test for that null to know whether a clip is loaded. Focus is abandoned only when a player
     * existed, so repeated calls are no-ops.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            // Give up audio focus along with the player
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is added; the flags then hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);
        // Build the verse list
        final ArrayList<Verse> verses = new ArrayList<>();
        // Each Verse takes a label, the Arabic text, the Turkish rendering and its audio resource.
        // List position also serves as the index into audioResIds, so the entries must keep this
        // order.
        String arabic, arabicMeaning, sentence;
        arabic = " \u0627\u0644\u0646\u0627\u0633 ";
        arabicMeaning = " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ";
        sentence = "Rahmân ve Rahîm olan Allah’ın adıyla...";

        // The first row has a non-numeric label and sits at position 0, so tapping it plays all
        // six clips through to the end.
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q111a));

        arabic = " 1 ";
        arabicMeaning = " \u062a\u064e\u0628\u0651\u064e\u062a\u0652 \u064a\u064e\u062f\u064e\u0653\u0627 \u0627\u064e\u0628\u06ea\u064a \u0644\u064e\u0647\u064e\u0628\u064d \u0648\u064e\u062a\u064e\u0628\u0651\u064e\u06dc \ufd3f\u0661\ufd3e ";
        sentence = "﴾1﴿ Ebû Leheb’in iki eli kurusun(2); kurudu da!";
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q111b));

        arabic = " 2 ";
        arabicMeaning = " \u0645\u064e\u0653\u0627 \u0627\u064e\u063a\u0652\u0646\u0670\u0649 \u0639\u064e\u0646\u0652\u0647\u064f \u0645\u064e\u0627\u0644\u064f\u0647\u064f \u0648\u064e\u0645\u064e\u0627 \u0643\u064e\u0633\u064e\u0628\u064e\u06dc \ufd3f\u0662\ufd3e ";
        sentence = "﴾2﴿ Ona, ne malı fayda verdi ne de kazandığı!";
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q111c));

        arabic = " 3 ";
        arabicMeaning = " \u0633\u064e\u064a\u064e\u0635\u0652\u0644\u0670\u0649 \u0646\u064e\u0627\u0631\u0627\u064b \u0630\u064e\u0627\u062a\u064e \u0644\u064e\u0647\u064e\u0628\u064d\u06da \ufd3f\u0663\ufd3e ";
        sentence = "﴾3﴿ (O,) alevli bir ateşe girecektir!";
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q111d));

        arabic = " 4 ";
        arabicMeaning = " \u0648\u064e\u0627\u0645\u0652\u0631\u064e\u0627\u064e\u062a\u064f\u0647\u064f\u06dc \u062d\u064e\u0645\u0651\u064e\u0627\u0644\u064e\u0629\u064e \u0627\u0644\u0652\u062d\u064e\u0637\u064e\u0628\u0650\u06da \ufd3f\u0664\ufd3e ";
        sentence = "﴾4﴿ Karısı da! Odun hamalı olarak!";
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q111e));

        arabic = " 5 ";
        arabicMeaning = " \u0641\u06ea\u064a \u062c\u06ea\u064a\u062f\u0650\u0647\u064e\u0627 \u062d\u064e\u0628\u0652\u0644\u064c \u0645\u0650\u0646\u0652 \u0645\u064e\u0633\u064e\u062f\u064d \ufd3f\u0665\ufd3e ";
        sentence = "﴾5﴿ Boynunda bükülmüş bir ip olduğu hâlde!";
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q111f));

        // Initialize the adapter to associate verses with the ListView
        VerseAdapter verseAdapter = new VerseAdapter(this, verses);
        listView.setAdapter(verseAdapter);

        // The controller reads state and sends commands through this activity's MediaPlayerControl
        // methods rather than the player itself. It therefore keeps working when the player is
        // replaced and gets zero or false while the field is null.
        mediaController = new MediaController(this);
        // Set the MediaPlayer instance to control
        mediaController.setMediaPlayer(this);
        // Set the anchor view for the controller
        mediaController.setAnchorView(listView);
        // Enable the controller
        mediaController.setEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Releasing first stops any run in progress and abandons its focus before a new
                // request, so one tap never leaves two players.
                releasePlayer();
                currentVerse = verses.get(position);
                currentIndex = position;
                // Request audio focus for playback
                int result = audioManager.requestAudioFocus(audioFocusListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // If focus is denied, nothing is created, mediaPlayer stays null and the tap is
                // silent.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Set touch listener for the ListView
                    listView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // If a MediaPlayer exists, show the controller
                            if (mediaPlayer != null)
                                mediaController.show();
                            // Returning false leaves the event to the ListView, so scrolling and
                            // item clicks still work while the controller is shown. The listener
                            // is replaced on every granted tap.
                            return false;
                        }
                    });
                    // MediaPlayer.create returns an already prepared player, so start can follow
                    // directly.
                    mediaPlayer = MediaPlayer.create(SureTebbet.this, currentVerse.getAudioResId());
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @SuppressLint("ClickableViewAccessibility")
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Example: tapping position 3 plays that verse's clip. Completion then
                            // moves currentIndex to 4 and 5, playing audioResIds[4] and [5]. At 6,
                            // which equals verses.size(), the else branch ends the run.
                            currentIndex++;
                            // The parameter shadows the field but is the same player the listener
                            // was set on; reset returns it to idle so setDataSource can load the
                            // next clip.
                            mediaPlayer.reset(); // Reset the MediaPlayer for the new resource
                            if (currentIndex < verses.size()) {
                                try {
                                    // The raw resource is opened as a descriptor with a start
                                    // offset and length, and those two values pick out that clip's
                                    // bytes for setDataSource.
                                    @SuppressLint("ResourceType") AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(audioResIds[currentIndex]);
                                    if (assetFileDescriptor != null) {
                                        mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                                        assetFileDescriptor.close();
                                        // prepare is synchronous, so start runs only once the clip
                                        // is ready.
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();
                                    }
                                } catch (Exception e) {
                                    // Any failure loading the next clip is shown as a Toast with
                                    // the exception text. Nothing is started, so no further
                                    // completion fires and the run stops at that verse.
                                    Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                }
                                // The player is released and the field cleared.
                                mediaPlayer.reset();
                                // releasePlayer acts on the field, which holds this same player,
                                // so the end of the last verse also abandons audio focus.
                                releasePlayer();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * canPause and both seek queries return true for every clip, so the controller enables pause
     * and seeking regardless of state.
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
        // Returns 0 whether or not a player exists; getBufferPercentage likewise reports a
        // constant 0.
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // The null check lets the controller poll before any tap or after a release and read
        // position 0.
        if (mediaPlayer != null)
            return mediaPlayer.getCurrentPosition();
        else
            return 0;
    }

    @Override
    public int getDuration() {
        if (mediaPlayer != null)
            return mediaPlayer.getDuration();
        else
            return 0;
    }

    @Override
    public boolean isPlaying() {
        // The short-circuit keeps isPlaying from being called once the field has been cleared.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null)
            mediaPlayer.seekTo(pos);
    }

    @Override
    public void start() {
        // The controller's play button resumes the loaded clip only; with no player it does
        // nothing.
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

}
