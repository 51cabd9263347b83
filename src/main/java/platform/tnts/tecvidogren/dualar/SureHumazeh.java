/*
 * Plays the recitation of a list of verses: each row is one verse, a tap starts that verse's clip,
 * and each finished clip loads the next raw resource into the same MediaPlayer until the list
 * ends. The activity is its own MediaController.MediaPlayerControl, so the on-screen controller
 * drives the single mediaPlayer field through the null-guarded methods below. mediaPlayer,
 * currentIndex and the audio focus hold are shared by the tap handler, the completion callback,
 * the focus listener and releasePlayer, which is the only place that releases the player and
 * abandons focus.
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
 * Serves as the MediaPlayerControl given to mediaController, so the controller's buttons and
 * progress bar call the overrides here.
 */
public class SureHumazeh extends AppCompatActivity implements MediaController.MediaPlayerControl {
    private ListView listView;
    /**
     * Set on each tap and read only to pick the first clip; later clips come from rawResourceIds.
     */
    private Verse currentVerse;
    private MediaPlayer mediaPlayer;
    private MediaController mediaController;
    private AudioManager audioManager;
    /**
     * Row being played: the tap handler sets it and the completion callback advances it, so it
     * must line up with both the verses list and rawResourceIds.
     */
    private int currentIndex;

    /**
     * Auto-advance reads clips from here by index, so this array must list the same resources in
     * the same order as the verses built in onCreate; a shorter array makes the lookup throw,
     * which the completion callback shows as a toast.
     */
    private final int[] rawResourceIds = {
            R.raw.q104a, R.raw.q104b, R.raw.q104c, R.raw.q104d,
            R.raw.q104e, R.raw.q104f, R.raw.q104g, R.raw.q104h,
            R.raw.q104i, R.raw.q104j
    };

