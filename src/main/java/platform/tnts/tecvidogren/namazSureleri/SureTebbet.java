/*
 * Shows a full-screen list loaded by GameListLoader, plays the tapped row's audio, then advances
 * through the six trackIds as each track ends. The activity implements MediaPlayerControl, so the
 * MediaController anchored to the list controls whichever MediaPlayer is current through these
 * methods. The item click, completion and touch listeners use its package-private fields directly.
 * stopPlayback is the only place the player is released; it runs before each new click's player,
 * on back, on destroy and on permanent focus loss.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import platform.tnts.tecvidogren.R;

public class SureTebbet extends AppCompatActivity implements MediaController.MediaPlayerControl {
    AudioManager audioManager;
    MediaController mediaController;
    MediaPlayer mediaPlayer;
    ListView listView;
    /**
     * Position of the playing track, used both as a list row and as a trackIds index. A click sets
     * it and each completion adds one.
     */
    int currentIndex;

    /**
     * The entry tapped last. Its getResId gives the first track to play.
     */
    SuraInfo currentSurah;
    /**
     * Raw tracks the completion listener loads by currentIndex, so valid indexes run 0 to 5.
     */
    final int[] trackIds = {
            R.raw.q111a, R.raw.q111b, R.raw.q111c,
            R.raw.q111d, R.raw.q111e, R.raw.q111f
    };


    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null) mediaPlayer.seekTo(pos);
    }

    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    /**
     * MediaController enables its buttons from these flags, so pause and both seek directions
     * always show.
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
        return 0;
    }

    /**
     * The null check makes repeat calls do nothing, so back followed by onDestroy releases once.
     * Focus is abandoned only when a player existed.
     */
    final void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Handles changes to the transient focus requested on click. Regaining focus resumes,
     * permanent loss releases through stopPlayback, and both transient losses pause and seek to
     * the current position.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            focusChange -> {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        mediaPlayer.start();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        stopPlayback();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        mediaPlayer.pause();
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                        break;
                }
            };


    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * Yields 0 without a player, so the controller can poll before the first click or after
     * release.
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
     * Releasing before finish stops audio immediately on back.
     */
    @Override
    public void onBackPressed() {
        stopPlayback();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Covers exits other than back. After back it does nothing, since the field is already
        // null.
        stopPlayback();
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or the call throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);



        // The adapter and click listener share this list, so a clicked position indexes it
        // directly.
        ArrayList<SuraInfo> audioArrayList = GameListLoader.loadGameItems(this);
        Log.d("TAG","deniz audioArrayList "+audioArrayList);
        // Needed before any click, because the click listener and stopPlayback call it.
        audioManager = (AudioManager) getSystemService(this.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);
        SuraListAdapter suraListAdapter = new SuraListAdapter(this, audioArrayList);
        listView.setAdapter(suraListAdapter);

        mediaController = new MediaController(this);
        // The controller calls this activity rather than a player, so it keeps working across
        // player replacements.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);
        // Playback can only start through this listener.
        listView.setOnItemClickListener(new SureTebbetItemClickListener(this, suraListAdapter, audioArrayList));

    }

}
