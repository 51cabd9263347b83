/*
 * Lists five entries, each a label, an Arabic text, a Turkish translation and a raw audio
 * resource, and plays them one after another through one shared MediaPlayer. A row click goes to
 * IhlasItemClickListener, which requests audio focus and creates the player.
 * IhlasCompletionListener then walks currentIndex through rawIds and calls releasePlayer at the
 * end. IhlasTouchListener brings up the MediaController, whose buttons call back into the
 * MediaPlayerControl methods here. The fields are package-private so those listeners can read and
 * replace them.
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

import platform.tnts.tecvidogren.R;

public class SureIhlas extends androidx.appcompat.app.AppCompatActivity
        implements MediaController.MediaPlayerControl {

    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    ListView listView;
    MediaController mediaController;

    /**
     * This is the position of the playing row. The completion listener increments it, checks it
     * against the item count and then indexes rawIds with it, so rawIds needs at least as many
     * entries as the list.
     */
    int currentIndex;
    VerseItem currentSurah;

    /**
     * The order matches the items in onCreate. A click plays the item's own audio id, while later
     * lines come from this array, so both must name the same recording at each position.
     */
    final int[] rawIds = new int[]{R.raw.q112a, R.raw.q112b, R.raw.q112c,
            R.raw.q112d, R.raw.q112e};

    /**
     * A regain resumes the player, and a permanent loss releases it. A transient loss, ducking
     * included, pauses it. The focus being tracked is the transient focus requested on each click.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    int targetPos;
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            mediaPlayer.start();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            releasePlayer();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            mediaPlayer.pause();
                            targetPos = mediaPlayer.getCurrentPosition();
                            mediaPlayer.seekTo(targetPos);
                            break;
                        default:
                            break;
                    }
                }
            };

    /**
     * This acts only when a player exists, so repeated calls from back, destroy, focus loss and
     * end of playback do nothing extra. Abandoning focus here pairs with the request made on each
     * click.
     */
    final void releasePlayer() {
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
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * With no player, these report 0 and false, so the controller can still draw after a release.
     */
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

    /**
     * Releasing before finish stops the sound at once; the call from onDestroy then finds null.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);

        final ArrayList<VerseItem> items = new ArrayList<>();

        // The first entry has no verse number. The four after it hold verses 1 to 4, so the five
        // items line up with the five rawIds.
        items.add(new VerseItem(" \u0627\u0644\u0646\u0627\u0633 ",
                " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ",
                "Rahmân ve Rahîm olan Allah’ın adıyla...",
                R.raw.q112a));
        items.add(new VerseItem(" \u0627\u0644\u0641\u0644\u0642 ",
                " \u0642\u064f\u0644\u0652 \u0647\u064f\u0648\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u064f \u0627\u064e\u062d\u064e\u062f\u064c\u06da \ufd3f\u0661\ufd3e ",
                "﴾1﴿ De ki: “O Allah, Ehad’dir (birdir)!”",
                R.raw.q112b));
        items.add(new VerseItem(" \u0627\u0644\u0625\u062e\u0644\u0627\u0635 ",
                " \u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f \u0627\u0644\u0635\u0651\u064e\u0645\u064e\u062f\u064f\u06da \ufd3f\u0662\ufd3e ",
                "﴾2﴿ Allah, Sameddir (herşey her cihetle O’na muhtaç olduğu hâlde, O hiçbir şeye muhtaç olmayandır)!",
                R.raw.q112c));
        items.add(new VerseItem(" \u0627\u0644\u0645\u0633\u062f ",
                " \u0644\u064e\u0645\u0652 \u064a\u064e\u0644\u0650\u062f\u0652 \u0648\u064e\u0644\u064e\u0645\u0652 \u064a\u064f\u0648\u0644\u064e\u062f\u0652\u06d9 \ufd3f\u0663\ufd3e ",
                " ﴾3﴿ Doğurmamıştır ve doğurulmamıştır!",
                R.raw.q112d));
        items.add(new VerseItem(" \u0627\u0644\u0646\u0635\u0631 ",
                " \u0648\u064e\u0644\u064e\u0645\u0652 \u064a\u064e\u0643\u064f\u0646\u0652 \u0644\u064e\u0647\u064f \u0643\u064f\u0641\u064f\u0648\u0627\u064b \u0627\u064e\u062d\u064e\u062f\u064c \ufd3f\u0664\ufd3e ",
                "﴾4﴿ Ve O’na hiçbir şey denk olmamıştır!",
                R.raw.q112e));

        final SurahAdapter adapter = new SurahAdapter(this, items);
        listView.setAdapter(adapter);

        // The controller is anchored to the list and driven through this activity's control
        // methods. It is shown only by the touch listener that is installed once playback starts.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        listView.setOnItemClickListener(new IhlasItemClickListener(this, adapter, items));
    }

    /**
     * pause, seekTo and start each do nothing while no player exists, since the controller can
     * call them after a release.
     */
    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
