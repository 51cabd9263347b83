/*
 * Lists the verses of one fixed surah loaded by GameListLoader and plays them in order, with the
 * auto-advance audio ids held in the twelve-entry reciterRawIds array. It follows SurahAll's
 * structure: AdiyatItemClickListener starts playback, AdiyatCompletionListener advances it, and
 * this activity owns the player, the audio focus and a MediaController as its MediaPlayerControl.
 * It adds resumeOnFocusGain, so regaining focus resumes only a clip that the focus loss paused,
 * and a pause through the controller clears that flag.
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

public class SureAdiyat extends AppCompatActivity implements MediaController.MediaPlayerControl {
    /**
     * Indexed by currentIndex in AdiyatCompletionListener, so it needs an entry for every list
     * row.
     */
    final int[] reciterRawIds = new int[]{
            R.raw.q100a,
            R.raw.q100b,
            R.raw.q100c,
            R.raw.q100d,
            R.raw.q100e,
            R.raw.q100f,
            R.raw.q100g,
            R.raw.q100h,
            R.raw.q100i,
            R.raw.q100j,
            R.raw.q100k,
            R.raw.q100l
    };

    ListView surahList;
    MediaPlayer mediaPlayer;
    int currentIndex;
    SuraInfo currentVerse;
    AudioManager audioManager;
    MediaController mediaController;
    /**
     * Set only by a transient focus loss; cleared by a focus gain or a user pause.
     */
    boolean resumeOnFocusGain;

    /**
     * A transient loss pauses in place and a focus gain resumes only what that loss paused. A permanent loss releases the
     * player.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Temporary Loss: Ya da ses kısma durumu
                resumeOnFocusGain = mediaPlayer.isPlaying();
                mediaPlayer.pause();
                // Seeks to the position just read, so a later start continues from the pause
                // point.
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                // The null check covers a player released by back, destroy or a permanent loss
                // while focus was away.
                if (resumeOnFocusGain && mediaPlayer != null) {
                    mediaPlayer.start();
                }
                // Cleared after every gain so a later gain does not restart audio.
                resumeOnFocusGain = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                stopPlayback();
                break;
        }
    };

    /**
     * Focus is abandoned only when a player existed; a second call does nothing.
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

    /**
     * Fixed 0; no audio session id is reported to the controller.
     */
    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * These queries return 0 or false while no player exists, so the controller can ask between
     * clips.
     */
    @Override
    public int getCurrentPosition() {
        return (mediaPlayer != null) ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override

    public int getDuration() {
        return (mediaPlayer != null) ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {

        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void onBackPressed() {
        // Releases the player and finishes without calling the default back handling.
        stopPlayback();
        finish();
    }

    @Override
    protected void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Window features are requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_quran_main);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        surahList = (ListView) (findViewById(R.id.lstQuran));

        // The adapter and the click listener share this same list, whose size bounds auto-advance.
        ArrayList surahArrayList = GameListLoader.loadGameItems(this);
        SuraListAdapter suraListAdapter = new SuraListAdapter(this, surahArrayList);

        surahList.setAdapter(suraListAdapter);
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        // The controller is anchored to the list and controls playback through this activity's
        // overrides.
        mediaController.setAnchorView(surahList);
        mediaController.setEnabled(true);

        surahList.setOnItemClickListener(new AdiyatItemClickListener(this, suraListAdapter, surahArrayList));
    }

    @Override
    public void pause() {
        // A user pause clears the flag, so a later focus gain does not resume the clip.
        resumeOnFocusGain = false;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int position) {

        // Does nothing while no player exists.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
