/*
 * Shows the verses of one sura as a list, each row pairing the text and translation with its own
 * audio clip, and plays those clips through an Android MediaPlayer. The activity implements
 * MediaController.MediaPlayerControl itself, so the on-screen controller drives playback through
 * it and never holds the player directly. mediaPlayer is shared by the control methods, the
 * audio-focus listener and stopPlayback, and may be null at any time. onCreate builds the list,
 * adapter, controller and click listener in that order. Back press, destruction and a permanent
 * focus loss all go through stopPlayback, which releases the player and gives up audio focus.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import platform.tnts.tecvidogren.R;

/**
 * Because the controller calls these interface methods on the activity rather than on a player,
 * the controller stays valid when the player is released and its field set to null.
 */
public class SureAlak extends AppCompatActivity implements MediaController.MediaPlayerControl {
    /**
     * Audio clips indexed by list position. Count and order must match the items built in
     * onCreate, because auto-advance reads the next clip from here by currentIndex rather than
     * from the SuraInfo.
     */
    final int[] verseRawIds = {
            R.raw.q96a, R.raw.q96b, R.raw.q96c, R.raw.q96d,
            R.raw.q96e, R.raw.q96f, R.raw.q96g, R.raw.q96h,
            R.raw.q96i, R.raw.q96j, R.raw.q96k, R.raw.q96l,
            R.raw.q96m, R.raw.q96n, R.raw.q96o, R.raw.q96p,
            R.raw.q96r, R.raw.q96s, R.raw.q96t, R.raw.q96u
    };
    /**
     * Obtained in onCreate; stopPlayback dereferences it, so it must be set before any player can
     * exist.
     */
    AudioManager audioManager;
    ListView listView;
    /**
     * Null whenever no clip is loaded; the control methods below check for null before touching
     * it.
     */
    MediaPlayer mediaPlayer;
    MediaController mediaController;
    SuraInfo currentVerse;
    /**
     * Position in the verse list of the clip last started. The completion listener advances it, so
     * after the last verse it ends equal to the list size.
     */
    int currentIndex;
    /**
     * Kept as one final instance because abandonAudioFocus in stopPlayback identifies the focus
     * request by this listener object.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        // Only the three cases below act; any other focus change, such as a transient gain, is
        // ignored.
        public void onAudioFocusChange(int focusChange) {
            // A "can duck" loss is handled like a full transient loss: playback pauses instead of
            // lowering volume.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // Transient loss: pause and keep the current position
                SureAlak.this.mediaPlayer.pause();
                // Seeking to the position just read leaves the player parked exactly where it
                // paused, so a later start resumes there.
                SureAlak.this.mediaPlayer.seekTo(SureAlak.this.mediaPlayer.getCurrentPosition());
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Focus regained after a transient loss resumes from the paused position.
                SureAlak.this.mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Permanent loss releases the player and gives up focus, as if the user had
                // stopped.
                SureAlak.this.stopPlayback();
            }
        }
    };

    /**
     * Releases the player and abandons focus only when a player exists, so repeated calls are
     * harmless. It leaves mediaPlayer null, which the getters below must handle.
     */
    void stopPlayback() {
        if (this.mediaPlayer != null) {
            // Release comes first, and the field is cleared right after it, so no method reaches a
            // released player through this field.
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            // Giving up focus here also stops further focus callbacks for this listener.
            this.audioManager.abandonAudioFocus(this.audioFocusListener);
        }
    }

    /**
     * The controller shows its pause button only because this returns true. A pause with no player
     * is ignored in pause().
     */
    public boolean canPause() {
        return true;
    }

    /**
     * Enabling both seek directions lets the controller's rewind and fast-forward buttons call
     * seekTo, which does nothing when no player exists.
     */
    public boolean canSeekBackward() {
        return true;
    }

    public boolean canSeekForward() {
        return true;
    }

