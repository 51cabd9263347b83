/*
 * Shows one sura as a list of verse rows and plays recitation audio for them, with this activity
 * acting as the playback source for an on-screen MediaController. Tapping a row releases any
 * earlier player, asks for transient audio focus and then starts a new MediaPlayer for that row.
 * When each clip ends, the completion listener loads the next clip from rawResIds into the same
 * player and keeps going to the end of the list. The `player` field is the shared state:
 * `releasePlayer`, the focus listener, the touch listener and the controller callbacks all check
 * or clear it, and a null value means nothing is loaded.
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

// Kuran-ı Kerim : Alâk Sûresi
// Arapça metin
// Türkçe karsılık
public class SureAlak  extends AppCompatActivity implements MediaController.MediaPlayerControl{
    //parse the verse elements and output them to the screen
    private ListView verseList;

    //media player
    private MediaPlayer player;
    /**
     * Verse whose audio was started by the most recent tap; it is only used to pick the first
     * clip, and later clips come from `rawResIds`.
     */
    private Verse currentAyah;
    /**
     * Position of the clip now playing. It starts at the tapped row and the completion listener
     * moves it forward, and it indexes both `verses` and `rawResIds`.
     */
    private int currentIndex;

    //media controller
    private MediaController controller;

    //audiomanager
    private AudioManager audioManager;

    // AUDIO 96 [q96a-q96u]
    private final int[] rawResIds  = {
            R.raw.q96a,
            R.raw.q96b,
            R.raw.q96c,
            R.raw.q96d,
            R.raw.q96e,
            R.raw.q96f,
            R.raw.q96g,
            R.raw.q96h,
            R.raw.q96i,
            R.raw.q96j,
            R.raw.q96k,
            R.raw.q96l,
            R.raw.q96m,
            R.raw.q96n,
            R.raw.q96o,
            R.raw.q96p,
            R.raw.q96r,
            R.raw.q96s,
            R.raw.q96t,
            R.raw.q96u
    };

    /**
     * Audio focus is requested only after `releasePlayer` has run on a tap, so this listener
     * always refers to the player created after that request.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {

            // Both kinds of transient loss are handled the same way: playback pauses and the
            // volume is not lowered.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                //pause playback
                player.pause();
                // Seeks to the position just read, so the `start` that follows a regained focus
                // carries on from the same point.
                player.seekTo(player.getCurrentPosition());
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                //resume playback
                player.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                //stop playing
                releasePlayer();
            }
        }
    };

    /**
     * Does nothing when no player exists, so a second call is harmless. Setting the field to null
     * makes the controller callbacks and the touch listener see that nothing is loaded. Focus is
     * abandoned only when a player was actually released.
     */
    private void releasePlayer()
    {
        if (player!=null) {
            player.release();
            player=null;
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * These three return true, so the controller shows its pause, rewind and fast-forward buttons.
     */
    public boolean canPause()
    {
        return true;
    }
    public boolean canSeekBackward()
    {
        return true;
    }
    public boolean canSeekForward()
    {
        return true;
    }
    /**
     * Returns a fixed 0 and does not ask the player for a session id.
     */
    public int getAudioSessionId()
    {
        return 0;
    }
    /**
     * Returns a fixed 0, so the controller's secondary (buffered) progress stays empty. The clips
     * are local raw resources.
     */
    public int getBufferPercentage()
    {
        return 0;
    }
    /**
     * The controller can still ask for the position after the player has been released. In that
     * case 0 is returned and no call is made on a null player.
     */
    public int getCurrentPosition()
    {
        return player != null ? player.getCurrentPosition() : 0;
    }
    /**
     * The duration covers only the clip being played, because each verse is a separate data
     * source. The seek bar therefore restarts with every verse.
     */
    public int getDuration()
    {
        return player != null ? player.getDuration() : 0;
    }
    public boolean isPlaying()
    {
        return player != null && player.isPlaying();
    }
    /**
     * pause, seekTo and start do nothing once the player is released, which can happen while
     * the controller is still on screen.
     */
    public void pause()
    {
        if (player != null) player.pause();
    }
    public void seekTo(int pos)
    {
        if (player != null) player.seekTo(pos);
    }
    public void start()
    {
        if (player != null) player.start();
    }
    /**
     * Releases the player before finishing, so the audio stops at once rather than waiting for
     * `onDestroy`.
     */
    @Override
    public void onBackPressed()
    {
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // When the back button has already released the player, this call finds null and does
        // nothing.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //  WindowManager.LayoutParams.FLAG_FULLSCREEN
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);
        // The audio manager is fetched before any click is possible, because `releasePlayer` uses
        // it to abandon focus.
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        //retrieve list view
        verseList = (ListView) findViewById(R.id.lstQuran);
        //instantiate list
        final ArrayList<Verse> verses = new ArrayList<>();

        // 96 - ALAK
        // AUDIO 96 [q96a-q96u]
        verses.add(new Verse( " besmele "  , " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 "   , "Rahmân ve Rahîm olan Allah’ın adıyla...", R.raw.q96a));
        verses.add(new Verse( " 1 "        , " \u0627\u0650\u0642\u0652\u0631\u064e\u0623\u0652 \u0628\u0650\u0627\u0633\u0652\u0645\u0650 \u0631\u064e\u0628\u0651\u0650\u0643\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a \u062e\u064e\u0644\u064e\u0642\u064e\u06da \ufd3f\u0661\ufd3e "   , "﴾1﴿ Yaratan rabbinin adıyla oku!", R.raw.q96b));
        verses.add(new Verse( " 2 "        , " \u062e\u064e\u0644\u064e\u0642\u064e \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064e \u0645\u0650\u0646\u0652 \u0639\u064e\u0644\u064e\u0642\u064d\u06da \ufd3f\u0662\ufd3e "   , "﴾2﴿ O, insanı alaktan (asılıp tutunan zigottan) yaratmıştır.", R.raw.q96c));
        // Verses 3, 4 and 5 carry the same meaning string, and so do 6–7 and 9–10. Each row in
        // such a group therefore shows the combined meaning.
        verses.add(new Verse( " 3 "        , " \u0627\u0650\u0642\u0652\u0631\u064e\u0623\u0652 \u0648\u064e\u0631\u064e\u0628\u0651\u064f\u0643\u064e \u0627\u0644\u0652\u0627\u064e\u0643\u0652\u0631\u064e\u0645\u064f\u06d9 \ufd3f\u0663\ufd3e "   , "﴾3-5﴿ Oku! Kalemle (yazmayı) öğreten, (böylece) insana bilmediğini bildiren rabbin sonsuz kerem sahibidir.", R.raw.q96d));
        verses.add(new Verse( " 4 "        , " \u0627\u064e\u0644\u0651\u064e\u0630\u06ea\u064a \u0639\u064e\u0644\u0651\u064e\u0645\u064e \u0628\u0650\u0627\u0644\u0652\u0642\u064e\u0644\u064e\u0645\u0650\u06d9 \ufd3f\u0664\ufd3e "   , "﴾3-5﴿ Oku! Kalemle (yazmayı) öğreten, (böylece) insana bilmediğini bildiren rabbin sonsuz kerem sahibidir.", R.raw.q96e));
        verses.add(new Verse( " 5 "        , " \u0639\u064e\u0644\u0651\u064e\u0645\u064e \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064e \u0645\u064e\u0627 \u0644\u064e\u0645\u0652 \u064a\u064e\u0639\u0652\u0644\u064e\u0645\u0652\u06dc \ufd3f\u0665\ufd3e "   , "﴾3-5﴿ Oku! Kalemle (yazmayı) öğreten, (böylece) insana bilmediğini bildiren rabbin sonsuz kerem sahibidir.", R.raw.q96f));
        verses.add(new Verse( " 6 "        , " \u0643\u064e\u0644\u0651\u064e\u0653\u0627 \u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064e \u0644\u064e\u064a\u064e\u0637\u0652\u063a\u0670\u0649\u06d9 \ufd3f\u0666\ufd3e "   , "﴾6-7﴿ Hayır! Gerçek şu ki insan, kendini kendine yeterli görerek çizgiyi aşar.", R.raw.q96g));
        verses.add(new Verse( " 7 "        , "  \u0627\u064e\u0646\u0652 \u0631\u064e\u0627\u0670\u0647\u064f \u0627\u0633\u0652\u062a\u064e\u063a\u0652\u0646\u0670\u0649\u06dc \ufd3f\u0667\ufd3e "   , "﴾6-7﴿ Hayır! Gerçek şu ki insan, kendini kendine yeterli görerek çizgiyi aşar.", R.raw.q96h));
        verses.add(new Verse( " 8 "        , " \u0627\u0650\u0646\u0651\u064e \u0627\u0650\u0644\u0670\u0649 \u0631\u064e\u0628\u0651\u0650\u0643\u064e \u0627\u0644\u0631\u0651\u064f\u062c\u0652\u0639\u0670\u0649\u06dc \ufd3f\u0668\ufd3e "   , "﴾8﴿ Oysa (kuldaki) her şey yalnız rabbine aittir (O’na dönecektir).", R.raw.q96i));
        verses.add(new Verse( " 9 "        , " \u0627\u064e\u0631\u064e\u0627\u064e\u064a\u0652\u062a\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a \u064a\u064e\u0646\u0652\u0647\u0670\u0649\u06d9 \ufd3f\u0669\ufd3e "   , "﴾9-10﴿ Gördün mü, bir kulu namaz kılarken engelleyen o adamı?", R.raw.q96j));
        verses.add(new Verse( " 10 "       , " \u0639\u064e\u0628\u0652\u062f\u0627\u064b \u0627\u0650\u0630\u064e\u0627 \u0635\u064e\u0644\u0651\u0670\u0649\u06dc \ufd3f\u0661\u0660\ufd3e "   , "﴾9-10﴿ Gördün mü, bir kulu namaz kılarken engelleyen o adamı?", R.raw.q96k));
        verses.add(new Verse( " 11 "       , " \u0627\u064e\u0631\u064e\u0627\u064e\u064a\u0652\u062a\u064e \u0627\u0650\u0646\u0652 \u0643\u064e\u0627\u0646\u064e \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u0647\u064f\u062f\u0670\u0649\u06d9 \ufd3f\u0661\u0661\ufd3e "   , "﴾11﴿ Peki, düşündün mü (ey inkârcı), ya o kul doğru yolda ise?", R.raw.q96l));
        verses.add(new Verse( " 12 "       , " \u0627\u064e\u0648\u0652 \u0627\u064e\u0645\u064e\u0631\u064e \u0628\u0650\u0627\u0644\u062a\u0651\u064e\u0642\u0652\u0648\u0670\u0649\u06dc \ufd3f\u0661\u0662\ufd3e "   , "﴾12﴿ Yahut günahtan sakınmaya çağırıyorsa!", R.raw.q96m));
        verses.add(new Verse( " 13 "       , " \u0627\u064e\u0631\u064e\u0627\u064e\u064a\u0652\u062a\u064e \u0627\u0650\u0646\u0652 \u0643\u064e\u0630\u0651\u064e\u0628\u064e \u0648\u064e\u062a\u064e\u0648\u064e\u0644\u0651\u0670\u0649\u06dc \ufd3f\u0661\u0663\ufd3e "   , "﴾13﴿ Düşündün mü (ey resulüm), ya o adam hakkı inkâr ediyor, sırt çeviriyorsa!", R.raw.q96n));
        verses.add(new Verse( " 14 "       , " \u0627\u064e\u0644\u064e\u0645\u0652 \u064a\u064e\u0639\u0652\u0644\u064e\u0645\u0652 \u0628\u0650\u0627\u064e\u0646\u0651\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u064e \u064a\u064e\u0631\u0670\u0649\u06dc \ufd3f\u0661\u0664\ufd3e "   , "﴾14﴿ Allah’ın her şeyi gördüğünü bilmiyor mu o?", R.raw.q96o));
        verses.add(new Verse( " 15 "       , " \u0643\u064e\u0644\u0651\u064e\u0627 \u0644\u064e\u0626\u0650\u0646\u0652 \u0644\u064e\u0645\u0652 \u064a\u064e\u0646\u0652\u062a\u064e\u0647\u0650\u06ec \u0644\u064e\u0646\u064e\u0633\u0652\u0641\u064e\u0639\u0627\u064b \u0628\u0650\u0627\u0644\u0646\u0651\u064e\u0627\u0635\u0650\u064a\u064e\u0629\u0650\u06d9 \ufd3f\u0661\u0665\ufd3e "   , "﴾15﴿ Hayır, hayır! Eğer vazgeçmezse mutlaka onu perçeminden yakalayıp sürükleriz!", R.raw.q96p));
        verses.add(new Verse( " 16 "       , " \u0646\u064e\u0627\u0635\u0650\u064a\u064e\u0629\u064d \u0643\u064e\u0627\u0630\u0650\u0628\u064e\u0629\u064d \u062e\u064e\u0627\u0637\u0650\u0626\u064e\u0629\u064d\u06da \ufd3f\u0661\u0666\ufd3e "   , "﴾16﴿ O yalancı, günahkâr perçeminden!", R.raw.q96r));
        verses.add(new Verse( " 17 "       , " \u0641\u064e\u0644\u0652\u064a\u064e\u062f\u0652\u0639\u064f \u0646\u064e\u0627\u062f\u0650\u064a\u064e\u0647\u064f\u06d9 \ufd3f\u0661\u0667\ufd3e "   , "﴾17﴿ O hemen kurultayını çağırsın.", R.raw.q96s));
        verses.add(new Verse( " 18 "       , " \u0633\u064e\u0646\u064e\u062f\u0652\u0639\u064f \u0627\u0644\u0632\u0651\u064e\u0628\u064e\u0627\u0646\u0650\u064a\u064e\u0629\u064e\u06d9 \ufd3f\u0661\u0668\ufd3e "   , "﴾18﴿ Biz de zebânileri çağıracağız!", R.raw.q96t));
        verses.add(new Verse( " 19 "       , " \u0643\u064e\u0644\u0651\u064e\u0627\u06dc \u0644\u064e\u0627 \u062a\u064f\u0637\u0650\u0639\u0652\u0647\u064f \u0648\u064e\u0627\u0633\u0652\u062c\u064f\u062f\u0652 \u0648\u064e\u0627\u0642\u0652\u062a\u064e\u0631\u0650\u0628\u0652 \ufd3f\u0661\u0669\ufd3e "   , "﴾19﴿ Sakın onun isteğine uyma! Secdeye kapan ve Allah’a yakınlaş.", R.raw.q96u));
        //create and set adapter to list
        VerseAdapter verseAdt = new VerseAdapter(this, verses);
        // Each list position is the same as the index into `verses`, and the click listener relies
        // on that.
        verseList.setAdapter(verseAdt);
        //setup controller
        controller = new MediaController(this);
        // The controller sends its buttons to this activity, so every action goes through the
        // null-guarded control methods above.
        controller.setMediaPlayer(this);
        // The anchor view sets where the controller bar appears on screen.
        controller.setAnchorView(verseList);
        controller.setEnabled(true);
        // A tap stops any clip that is playing, including a chain started by an earlier tap, and
        // then starts a new chain from the tapped row.
        verseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //get the current ayah
                releasePlayer();
                // The tapped position is saved before focus is requested. If focus is refused,
                // nothing plays, and the earlier player has already been released.
                currentAyah = verses.get(position);
                currentIndex=position;
                // `AUDIOFOCUS_GAIN_TRANSIENT` asks for focus for a short time only. Other apps can
                // get it back once it is abandoned after the last verse or on release.
                int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //show controller
                    verseList.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event)
                        {
                            // A new touch listener replaces the old one on each granted tap. It
                            // shows the controller only while a player exists and returns false,
                            // so the list still receives the touch for clicks and scrolling.
                            if (player != null)
                                controller.show();
                            return false;
                        }
                    });
                    //play ayah
                    player = MediaPlayer.create(SureAlak.this, currentAyah.getRawResId());
                    // The first clip is started here. The next clips reuse this same player object
                    // through the completion listener.
                    player.start();
                    //on completion
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        // Reusing `mp` means the `player` field, the controller and the focus
                        // listener go on pointing at the chained playback.
                        @SuppressLint("ClickableViewAccessibility")
                        public void onCompletion(MediaPlayer mp)
                        {
                            // Example: after a tap on row 17, the first completion sets the index
                            // to 18. Since 18 < 20, the clip at `rawResIds[18]` plays next. After
                            // row 19 finishes, the index is 20, and the else branch runs.
                            currentIndex+=1;
                            // `reset` puts the player back in the idle state. `setDataSource` is
                            // only accepted in that state, so this call must come before loading
                            // the next clip.
                            mp.reset();
                            if (currentIndex<verses.size()) {
                                try {
                                    AssetFileDescriptor afd;
                                    // `rawResIds` must list the clips in the same order and number
                                    // as `verses` (20 each). Otherwise the chain plays the wrong
                                    // clip or goes past the end of the array.
                                    afd = getResources().openRawResourceFd(rawResIds [currentIndex]); // open the next raw audio resource
                                    if (afd == null) return;
                                    // The offset and length are needed because a raw resource
                                    // descriptor points into a larger package file, not at a file
                                    // of its own.
                                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                    // The descriptor can be closed as soon as `setDataSource`
                                    // returns, because the player keeps its own reference.
                                    afd.close();
                                    // `prepare` is synchronous. It is used here because the clip
                                    // is a local resource and `start` has to follow right after.
                                    mp.prepare();
                                    mp.start();
                                }
                                catch (Exception ex) {
                                    // Any failure is shown as a short toast, and the chain stops
                                    // there. The player stays reset but is not released, so the
                                    // field is still non-null.
                                    Toast.makeText(getApplicationContext(), String.valueOf(ex), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // After the last verse the player is reset and then released, and
                                // audio focus is abandoned. The player field becomes null, so
                                // touches no longer show the controller.
                                if(mp.isPlaying()) mp.stop();
                                // The player is reset before release, so it goes back to idle
                                // whether or not it was stopped.
                                mp.reset();
                                // This clears the field and abandons focus. The controller and the
                                // touch listener then treat nothing as loaded until the next tap.
                                releasePlayer();
                            }
                        }
                    });
                }
            }
        });
    }
}
