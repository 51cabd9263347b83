/*
 * Shows nine verse items in a list, each tied to a raw audio clip, and plays them through one
 * shared MediaPlayer that a MediaController drives through this activity's MediaPlayerControl
 * methods. A click (ZilzalItemClickListener) stops any current clip, requests transient audio
 * focus, creates the player and starts it. ZilzalPlaybackCompletionListener then advances
 * currentIndex and reloads the same player from surahRawResources until the list ends. The fields
 * player, currentIndex and currentSurah are package-visible state shared with those listeners.
 * stopPlayback is the only place the player is released and audio focus given up.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.MediaController;

import java.util.ArrayList;

public class SureZilzal extends androidx.appcompat.app.AppCompatActivity implements MediaController.MediaPlayerControl {

    /**
     * Null whenever no clip is loaded; the control methods below that touch it check for null, so
     * the MediaController can query the activity before any item is clicked or after stopPlayback.
     */
    MediaPlayer player;
    ListView surahList;
    MediaController mediaController;
    AudioManager audioManager;
    SurahItem currentSurah;
    /**
     * Index of the playing item in both the adapter list and surahRawResources; it is set on click
     * and incremented by the completion listener, so after the last clip it equals the list size
     * of 9.
     */
    int currentIndex;
    /**
     * Records whether a transient focus loss interrupted audio that was actually playing, so a
     * later focus gain only resumes what the user had running.
     */
    boolean resumeOnFocusGain;

    /**
     * Must stay in the same order as the items built in onCreate; ZilzalPlaybackCompletionListener looks
     * up the next clip here by currentIndex, so index i must be item i's resource.
     */
    final int[] surahRawResources = new int[]{
            platform.tnts.tecvidogren.R.raw.q99a,
            platform.tnts.tecvidogren.R.raw.q99b,
            platform.tnts.tecvidogren.R.raw.q99c,
            platform.tnts.tecvidogren.R.raw.q99d,
            platform.tnts.tecvidogren.R.raw.q99e,
            platform.tnts.tecvidogren.R.raw.q99f,
            platform.tnts.tecvidogren.R.raw.q99g,
            platform.tnts.tecvidogren.R.raw.q99h,
            platform.tnts.tecvidogren.R.raw.q99i
    };

    /**
     * Abandons focus with the same listener object passed to requestAudioFocus. A second call does
     * nothing because the null check also guards the focus release, so onBackPressed followed by
     * onDestroy stays harmless.
     */
    final void stopPlayback() {

        if (player != null) {

            player.release();
            player = null;

            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    /**
     * Kept as one final instance because abandonAudioFocus identifies the request by the listener
     * that was passed when focus was requested.
     */
    final AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {

            switch (focusChange) {

                case AudioManager.AUDIOFOCUS_GAIN:
                    //resume playback
                    if (player != null && resumeOnFocusGain) {
                        player.start();
                    }
                    // Cleared on every gain, so a flag left over from an earlier pause cannot
                    // restart playback on a later gain.
                    resumeOnFocusGain = false;
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                    //lost focus for an unbounded amount of time:
                    // stop playback and release media player
                    stopPlayback();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, handled like a transient loss

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Lost focus for a short time: pause playback
                    // without releasing the media player
                    resumeOnFocusGain = player.isPlaying();
                    // Pausing keeps the prepared player, so the AUDIOFOCUS_GAIN branch can call
                    // start() and continue from the same position.
                    player.pause();
                    player.seekTo(player.getCurrentPosition());
                    break;
            }
        }
    };

    /*
        Start playing playback
     */
    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    /*
        Pause playback
     */
    @Override
    public void pause() {
        if (player != null) player.pause();
    }

    /*
        Duration of the playback
     */
    @Override
    public int getDuration() {

        // With no player this reports a zero-length clip to the MediaController; the same fallback
        // to 0 is used for the position below.
        return player != null ? player.getDuration() : 0;
    }

    /*
        Current position of the playback
     */
    @Override
    public int getCurrentPosition() {

        return player != null ? player.getCurrentPosition() : 0;
    }

    /*
        Go to the specified position
     */
    @Override
    public void seekTo(int pos) {
        if (player != null) {
            player.seekTo(pos);
        }
    }

    /*
        Check if playback is playing
     */
    @Override
    public boolean isPlaying() {

        return player != null && player.isPlaying();
    }

    /*
        Check if playback can be paused
     */
    @Override
    public boolean canPause() {
        // These three return true in every state; the MediaController reads them to decide which
        // of its pause and seek buttons to enable.
        return true;
    }

    /*
        Check if playback can seek forward
     */
    @Override
    public boolean canSeekForward() {
        return true;
    }

    /*
        Check if playback can seek backward
     */
    @Override
    public boolean canSeekBackward() {
        return true;
    }

    /*
        Get audio session identifier
     */
    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /*
        Get buffering
     */
    @Override
    public int getBufferPercentage() {
        // Fixed at 0 because the clips are local raw resources, so there is no buffering progress
        // to report.
        return 0;
    }

    /*
        Event raised on back pressed
     */
    @Override
    public void onBackPressed() {

        // Releasing before finish() stops the audio at once rather than waiting for onDestroy,
        // which then finds player null and does nothing.
        stopPlayback();

        finish();
    }

    @Override
    protected void onDestroy() {
        // Covers exits other than the back button, such as the system destroying the activity.
        stopPlayback();
        super.onDestroy();
    }

    /*
        Event raised on create
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds the content, so the title
        // and fullscreen setup come first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(platform.tnts.tecvidogren.R.layout.activity_quran_main);

        //used for controlling audio
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //find the list view for the verses
        surahList = findViewById(platform.tnts.tecvidogren.R.id.lstQuran);

        //create verses and add them to the list
        final ArrayList<SurahItem> surahs = new ArrayList<SurahItem>();

        // Each item holds a label, the verse text, its Turkish translation and its clip. The click
        // listener plays the clip stored in the item, but the completion listener reads
        // surahRawResources by index, so the order here must match that array.
        surahs.add(new SurahItem(" besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650  ", " Rahmân ve Rahîm olan Allah’ın adıyla...", platform.tnts.tecvidogren.R.raw.q99a));
        surahs.add(new SurahItem(" 1 ", " \u0627\u0650\u0630\u064e\u0627 \u0632\u064f\u0644\u0652\u0632\u0650\u0644\u064e\u062a\u0650 \u0627\u0644\u0652\u0627\u064e\u0631\u0652\u0636\u064f \u0632\u0650\u0644\u0652\u0632\u064e\u0627\u0644\u064e\u0647\u064e\u0627\u06d9 \ufd3f\u0661\ufd3e ", "﴾1﴿ Yer o dehşetli sarsıntısıyla sarsıldığında;", platform.tnts.tecvidogren.R.raw.q99b));
        surahs.add(new SurahItem(" 2 ", " \u0648\u064e\u0627\u064e\u062e\u0652\u0631\u064e\u062c\u064e\u062a\u0650 \u0627\u0644\u0652\u0627\u064e\u0631\u0652\u0636\u064f \u0627\u064e\u062b\u0652\u0642\u064e\u0627\u0644\u064e\u0647\u064e\u0627\u06d9 \ufd3f\u0662\ufd3e ", "﴾2﴿ Ve yer ağırlıklarını dışarı attığında;", platform.tnts.tecvidogren.R.raw.q99c));
        surahs.add(new SurahItem(" 3 ", " \u0648\u064e\u0642\u064e\u0627\u0644\u064e \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064f \u0645\u064e\u0627 \u0644\u064e\u0647\u064e\u0627\u06da \ufd3f\u0663\ufd3e ", "﴾3﴿ Ve insan, 'Ne oluyor buna!' dediğinde;", platform.tnts.tecvidogren.R.raw.q99d));
        surahs.add(new SurahItem(" 4 ", " \u064a\u064e\u0648\u0652\u0645\u064e\u0626\u0650\u0630\u064d \u062a\u064f\u062d\u064e\u062f\u0651\u0650\u062b\u064f \u0627\u064e\u062e\u0652\u0628\u064e\u0627\u0631\u064e\u0647\u064e\u0627\u06d9 \ufd3f\u0664\ufd3e ", "﴾4﴿ O gün (yer, bütün) haberlerini anlatır.", platform.tnts.tecvidogren.R.raw.q99e));
        surahs.add(new SurahItem(" 5 ", " \u0628\u0650\u0627\u064e\u0646\u0651\u064e \u0631\u064e\u0628\u0651\u064e\u0643\u064e \u0627\u064e\u0648\u0652\u062d\u0670\u0649 \u0644\u064e\u0647\u064e\u0627\u06dc \ufd3f\u0665\ufd3e ", "﴾5﴿ Çünki Rabbin, (bunu) ona vahyetmiştir (emretmiştir).", platform.tnts.tecvidogren.R.raw.q99f));
        surahs.add(new SurahItem(" 6 ", " \u064a\u064e\u0648\u0652\u0645\u064e\u0626\u0650\u0630\u064d \u064a\u064e\u0635\u0652\u062f\u064f\u0631\u064f \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u064f \u0627\u064e\u0634\u0652\u062a\u064e\u0627\u062a\u0627\u064b \u0644\u0650\u064a\u064f\u0631\u064e\u0648\u0652\u0627 \u0627\u064e\u0639\u0652\u0645\u064e\u0627\u0644\u064e\u0647\u064f\u0645\u0652\u06dc \ufd3f\u0666\ufd3e ", "﴾6﴿ O gün insanlar, amelleri(nin karşılığı) kendilerine gösterilmek için (mahşer yerinden) bölük bölük (Cennet ve Cehennemdeki yerlerine) döner(ler).", platform.tnts.tecvidogren.R.raw.q99g));
        surahs.add(new SurahItem(" 7 ", " \u0641\u064e\u0645\u064e\u0646\u0652 \u064a\u064e\u0639\u0652\u0645\u064e\u0644\u0652 \u0645\u0650\u062b\u0652\u0642\u064e\u0627\u0644\u064e \u0630\u064e\u0631\u0651\u064e\u0629\u064d \u062e\u064e\u064a\u0652\u0631\u0627\u064b \u064a\u064e\u0631\u064e\u0647\u064f\u06dc \ufd3f\u0667\ufd3e ", "﴾7﴿ Artık kim zerre kadar bir hayır yapıyorsa, onu görecek!", platform.tnts.tecvidogren.R.raw.q99h));
        surahs.add(new SurahItem(" 8 ", " \u0648\u064e\u0645\u064e\u0646\u0652 \u064a\u064e\u0639\u0652\u0645\u064e\u0644\u0652 \u0645\u0650\u062b\u0652\u0642\u064e\u0627\u0644\u064e \u0630\u064e\u0631\u0651\u064e\u0629\u064d \u0634\u064e\u0631\u0627\u0651\u064b \u064a\u064e\u0631\u064e\u0647\u064f \ufd3f\u0668\ufd3e ", "﴾8﴿ Kim de zerre kadar bir şer işliyorsa, onu görecek!", platform.tnts.tecvidogren.R.raw.q99i));

        //create->custom adapter, which takes array
        final SurahAdapter surahAdapter = new SurahAdapter(this, surahs);

        //assign adapter to list view
        surahList.setAdapter(surahAdapter);

        // Created once per activity; because its player is this activity, its buttons call start,
        // pause and seekTo above, which act on whatever player is current.
        mediaController = new MediaController(this);

        mediaController.setMediaPlayer(this);

        // Anchored to the list; it is shown by ZilzalShowControllerTouchListener on touch.
        mediaController.setAnchorView(surahList);

        mediaController.setEnabled(true);

        // The listener receives the same list the adapter displays, so a clicked position maps
        // both to its item and to the clip at the same index in surahRawResources.
        surahList.setOnItemClickListener(new ZilzalItemClickListener(this, surahAdapter, surahs));
    }
}