    /**
     * Reports session 0 no matter which clip is loaded.
     */
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * The clips are raw resources packaged with the app, so 0 is returned and no buffering
     * progress is shown.
     */
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * The controller may poll while no player exists, before the first click or after
     * stopPlayback, so null reads as position 0.
     */
    public int getCurrentPosition() {
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Same null guard: duration 0 when nothing is loaded.
     */
    public int getDuration() {
        return this.mediaPlayer != null ? this.mediaPlayer.getDuration() : 0;
    }

    /**
     * Reports not playing when no player exists, so the controller shows its play state.
     */
    public boolean isPlaying() {
        return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    }

    /**
     * Release before finishing so audio does not keep playing after the screen closes.
     */
    public void onBackPressed() {
        stopPlayback();
        // finish runs after the player is released, so no clip is still playing while the activity
        // closes.
        finish();
    }

    /**
     * Also covers destruction the system starts itself. If a back press already ran stopPlayback,
     * the null guard makes this second call do nothing.
     */
    protected void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    /**
     * No player is created here. mediaPlayer stays null until a verse is played, and the
     * controller's methods handle that state.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both must be set before setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen hides the status bar so the list has the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be inflated before findViewById can find the list.
        setContentView(R.layout.activity_quran_main);
        // Stored now because stopPlayback uses it to give up audio focus.
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.listView = findViewById(R.id.lstQuran);
        // Row 0 is the besmele, so list position i holds verse i and plays verseRawIds[i].
        ArrayList<SuraInfo> verses = new ArrayList<>();
        // Each row's fourth argument is the raw clip for that verse. It matches verseRawIds at the
        // same index, from q96a at position 0 through q96u at position 19. Both sequences go from
        // q96p straight to q96r, so they stay aligned: 20 entries in each.
        verses.add(new SuraInfo(" besmele ",
                                      " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ",
                                      "Rahmân ve Rahîm olan Allah’ın adıyla...",
                                      R.raw.q96a));

        // Row labels carry spaces on both sides. The adapter receives them exactly as written
        // here.
        verses.add(new SuraInfo(" 1 ",
                                      " \u0627\u0650\u0642\u0652\u0631\u064e\u0623\u0652 \u0628\u0650\u0627\u0633\u0652\u0645\u0650 \u0631\u064e\u0628\u0651\u0650\u0643\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a \u062e\u064e\u0644\u064e\u0642\u064e\u06da \ufd3f\u0661\ufd3e ",
                                      "\ufd3e1\ufd3f Yaratan rabbinin adıyla oku!",
                                      R.raw.q96b));

        verses.add(new SuraInfo(" 2 ",
                                      " \u062e\u064e\u0644\u064e\u0642\u064e \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064e \u0645\u0650\u0646\u0652 \u0639\u064e\u0644\u064e\u0642\u064d\u06da \ufd3f\u0662\ufd3e ",
                                      "\ufd3e2\ufd3f O, insanı alaktan (asılıp tutunan zigottan) yaratmıştır.",
                                      R.raw.q96c));

        // Verses translated together (3-5, 6-7, 9-10) repeat the same translation text in each of
        // their rows.
        verses.add(new SuraInfo(" 3 ",
                                      " \u0627\u0650\u0642\u0652\u0631\u064e\u0623\u0652 \u0648\u064e\u0631\u064e\u0628\u0651\u064f\u0643\u064e \u0627\u0644\u0652\u0627\u064e\u0643\u0652\u0631\u064e\u0645\u064f\u06d9 \ufd3f\u0663\ufd3e ",
                                      "\ufd3e3-5\ufd3f Oku! Kalemle (yazmayı) öğreten, (böylece) insana bilmediğini bildiren rabbin sonsuz kerem sahibidir.",
                                      R.raw.q96d));

        verses.add(new SuraInfo(" 4 ",
                                      " \u0627\u064e\u0644\u0651\u064e\u0630\u06ea\u064a \u0639\u064e\u0644\u0651\u064e\u0645\u064e \u0628\u0650\u0627\u0644\u0652\u0642\u064e\u0644\u064e\u0645\u0650\u06d9 \ufd3f\u0664\ufd3e ",
                                      "\ufd3e3-5\ufd3f Oku! Kalemle (yazmayı) öğreten, (böylece) insana bilmediğini bildiren rabbin sonsuz kerem sahibidir.",
                                      R.raw.q96e));

        verses.add(new SuraInfo(" 5 ",
                                      " \u0639\u064e\u0644\u0651\u064e\u0645\u064e \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064e \u0645\u064e\u0627 \u0644\u064e\u0645\u0652 \u064a\u064e\u0639\u0652\u0644\u064e\u0645\u0652\u06dc \ufd3f\u0665\ufd3e ",
                                      "\ufd3e3-5\ufd3f Oku! Kalemle (yazmayı) öğreten, (böylece) insana bilmediğini bildiren rabbin sonsuz kerem sahibidir.",
                                      R.raw.q96f));

        verses.add(new SuraInfo(" 6 ",
                                      " \u0643\u064e\u0644\u0651\u064e\u0653\u0627 \u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064e \u0644\u064e\u064a\u064e\u0637\u0652\u063a\u0670\u0649\u06d9 \ufd3f\u0666\ufd3e ",
                                      "\ufd3e6-7\ufd3f Hayır! Gerçek şu ki insan, kendini kendine yeterli görerek çizgiyi aşar.",
                                      R.raw.q96g));

        verses.add(new SuraInfo(" 7 ",
                                      "  \u0627\u064e\u0646\u0652 \u0631\u064e\u0627\u0670\u0647\u064f \u0627\u0633\u0652\u062a\u064e\u063a\u0652\u0646\u0670\u0649\u06dc \ufd3f\u0667\ufd3e ",
                                      "\ufd3e6-7\ufd3f Hayır! Gerçek şu ki insan, kendini kendine yeterli görerek çizgiyi aşar.",
                                      R.raw.q96h));

        verses.add(new SuraInfo(" 8 ",
                                      " \u0627\u0650\u0646\u0651\u064e \u0627\u0650\u0644\u0670\u0649 \u0631\u064e\u0628\u0651\u0650\u0643\u064e \u0627\u0644\u0631\u0651\u064f\u062c\u0652\u0639\u0670\u0649\u06dc \ufd3f\u0668\ufd3e ",
                                      "\ufd3e8\ufd3f Oysa (kuldaki) her şey yalnız rabbine aittir (O’na dönecektir).",
                                      R.raw.q96i));

        verses.add(new SuraInfo(" 9 ",
                                      " \u0627\u064e\u0631\u064e\u0627\u064e\u064a\u0652\u062a\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a \u064a\u064e\u0646\u0652\u0647\u0670\u0649\u06d9 \ufd3f\u0669\ufd3e ",
                                      "\ufd3e9-10\ufd3f Gördün mü, bir kulu namaz kılarken engelleyen o adamı?",
                                      R.raw.q96j));

        verses.add(new SuraInfo(" 10 ",
                                      " \u0639\u064e\u0628\u0652\u062f\u0627\u064b \u0627\u0650\u0630\u064e\u0627 \u0635\u064e\u0644\u0651\u0670\u0649\u06dc \ufd3f\u0661\u0660\ufd3e ",
                                      "\ufd3e9-10\ufd3f Gördün mü, bir kulu namaz kılarken engelleyen o adamı?",
                                      R.raw.q96k));

        verses.add(new SuraInfo(" 11 ",
                                      " \u0627\u064e\u0631\u064e\u0627\u064e\u064a\u0652\u062a\u064e \u0627\u0650\u0646\u0652 \u0643\u064e\u0627\u0646\u064e \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u0647\u064f\u062f\u0670\u0649\u06d9 \ufd3f\u0661\u0661\ufd3e ",
                                      "\ufd3e11\ufd3f Peki, düşündün mü (ey inkârcı), ya o kul doğru yolda ise?",
                                      R.raw.q96l));

        verses.add(new SuraInfo(" 12 ",
                                      " \u0627\u064e\u0648\u0652 \u0627\u064e\u0645\u064e\u0631\u064e \u0628\u0650\u0627\u0644\u062a\u0651\u064e\u0642\u0652\u0648\u0670\u0649\u06dc \ufd3f\u0661\u0662\ufd3e ",
                                      "\ufd3e12\ufd3f Yahut günahtan sakınmaya çağırıyorsa!",
                                      R.raw.q96m));

        verses.add(new SuraInfo(" 13 ",
                                      " \u0627\u064e\u0631\u064e\u0627\u064e\u064a\u0652\u062a\u064e \u0627\u0650\u0646\u0652 \u0643\u064e\u0630\u0651\u064e\u0628\u064e \u0648\u064e\u062a\u064e\u0648\u064e\u0644\u0651\u0670\u0649\u06dc \ufd3f\u0661\u0663\ufd3e ",
                                      "\ufd3e13\ufd3f Düşündün mü (ey resulüm), ya o adam hakkı inkâr ediyor, sırt çeviriyorsa!",
                                      R.raw.q96n));

        verses.add(new SuraInfo(" 14 ",
                                      " \u0627\u064e\u0644\u064e\u0645\u0652 \u064a\u064e\u0639\u0652\u0644\u064e\u0645\u0652 \u0628\u0650\u0627\u064e\u0646\u0651\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u064e \u064a\u064e\u0631\u0670\u0649\u06dc \ufd3f\u0661\u0664\ufd3e ",
                                      "\ufd3e14\ufd3f Allah’ın her şeyi gördüğünü bilmiyor mu o?",
                                      R.raw.q96o));

        verses.add(new SuraInfo(" 15 ",
                                      " \u0643\u064e\u0644\u0651\u064e\u0627 \u0644\u064e\u0626\u0650\u0646\u0652 \u0644\u064e\u0645\u0652 \u064a\u064e\u0646\u0652\u062a\u064e\u0647\u0650\u06ec \u0644\u064e\u0646\u064e\u0633\u0652\u0641\u064e\u0639\u0627\u064b \u0628\u0650\u0627\u0644\u0646\u0651\u064e\u0627\u0635\u0650\u064a\u064e\u0629\u0650\u06d9 \ufd3f\u0661\u0665\ufd3e ",
                                      "\ufd3e15\ufd3f Hayır, hayır! Eğer vazgeçmezse mutlaka onu perçeminden yakalayıp sürükleriz!",
                                      R.raw.q96p));

        verses.add(new SuraInfo(" 16 ",
                                      " \u0646\u064e\u0627\u0635\u0650\u064a\u064e\u0629\u064d \u0643\u064e\u0627\u0630\u0650\u0628\u064e\u0629\u064d \u062e\u064e\u0627\u0637\u0650\u0626\u064e\u0629\u064d\u06da \ufd3f\u0661\u0666\ufd3e ",
                                      "\ufd3e16\ufd3f O yalancı, günahkâr perçeminden!",
                                      R.raw.q96r));

        verses.add(new SuraInfo(" 17 ",
                                      " \u0641\u064e\u0644\u0652\u064a\u064e\u062f\u0652\u0639\u064f \u0646\u064e\u0627\u062f\u0650\u064a\u064e\u0647\u064f\u06d9 \ufd3f\u0661\u0667\ufd3e ",
                                      "\ufd3e17\ufd3f O hemen kurultayını çağırsın.",
                                      R.raw.q96s));

        verses.add(new SuraInfo(" 18 ",
                                      " \u0633\u064e\u0646\u064e\u062f\u0652\u0639\u064f \u0627\u0644\u0632\u0651\u064e\u0628\u064e\u0627\u0646\u0650\u064a\u064e\u0629\u064e\u06d9 \ufd3f\u0661\u0668\ufd3e ",
                                      "\ufd3e18\ufd3f Biz de zebânileri çağıracağız!",
                                      R.raw.q96t));

        verses.add(new SuraInfo(" 19 ",
                                      " \u0643\u064e\u0644\u0651\u064e\u0627\u06dc \u0644\u064e\u0627 \u062a\u064f\u0637\u0650\u0639\u0652\u0647\u064f \u0648\u064e\u0627\u0633\u0652\u062c\u064f\u062f\u0652 \u0648\u064e\u0627\u0642\u0652\u062a\u064e\u0631\u0650\u0628\u0652 \ufd3f\u0661\u0669\ufd3e ",
                                      "\ufd3e19\ufd3f Sakın onun isteğine uyma! Secdeye kapan ve Allah’a yaklaş.",
                                      R.raw.q96u));

        // The adapter keeps the verses list it receives. The click listener gets the same list, so
        // a row's position picks the same SuraInfo in both.
        SuraListAdapter surahAdapter = new SuraListAdapter(this, verses);
        this.listView.setAdapter(surahAdapter);
        // The controller drives playback through this activity's MediaPlayerControl methods and is
        // anchored to the list.
        this.mediaController = new MediaController(this);
        // After this call the controller reads position, duration and playing state from this
        // activity on each refresh. That is why those getters must survive a null player.
        this.mediaController.setMediaPlayer(this);
        // Anchoring to the list places the controller over the list view when it is shown.
        this.mediaController.setAnchorView(this.listView);
        // Enabled from the start, even with no player, because every control method is a no-op or
        // returns 0 when nothing is loaded.
        mediaController.setEnabled(true);
        // The listener gets the same list the adapter shows, so click positions map to the same
        // items.
        this.listView.setOnItemClickListener(new AlakVerseClickListener(this, surahAdapter, verses));
    }

    /**
     * The controller's pause button ends up here. With no player loaded it does nothing instead of
     * throwing.
     */
    public void pause() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
    }

    /**
     * i is a position in milliseconds, as MediaPlayer.seekTo expects. For example, dragging the
     * controller's bar to the middle of a 4000 ms clip gives i = 2000.
     */
    public void seekTo(int i) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(i);
        }
    }

    /**
     * Pressing play on the controller before any verse is chosen does nothing, because there is no
     * player to start yet.
     */
    public void start() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
    }
}
