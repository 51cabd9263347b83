/*
 * Screen that lists items, plays their audio, and serves as the MediaController's player. onCreate
 * wires the list, adapter and controller to InsirahItemClickListener. A granted tap creates
 * mediaPlayer, InsirahCompletionListener then advances currentIndex through audioResources, and
 * stopPlayback releases the player and focus when the run ends, focus is lost, or the screen
 * closes. The helper classes work directly on these package-visible fields. Every control method
 * tolerates a null player.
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

public class SureInsirah extends AppCompatActivity implements MediaController.MediaPlayerControl{

    /**
     * Index of the clip now playing, shared with the click and completion listeners.
     */
    int currentIndex;

    /**
     * The nine clips are read by currentIndex when each earlier clip completes; the tapped item's
     * own resource supplies the first one.
     */
    final int[] audioResources = {
            R.raw.q94a, R.raw.q94b, R.raw.q94c, R.raw.q94d, R.raw.q94e, R.raw.q94f, R.raw.q94g, R.raw.q94h, R.raw.q94i
    };

    SuraInfo currentSurah;

    ListView listView;

    MediaController mediaController;

    AudioManager audioManager;

    MediaPlayer mediaPlayer;

    /**
     * A transient loss pauses in place, a gain resumes, and a permanent loss releases the player.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int i) {

            if (i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {

                mediaPlayer.pause();
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());

            } else if (i == AudioManager.AUDIOFOCUS_GAIN) {

                mediaPlayer.start();

            } else if (i == AudioManager.AUDIOFOCUS_LOSS) {

                stopPlayback();
            }
        }
    };

    /**
     * Safe to call repeatedly: after the first call nulls the player, later calls from
     * onBackPressed or onDestroy do nothing, and focus is abandoned only alongside a release.
     */
    final void stopPlayback() {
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
        // Local raw resources need no buffering, so 0 is reported.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // 0 stands in when no player exists, so the controller never reaches a released one.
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

    @Override
    public void onBackPressed() {
        // Releasing before finish stops the audio as soon as the screen starts closing.
        stopPlayback();
        finish();
    }

    @Override
    protected void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature requests must come before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        listView = (ListView) findViewById(R.id.lstQuran);
        // This list is shared with the adapter and the click listener, keeping row positions and
        // surahs indexes aligned.
        ArrayList<SuraInfo> arrsurahInfo = GameListLoader.loadGameItems(SureInsirah.this);
        SuraListAdapter suraListAdapter = new SuraListAdapter(SureInsirah.this, arrsurahInfo);
        listView.setAdapter(suraListAdapter);
        mediaController = new MediaController(SureInsirah.this);
        mediaController.setMediaPlayer(SureInsirah.this);
        // Anchoring to the list places the controller over it; InsirahTouchListener shows it on
        // touch.
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        listView.setOnItemClickListener(new InsirahItemClickListener(SureInsirah.this, suraListAdapter, arrsurahInfo));

    }

    @Override
    public void pause() {
        // Each transport callback checks for a player, since the controller can outlive one.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int i) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(i);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

}