    /**
     * Focus is requested just before a player is created and abandoned in releasePlayer or when
     * auto-advance reaches the end of the list. A
     * transient loss pauses and keeps the position, regaining focus resumes, and a permanent loss
     * releases the player.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // Kısa süreli kayıp: Müziği pause yap ve kaldığı yeri kaydet
                mediaPlayer.pause();
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Odak kazanıldı: Müziği başlat
                mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Kalıcı kayıp: Müziği durdur ve kaynakları serbest bırak
                releasePlayer();
            }
        }
    };

    /**
     * The null check lets this run from the back handler, onDestroy, a permanent focus loss and
     * the end of the list without releasing twice; clearing the field makes the controller methods
     * return 0 and false.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            // Focus is abandoned only when a player existed, which matches the request made just
            // before each player is created.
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

    /**
     * Returns 0 when no player exists, before the first tap or after release, so the controller's
     * progress bar still has a value.
     */
    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Releases before finishing so audio stops at once; the later call in onDestroy then finds
     * null and does nothing.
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
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public void seekTo(int position) {
        // Controller seeks are ignored once the player is gone, as with pause and start.
        if (mediaPlayer != null) mediaPlayer.seekTo(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);

        // Verse listesi
        final ArrayList<Verse> verses = new ArrayList<>();
        // Each Verse takes three strings and the raw clip that plays when its row is tapped; the
        // order of these adds sets the indexes that auto-advance follows.
        verses.add(new Verse(
                " \u0627\u0644\u0646\u0627\u0633 ",
                " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ",
                "Rahmân ve Rahîm olan Allah’ın adıyla...",
                R.raw.q104a
        ));
        verses.add(new Verse(
                " 1 ",
                " \u0648\u064e\u064a\u0652\u0644\u064c \u0644\u0650\u0643\u064f\u0644\u0651\u0650 \u0647\u064f\u0645\u064e\u0632\u064e\u0629\u064d \u0644\u064f\u0645\u064e\u0632\u064e\u0629\u064d\u06d9 \ufd3f\u0661\ufd3e ",
                "﴾1﴿ Hümeze olan (insanları arkadan devamlı ayıplayıp çekiştiren), yüzlerine karşı (da onlarla) alay etmeyi âdet edinen her kişinin vay hâline!",
                R.raw.q104b
        ));
        verses.add(new Verse(
                " 2 ",
                " \u0627\u064e\u0644\u0651\u064e\u0630\u06ea\u064a \u062c\u064e\u0645\u064e\u0639\u064e \u0645\u064e\u0627\u0644\u0627\u064b \u0648\u064e\u0639\u064e\u062f\u0651\u064e\u062f\u064e\u0647\u064f\u06d9 \ufd3f\u0662\ufd3e ",
                "﴾2﴿ (Ki o,) bir mal toplayan ve onu sayıp durandır!",
                R.raw.q104c
        ));
        verses.add(new Verse(
                " 3 ",
                " \u064a\u064e\u062d\u0652\u0633\u064e\u0628\u064f \u0627\u064e\u0646\u0651\u064e \u0645\u064e\u0627\u0644\u064e\u0640\u0647\u064f\u0653 \u0627\u064e\u062e\u0652\u0644\u064e\u062f\u064e\u0647\u064f\u06da \ufd3f\u0663\ufd3e ",
                "﴾3﴿ (O,) malının gerçekten kendisini ebedî kılacağını (ölümsüzleştireceğini) sanır!",
                R.raw.q104d
        ));
        verses.add(new Verse(
                " 4 ",
                " \u0643\u064e\u0644\u0651\u064e\u0627 \u0644\u064e\u064a\u064f\u0646\u0652\u0628\u064e\u0630\u064e\u0646\u0651\u064e \u0641\u0650\u064a \u0627\u0644\u0652\u062d\u064f\u0637\u064e\u0645\u064e\u0629\u0650\u06d8 \ufd3f\u0664\ufd3e ",
                "﴾4﴿ Hayır! And olsun ki (o), Hutame’ye atılacaktır!",
                R.raw.q104e
        ));
        verses.add(new Verse(
                " 5 ",
                " \u0648\u064e\u0645\u064e\u0653\u0627 \u0627\u064e\u062f\u0652\u0631\u0670\u064a\u0643\u064e \u0645\u064e\u0627 \u0627\u0644\u0652\u062d\u064f\u0637\u064e\u0645\u064e\u0629\u064f\u06dc \ufd3f\u0665\ufd3e ",
                "﴾5﴿ Nedir o hutame bilir misin?",
                R.raw.q104f
        ));
        verses.add(new Verse(
                " 6 ",
                " \u0646\u064e\u0627\u0631\u064f \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0652\u0645\u064f\u0648\u0642\u064e\u062f\u064e\u0629\u064f\u06d9 \ufd3f\u0666\ufd3e ",
                "﴾6﴿ Allah’ın tutuşturulmuş ateşi!",
                R.raw.q104g
        ));
        verses.add(new Verse(
                " 7 ",
                " \u0627\u064e\u0644\u0651\u064e\u062a\u06ea\u064a \u062a\u064e\u0637\u0651\u064e\u0644\u0650\u0639\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u0627\u064e\u0641\u0652\u0640\u0654\u0650\u062f\u064e\u0629\u0650\u06dc \ufd3f\u0667\ufd3e ",
                "﴾7﴿ Öyle (ateş) ki, kalbleri kaplar (ta içine işler!)",
                R.raw.q104h
        ));
        verses.add(new Verse(
                " 8 ",
                " \u0627\u0650\u0646\u0651\u064e\u0647\u064e\u0627 \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u0645\u064f\u0624\u0652\u0635\u064e\u062f\u064e\u0629\u064c\u06d9 \ufd3f\u0668\ufd3e ",
                "﴾8-9﴿ Şübhesiz ki o (ateşin kapıları), onların üzerine, uzatılmış direklerle kapatılmıştır!",
                R.raw.q104i
        ));
        verses.add(new Verse(
                " 9 ",
                " \u0641\u06ea\u064a \u0639\u064e\u0645\u064e\u062f\u064d \u0645\u064f\u0645\u064e\u062f\u0651\u064e\u062f\u064e\u0629\u064d \ufd3f\u0669\ufd3e ",
                "﴾8-9﴿ Şübhesiz ki o (ateşin kapıları), onların üzerine, uzatılmış direklerle kapatılmıştır!",
                R.raw.q104j
        ));

        VerseAdapter verseAdapter = new VerseAdapter(this, verses);
        listView.setAdapter(verseAdapter);
        // MediaController'u başlat
        mediaController = new MediaController(this);
        // Binds the controller to this activity's control methods and anchors it over the list.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        // Each tap restarts playback from the tapped row, dropping whatever was playing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Releasing first also abandons the old focus, so the request below starts a new
                // hold.
                releasePlayer();
                currentVerse = verses.get(position);
                currentIndex = position;
                // Ses odağını iste
                final int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // Focus is asked for as a transient gain; if it is refused nothing plays for this
                // tap, and the previous player is already gone.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Replaced on each granted tap; it shows the controller on a touch only while
                    // a player exists.
                    listView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (mediaPlayer != null) {
                                mediaController.show();
                            }
                            // Returning false lets the list still scroll and receive item clicks.
                            return false;
                        }
                    });

                    // MediaPlayer.create returns an already prepared player, so start can follow
                    // directly.
                    mediaPlayer = MediaPlayer.create(SureHumazeh.this, currentVerse.getAudioResId());
                    mediaPlayer.start();

                    // Chains the rest of the list: each completion loads and starts the next clip
                    // in this same player.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @SuppressLint("ClickableViewAccessibility")
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            currentIndex++;
                            // reset returns the finished player to the idle state so setDataSource
                            // can be called on it again.
                            mp.reset();

                            // Example with ten rows: tapping index 8 plays q104i, its completion
                            // makes the index 9 and loads q104j, and the next completion makes it
                            // 10, which fails this test and ends playback.
                            if (currentIndex < verses.size()) {
                                try {
                                    // Opens the clip as a descriptor into the app package; a null
                                    // result leaves the reset player idle.
                                    AssetFileDescriptor afd = getResources().openRawResourceFd(rawResourceIds[currentIndex]);
                                    if (afd != null) {
                                        mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                        // The descriptor is closed once setDataSource has
                                        // returned, before the clip is prepared.
                                        afd.close();
                                        // prepare runs synchronously on the callback thread, so
                                        // start is only reached with a ready clip.
                                        mp.prepare();
                                        mp.start();
                                    }
                                } catch (Exception e) {
                                    // Any load failure, including an index past the array, shows
                                    // the exception text and leaves the chain stopped at this
                                    // clip.
                                    Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // The player is released and mediaPlayer cleared.
                                if (mp.isPlaying()) mp.stop();
                                mp.reset();
                                // mp is the object held in mediaPlayer, so this frees it and gives
                                // up focus.
                                releasePlayer();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The controller's play button resumes the current clip; a press after release does nothing.
     */
    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }
}
