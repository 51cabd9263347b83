/*
 * Lists the verses of one sura in a fullscreen ListView and plays audio starting from the tapped
 * verse, then runs on through each later verse until the list ends. Setup in onCreate fills the
 * Verse list, binds it through VerseAdapter, and connects a MediaController whose buttons call
 * back into this activity's MediaPlayerControl methods. Each tap first releases the old player and
 * asks for transient audio focus. A player exists only after focus is granted; its completion
 * handler loads the next clip from audioResIds into the same player. The mediaPlayer field is the
 * shared state: null means nothing is loaded, and releasePlayer clears it and abandons focus
 * together.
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

public class SureTekasur extends AppCompatActivity implements MediaController.MediaPlayerControl {
    private ListView listView;
    private MediaPlayer mediaPlayer;
    private MediaController mediaController;
    private AudioManager audioManager;
    private Verse currentVerse;
    private int currentIndex;

    /**
     * Indexed by currentIndex in onCompletion, so it must follow the verses list order and cover
     * every position. The nine entries here match the nine rows built in onCreate, from the
     * opening row through verse 8.
     */
    private final int[] audioResIds = new int[]{R.raw.q102a, R.raw.q102b, R.raw.q102c, R.raw.q102d, R.raw.q102e, R.raw.q102f, R.raw.q102g, R.raw.q102h, R.raw.q102i};

    /**
     * One listener object serves both the focus request on tap and abandonAudioFocus in
     * releasePlayer, which ties the release to that request.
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
                        // A transient loss and a duck request are treated alike: playback pauses
                        // at its current position, and a later AUDIOFOCUS_GAIN starts it again
                        // from there.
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
     * Stopping audio and dropping focus before finish means playback ends at once, not only when
     * onDestroy arrives.
     */
    @Override
    public void onBackPressed() {
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        // releasePlayer checks the field first, so running it after onBackPressed already did has
        // no effect.
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Releases the native player and sets the field to null, which is the signal every control
     * method and the touch listener check. abandonAudioFocus runs only inside that branch, so
     * calling this with no player is a no-op.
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
        // Window features must be requested before setContentView adds content; FLAG_FULLSCREEN
        // then hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);
        // Build the verse list
        final ArrayList<Verse> verses = new ArrayList<>();
        // The three strings are reused for every row, and each Verse gets its label, Arabic text,
        // Turkish rendering and clip. The order of adds sets each row's position, which
        // onCompletion also uses to index audioResIds.
        String arabic, arabicMeaning, sentence;
        arabic = " \u0627\u0644\u0646\u0627\u0633 ";
        arabicMeaning = " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ";
        sentence = " Rahmân ve Rahîm olan Allah’ın adıyla...";

        // Position 0 is the opening row with a non-numeric label, so a tap here plays all nine
        // clips in sequence.
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q102a));

        arabic = " 1 ";
        arabicMeaning = " \u0627\u064e\u0644\u0652\u0647\u0670\u064a\u0643\u064f\u0645\u064f \u0627\u0644\u062a\u0651\u064e\u0643\u064e\u0627\u062b\u064f\u0631\u064f\u06d9 \ufd3f\u0661\ufd3e ";
        sentence = "﴾1-2﴿ Sizi tekâsür’le (o çoklukla, mal ve evlâd çokluğuyla) övünmek (o kadar) oyaladı ki, nihâyet kabirleri ziyâret ettiniz (ve artık ölmüş olanlarınızı dahi sayarak gururlandınız)!";
        // Verses 1 and 2 carry the same Turkish sentence but separate Arabic text and separate
        // clips, so each still has its own row and audio.
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q102b));

        arabic = " 2 ";
        arabicMeaning = " \u062d\u064e\u062a\u0651\u0670\u0649 \u0632\u064f\u0631\u0652\u062a\u064f\u0645\u064f \u0627\u0644\u0652\u0645\u064e\u0642\u064e\u0627\u0628\u0650\u0631\u064e\u06dc \ufd3f\u0662\ufd3e ";
        sentence = "﴾1-2﴿ Sizi tekâsür’le (o çoklukla, mal ve evlâd çokluğuyla) övünmek (o kadar) oyaladı ki, nihâyet kabirleri ziyâret ettiniz (ve artık ölmüş olanlarınızı dahi sayarak gururlandınız)!";
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q102c));

        arabic = " 3 ";
        arabicMeaning = " \u0643\u064e\u0644\u0651\u064e\u0627 \u0633\u064e\u0648\u0652\u0641\u064e \u062a\u064e\u0639\u0652\u0644\u064e\u0645\u064f\u0648\u0646\u064e\u06d9 \ufd3f\u0663\ufd3e ";
        sentence = "﴾3﴿ Hayır! İleride bileceksiniz!";
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q102d));

        arabic = " 4 ";
        arabicMeaning = " \u062b\u064f\u0645\u0651\u064e \u0643\u064e\u0644\u0651\u064e\u0627 \u0633\u064e\u0648\u0652\u0641\u064e \u062a\u064e\u0639\u0652\u0644\u064e\u0645\u064f\u0648\u0646\u064e\u06dc \ufd3f\u0664\ufd3e ";
        sentence = "﴾4﴿ Sonra (yine) hayır! İleride bileceksiniz!";
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q102e));

        arabic = " 5 ";
        arabicMeaning = " \u0643\u064e\u0644\u0651\u064e\u0627 \u0644\u064e\u0648\u0652 \u062a\u064e\u0639\u0652\u0644\u064e\u0645\u064f\u0648\u0646\u064e \u0639\u0650\u0644\u0652\u0645\u064e \u0627\u0644\u0652\u064a\u064e\u0642\u06ea\u064a\u0646\u0650\u06dc \ufd3f\u0665\ufd3e ";
        sentence = "﴾5﴿ Hayır! Eğer (gerçeği) kat‘î bir ilimle bilseydiniz (böyle yapmazdınız)!";
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q102f));

        arabic = " 6 ";
        arabicMeaning = " \u0644\u064e\u062a\u064e\u0631\u064e\u0648\u064f\u0646\u0651\u064e \u0627\u0644\u0652\u062c\u064e\u062d\u06ea\u064a\u0645\u064e\u06d9 \ufd3f\u0666\ufd3e ";
        sentence = "﴾6﴿ And olsun (siz) Cehennemi mutlaka göreceksiniz!";
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q102g));

        arabic = " 7 ";
        arabicMeaning = " \u062b\u064f\u0645\u0651\u064e \u0644\u064e\u062a\u064e\u0631\u064e\u0648\u064f\u0646\u0651\u064e\u0647\u064e\u0627 \u0639\u064e\u064a\u0652\u0646\u064e \u0627\u0644\u0652\u064a\u064e\u0642\u06ea\u064a\u0646\u0650\u06d9 \ufd3f\u0667\ufd3e ";
        sentence = "﴾7﴿ Sonra (yine) and olsun, siz onu gözün(üzün) kat‘î bilişiyle göreceksiniz!";
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q102h));

        arabic = " 8 ";
        arabicMeaning = " \u062b\u064f\u0645\u0651\u064e \u0644\u064e\u062a\u064f\u0633\u0652\u0640\u0654\u064e\u0644\u064f\u0646\u0651\u064e \u064a\u064e\u0648\u0652\u0645\u064e\u0626\u0650\u0630\u064d \u0639\u064e\u0646\u0650 \u0627\u0644\u0646\u0651\u064e\u0639\u06ea\u064a\u0645\u0650 \ufd3f\u0668\ufd3e ";
        sentence = "﴾8﴿ Sonra o gün, (size dünyada verilmiş olan) ni‘metlerden (teker teker) mutlaka sorulacaksınız!";
        verses.add(new Verse(arabic, arabicMeaning, sentence, R.raw.q102i));

        // Initialize the adapter to associate verses with the ListView
        VerseAdapter verseAdapter = new VerseAdapter(this, verses);
        listView.setAdapter(verseAdapter);

        // The controller never touches the MediaPlayer directly; it calls this activity's
        // overrides. It therefore survives the player being swapped or released and reads zero or
        // false while none exists.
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
                // Releasing first ends any run still in progress and gives up its focus, so the
                // new request starts from a clean state with at most one player.
                releasePlayer();
                currentVerse = verses.get(position);
                currentIndex = position;
                // Request audio focus for playback
                int result = audioManager.requestAudioFocus(audioFocusListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // When focus is refused, no player is made, the field stays null, and nothing
                // plays for this tap.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Set touch listener for the ListView
                    listView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // If a MediaPlayer exists, show the controller
                            if (mediaPlayer != null)
                                mediaController.show();
                            // Returning false lets the ListView still handle scrolling and clicks;
                            // the touch only brings up the controller when a player exists. A new
                            // listener replaces the old one on each granted tap.
                            return false;
                        }
                    });
                    // MediaPlayer.create hands back a prepared player, so start can be called
                    // straight away without prepare.
                    mediaPlayer = MediaPlayer.create(SureTekasur.this, currentVerse.getAudioResId());
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @SuppressLint("ClickableViewAccessibility")
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Example: tapping position 7 plays q102h, then completion sets
                            // currentIndex to 8 and plays audioResIds[8]. The next completion
                            // makes it 9, equal to verses.size(), so the else branch stops the
                            // run.
                            currentIndex++;
                            // The callback parameter hides the field but refers to the same
                            // player. reset puts it back to idle, which setDataSource requires
                            // before a new clip can be loaded.
                            mediaPlayer.reset(); // Reset the MediaPlayer for the new resource
                            if (currentIndex < verses.size()) {
                                try {
                                    // openRawResourceFd gives a descriptor plus a start offset and
                                    // length; passing all three to setDataSource selects just this
                                    // clip's bytes.
                                    @SuppressLint("ResourceType") AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(audioResIds[currentIndex]);
                                    if (assetFileDescriptor != null) {
                                        mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                                        assetFileDescriptor.close();
                                        // prepare blocks until the clip is ready, so start does
                                        // not run early.
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();
                                    }
                                } catch (Exception e) {
                                    // A failure to load the next clip surfaces only as a short
                                    // Toast showing the exception. No clip is started, so no
                                    // further completion follows and playback halts at that point.
                                    Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Reached after the last row's clip ends, when no next clip
                                // exists.
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                }
                                // Reset, then release, so the field is cleared.
                                mediaPlayer.reset();
                                // This acts on the field holding the same player, so finishing the
                                // sura also abandons the audio focus taken on tap.
                                releasePlayer();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * These fixed answers make the controller offer pause and both seek directions for every clip.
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

    /**
     * A constant 0 is reported whether a player exists or not; getBufferPercentage below does the
     * same.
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
        // Before the first tap or after a release the field is null, and the controller then reads
        // position 0 instead of querying a freed player.
        if (mediaPlayer != null)
            return mediaPlayer.getCurrentPosition();
        else
            return 0;
    }

    @Override
    public int getDuration() {
        // Duration likewise falls back to 0 when no clip is loaded.
        if (mediaPlayer != null)
            return mediaPlayer.getDuration();
        else
            return 0;
    }

    @Override
    public boolean isPlaying() {
        // The null test runs first, so isPlaying is never called once the field has been cleared.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        // Pause from the controller is ignored when nothing is loaded.
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    @Override
    public void seekTo(int pos) {
        // Seeking is forwarded only when a player exists; pos is passed through unchanged.
        if (mediaPlayer != null)
            mediaPlayer.seekTo(pos);
    }

    @Override
    public void start() {
        // Resumes the currently loaded clip. It does not start a new run, which only a list tap
        // can do.
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

}
