/*
 * Shows a full-screen list loaded by GameListLoader, plays the tapped row's audio, then steps
 * through trackIds as each track ends. The activity implements MediaPlayerControl, so the
 * MediaController anchored to the list pauses, seeks and queries whichever MediaPlayer is current
 * through these methods. The item click, completion and touch listeners read and write its
 * package-private fields directly. stopPlayback is the only place the player is released; it runs
 * before each new click's player, on back, on destroy and on permanent focus loss.
 */
package platform.tnts.tecvidogren.namazSureleri;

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

public class SureNass extends AppCompatActivity implements MediaController.MediaPlayerControl {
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
     * The entry tapped last. Only its getResId is used, to create the first player.
     */
    SuraInfo currentSurah;
    /**
     * Raw tracks the completion listener loads by currentIndex, so valid indexes run 0 to 6.
     */
    final int[] trackIds = {
            R.raw.q114a, R.raw.q114b, R.raw.q114c,
            R.raw.q114d, R.raw.q114e, R.raw.q114f,
            R.raw.q114g
    };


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

    /**
     * MediaController reads these flags to decide which buttons to enable, so pause and both seek
     * directions are always offered.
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
     * The null check makes a second call do nothing, so back followed by onDestroy releases once.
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
     * Handles changes to the transient focus that the click listener requests. Regaining focus
     * resumes, permanent loss releases the player, and either transient loss pauses and seeks to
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
     * Returns 0 when no player exists, so the controller can keep polling between clicks or after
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
     * Releases audio before finishing, so sound stops the moment back is pressed.
     */
    @Override
    public void onBackPressed() {
        stopPlayback();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Covers exits that skip onBackPressed. After back it does nothing, because mediaPlayer is
        // already null.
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



        // Must be set before any click, because the click listener and stopPlayback both use it.
        audioManager = (AudioManager) getSystemService(this.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);
        // The adapter and the click listener share this list, so a clicked position indexes it
        // directly.
        ArrayList<SuraInfo> audioArrayList = GameListLoader.loadGameItems(this);
        SuraListAdapter suraListAdapter = new SuraListAdapter(this, audioArrayList);
        listView.setAdapter(suraListAdapter);

        mediaController = new MediaController(this);
        // The controller calls this activity rather than a player, so it keeps working as
        // mediaPlayer is replaced for each track.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);
        // Playback can only begin here. Until a row is tapped, mediaPlayer stays null.
        listView.setOnItemClickListener(new SureNassItemClickListener(this, suraListAdapter, audioArrayList));

    }

}
