/*
 * Shows a list of nine verses and plays their recordings one after another, starting from
 * whichever row is tapped. A tap releases any current player, asks for transient audio focus and,
 * if focus is granted, creates a player for that verse. A completion callback then reuses the same
 * MediaPlayer to load each following entry of rawResIds until the list ends. The activity is also
 * the MediaPlayerControl behind a MediaController anchored to the list, so the controller's
 * buttons go through the null-checked playback methods. Focus changes pause, resume or release the
 * shared player, and releasePlayer is where it is freed and focus is given up.
 */
package platform.tnts.tecvidogren.dualar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import platform.tnts.tecvidogren.R;

public class SureBeyyine extends AppCompatActivity implements MediaController.MediaPlayerControl {

    private ListView verseList;
    private MediaController mediaController;
    /**
     * Set on each tap and used only to pick the audio of the first verse played; later verses are
     * looked up by currentIndex instead.
     */
    private Verse currentVerse;
    private MediaPlayer player;
    /**
     * The completion callback indexes this array with currentIndex, so its order and length must
     * match the verses list built in onCreate. Otherwise the audio that plays after a tapped row
     * will not belong to the next row shown.
     */
    private final int[] rawResIds = {
            R.raw.q98a,
            R.raw.q98b,
            R.raw.q98c,
            R.raw.q98d,
            R.raw.q98e,
            R.raw.q98f,
            R.raw.q98g,
            R.raw.q98h,
            R.raw.q98i

    };
    /**
     * Position of the verse now playing: set to the tapped row and raised by one on each
     * completion, so it reaches verses.size() after the last verse.
     */
    private int currentIndex;
    private AudioManager audioManager;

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

    /**
     * Playback comes from packaged raw resources, so buffering is always reported as 0.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * These controller queries return 0 or false when no player exists, because the controller can
     * poll between a release and the next tap.
     */
    @Override
    public int getCurrentPosition() {
        return (player != null ? player.getCurrentPosition() : 0);
    }

    @Override
    public int getDuration() {
        return (player != null ? player.getDuration() : 0);
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Called before each new tap, on back, on destroy, on permanent focus loss and after the last
     * verse. The null check makes repeated calls harmless. Setting the field to null is what the
     * other methods test to know that nothing is loaded.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            // Focus is abandoned only when a player existed, which matches the request made before
            // each player is created.
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    @Override
    public void seekTo(int i) {
        if (player != null) {
            player.seekTo(i);
        }
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Releases here so that audio stops at once rather than waiting for onDestroy; the second
     * releasePlayer call there then does nothing.
     */
    @Override
    public void onBackPressed() {
        releasePlayer();
        finish();
    }

    /**
     * Regaining focus resumes, a permanent loss frees the player and its focus, and a transient
     * loss (including one where ducking is allowed) pauses instead of lowering the volume.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = i -> {
        switch (i) {
            case AudioManager.AUDIOFOCUS_GAIN -> player.start();
            case AudioManager.AUDIOFOCUS_LOSS -> releasePlayer();
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                player.pause();
                // Seeking to the position just paused at keeps the resume point that start()
                // continues from when focus returns.
                player.seekTo(player.getCurrentPosition());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Window features must be requested before setContentView, so these two calls have to stay
        // above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_quran_main);


        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        verseList = findViewById(R.id.lstQuran);
        // Each entry passes a label, the Arabic text, its translation and a raw audio id; the ids
        // follow the same order as rawResIds, which keeps tap and auto-advance consistent.
        ArrayList<Verse> verses = new ArrayList<>();
        verses.add(new Verse(" besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahmân ve Rahîm olan Allah’ın adıyla...", R.raw.q98a));
        verses.add(new Verse(" 1 ", " \u0644\u064e\u0645\u0652 \u064a\u064e\u0643\u064f\u0646\u0650 \u0627\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0643\u064e\u0641\u064e\u0631\u064f\u0648\u0627 \u0645\u0650\u0646\u0652 \u0627\u064e\u0647\u0652\u0644\u0650 \u0627\u0644\u0652\u0643\u0650\u062a\u064e\u0627\u0628\u0650 \u0648\u064e\u0627\u0644\u0652\u0645\u064f\u0634\u0652\u0631\u0650\u0643\u06ea\u064a\u0646\u064e \u0645\u064f\u0646\u0652\u0641\u064e\u0643\u0651\u06ea\u064a\u0646\u064e \u062d\u064e\u062a\u0651\u0670\u0649 \u062a\u064e\u0623\u0652\u062a\u0650\u064a\u064e\u0647\u064f\u0645\u064f \u0627\u0644\u0652\u0628\u064e\u064a\u0650\u0651\u0646\u064e\u0629\u064f\u06d9  \ufd3f\u0661\ufd3e", "﴾1﴿ Kitab ehlinden ve müşriklerden inkâr edenler, kendilerine beyyine (apaçık delil) gelinceye kadar (bulundukları dinden) ayrılacak kimseler değildi.", R.raw.q98b));
        verses.add(new Verse(" 2 ", "  \u0631\u064e\u0633\u064f\u0648\u0644\u064c \u0645\u0650\u0646\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u064a\u064e\u062a\u0652\u0644\u064f\u0648\u0627 \u0635\u064f\u062d\u064f\u0641\u0627\u064b \u0645\u064f\u0637\u064e\u0647\u0651\u064e\u0631\u064e\u0629\u064b\u06d9\ufd3f\u0662\ufd3e", "﴾2﴿ (İstedikleri bu delil) Allah tarafından gönderilmiş bir peygamberdir ki, (onlara) temiz kılınmış sahîfeleri (Kur’ân’ı) okur.", R.raw.q98c));
        verses.add(new Verse(" 3 ", " \u0641\u06ea\u064a\u0647\u064e\u0627 \u0643\u064f\u062a\u064f\u0628\u064c \u0642\u064e\u064a\u0650\u0651\u0645\u064e\u0629\u064c\u06dc \ufd3f\u0663\ufd3e", "﴾3﴿ Onda dosdoğru yazılar (hükümler) vardır.", R.raw.q98d));
        verses.add(new Verse(" 4 ", " \u0648\u064e\u0645\u064e\u0627 \u062a\u064e\u0641\u064e\u0631\u0651\u064e\u0642\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0627\u064f\u0648\u06eb\u062a\u064f\u0648\u0627 \u0627\u0644\u0652\u0643\u0650\u062a\u064e\u0627\u0628\u064e \u0627\u0650\u0644\u0651\u064e\u0627 \u0645\u0650\u0646\u0652 \u0628\u064e\u0639\u0652\u062f\u0650 \u0645\u064e\u0627 \u062c\u064e\u0653\u0627\u0621\u064e\u062a\u0652\u0647\u064f\u0645\u064f \u0627\u0644\u0652\u0628\u064e\u064a\u0651\u0650\u0646\u064e\u0629\u064f\u06dc\ufd3f\u0664\ufd3e", "﴾4﴿ Böyleyken o kitab verilenler, ancak kendilerine o apaçık delil geldikten sonra ayrılığa düştü.", R.raw.q98e));
        verses.add(new Verse(" 5 ", " \u0648\u064e\u0645\u064e\u0653\u0627 \u0627\u064f\u0645\u0650\u0631\u064f\u0653\u0648\u0627 \u0627\u0650\u0644\u0651\u064e\u0627 \u0644\u0650\u064a\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u0648\u0627 \u0627\u0644\u0644\u0651\u0670\u0647\u064e \u0645\u064f\u062e\u0652\u0644\u0650\u0635\u06ea\u064a\u0646\u064e \u0644\u064e\u0647\u064f \u0627\u0644\u062f\u0651\u06ea\u064a\u0646\u064e \u062d\u064f\u0646\u064e\u0641\u064e\u0653\u0627\u0621\u064e \u0648\u064e\u064a\u064f\u0642\u06ea\u064a\u0645\u064f\u0648\u0627 \u0627\u0644\u0635\u0651\u064e\u0644\u0670\u0648\u0629\u064e \u0648\u064e\u064a\u064f\u0624\u0652\u062a\u064f\u0648\u0627 \u0627\u0644\u0632\u0651\u064e\u0643\u0670\u0648\u0629\u064e \u0648\u064e\u0630\u0670\u0644\u0650\u0643\u064e \u062f\u06ea\u064a\u0646\u064f \u0627\u0644\u0652\u0642\u064e\u064a\u0651\u0650\u0645\u064e\u0629\u0650\u06dc \ufd3f\u0665\ufd3e", "﴾5﴿ Hâlbuki (onlara) ancak, dinde ihlâslı (samîmî) kimseler, hakka yönelmişler olarak O’nun (rızâsı) için yalnız Allah’a kulluk etmeleri, namazı hakkıyla edâ etmeleri ve zekât vermeleri emrolunmuştu. İşte bu ise, doğru dindir!", R.raw.q98f));
        verses.add(new Verse(" 6 ", " \u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0643\u064e\u0641\u064e\u0631\u064f\u0648\u0627 \u0645\u0650\u0646\u0652 \u0627\u064e\u0647\u0652\u0644\u0650 \u0627\u0644\u0652\u0643\u0650\u062a\u064e\u0627\u0628\u0650 \u0648\u064e\u0627\u0644\u0652\u0645\u064f\u0634\u0652\u0631\u0650\u0643\u06ea\u064a\u0646\u064e \u0641\u06ea\u064a \u0646\u064e\u0627\u0631\u0650 \u062c\u064e\u0647\u064e\u0646\u0651\u064e\u0645\u064e \u062e\u064e\u0627\u0644\u0650\u062f\u06ea\u064a\u0646\u064e \u0641\u06ea\u064a\u0647\u064e\u0627\u06dc \u0627\u064f\u0648\u06ec\u0644\u0670\u0653\u0626\u0650\u0643\u064e \u0647\u064f\u0645\u0652 \u0634\u064e\u0631\u0651\u064f \u0627\u0644\u0652\u0628\u064e\u0631\u0650\u064a\u0651\u064e\u0629\u0650\u06dc \ufd3f\u0666\ufd3e", "﴾6﴿ Şüphesiz ki kitab ehlinden ve müşriklerden inkâr edenler, Cehennem ateşindedirler; orada ebedî olarak kalıcıdırlar. İşte mahlûkatın en şerlisi ancak onlardır!", R.raw.q98g));
        verses.add(new Verse(" 7 ", " \u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0627\u0670\u0645\u064e\u0646\u064f\u0648\u0627 \u0648\u064e\u0639\u064e\u0645\u0650\u0644\u064f\u0648\u0627 \u0627\u0644\u0635\u0651\u064e\u0627\u0644\u0650\u062d\u064e\u0627\u062a\u0650\u06d9 \u0627\u064f\u0648\u06ec\u0644\u0670\u0653\u0626\u0650\u0643\u064e \u0647\u064f\u0645\u0652 \u062e\u064e\u064a\u0652\u0631\u064f \u0627\u0644\u0652\u0628\u064e\u0631\u0650\u064a\u0651\u064e\u0629\u0650\u06dc \ufd3f\u0667\ufd3e", "﴾7﴿ Şüphesiz ki îmân edip sâlih ameller işleyenler var ya, işte mahlûkatın en hayırlısı (da) ancak onlardır!", R.raw.q98h));
        verses.add(new Verse(" 8 ", " \u062c\u064e\u0632\u064e\u0653\u0627\u0624\u064f\u06ec\u0647\u064f\u0645\u0652 \u0639\u0650\u0646\u0652\u062f\u064e \u0631\u064e\u0628\u0650\u0651\u0647\u0650\u0645\u0652 \u062c\u064e\u0646\u0651\u064e\u0627\u062a\u064f \u0639\u064e\u062f\u0652\u0646\u064d \u062a\u064e\u062c\u0652\u0631\u06ea\u064a \u0645\u0650\u0646\u0652 \u062a\u064e\u062d\u0652\u062a\u0650\u0647\u064e\u0627 \u0627\u0644\u0652\u0627\u064e\u0646\u0652\u0647\u064e\u0627\u0631\u064f \u062e\u064e\u0627\u0644\u0650\u062f\u06ea\u064a\u0646\u064e \u0641\u06ea\u064a\u0647\u064e\u0653\u0627 \u0627\u064e\u0628\u064e\u062f\u0627\u064b\u06dc \u0631\u064e\u0636\u0650\u064a\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u064f \u0639\u064e\u0646\u0652\u0647\u064f\u0645\u0652 \u0648\u064e\u0631\u064e\u0636\u064f\u0648\u0627 \u0639\u064e\u0646\u0652\u0647\u064f\u06dc \u0630\u0670\u0644\u0650\u0643\u064e \u0644\u0650\u0645\u064e\u0646\u0652 \u062e\u064e\u0634\u0650\u064a\u064e \u0631\u064e\u0628\u0651\u064e\u0647\u064f \ufd3f\u0668\ufd3e", "﴾8﴿ Onların Rableri katındaki mükâfâtı, altlarından ırmaklar akan Adn Cennetleridir; orada ebedî olarak devamlı kalıcıdırlar. Allah onlardan râzı olmuştur ve (onlar da) O’ndan râzı olmuşlardır. İşte bu (karşılık), Rabbisinden korkan kimseler içindir.", R.raw.q98i));
        VerseAdapter verseAdapter = new VerseAdapter(this, verses);
        verseList.setAdapter(verseAdapter);
        mediaController = new MediaController(this);
        // The activity itself supplies position, duration and play state, so the controller's seek
        // bar reads the current player through the methods above.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(verseList);
        mediaController.setEnabled(true);

        // Handles a row tap: any earlier player is freed first, so only one recording plays and
        // one focus request is held.
        AdapterView.OnItemClickListener listener = (parent, view, position, id) -> {
            releasePlayer();
            currentVerse = verses.get(position);
            currentIndex = position;
            // Transient focus is requested because each recitation is short and other audio can
            // resume after it.
            int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            // If focus is refused, the verse and index are still updated but no player is created,
            // so the controller stays hidden.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // Reinstalled on every granted tap. Returning false lets the list still handle the
                // touch as a click while showing the controller whenever a player exists.
                verseList.setOnTouchListener((view1, motionEvent) -> {
                    if (player != null) {
                        mediaController.show();
                    }
                    return false;
                });
                // create() returns an already prepared player, so start() can follow directly
                // without a prepare call.
                player = MediaPlayer.create(SureBeyyine.this, currentVerse.getAudioResId());
                player.start();

                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Example: a tap on row 6 plays index 6, then completion raises it to 7
                        // and plays rawResIds[7], then to 8. The next completion gives 9, which
                        // equals the list size and ends playback.
                        currentIndex++;
                        // reset() returns the player to its idle state, which setDataSource
                        // requires; the same instance is reused instead of creating a new one.
                        mediaPlayer.reset();

                        if (currentIndex < verses.size()) {
                            try {
                                // Reads the raw resource as a slice of the packaged file, hence
                                // the offset and length passed to setDataSource.
                                AssetFileDescriptor afd = getResources().openRawResourceFd(rawResIds[currentIndex]);
                                if (afd != null) {
                                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                    // The descriptor can be closed once setDataSource has taken
                                    // it, before prepare runs.
                                    afd.close();
                                    // prepare() loads synchronously on this thread before start().
                                    mediaPlayer.prepare();
                                    mediaPlayer.start();
                                }
                            } catch (Exception e) {
                                // Any failure while loading or preparing stops the sequence at
                                // this verse and shows the exception text briefly; the reset
                                // player is kept but not released.
                                Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // After the last verse the player is released and focus abandoned.
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            releasePlayer();
                        }
                    }
                });
            }
        };
        // Nothing plays until a row is tapped; the activity opens silent with the controller
        // unshown.
        verseList.setOnItemClickListener(listener);
    }
}
