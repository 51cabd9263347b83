/*
 * Lists recitation parts and plays them under on-screen media controls. onCreate builds the list
 * and a MediaController and passes taps to the item click listener, which creates the player. The
 * completion listener then steps through rawAudioIds by currentIndex. The activity acts as the
 * controller's player control, forwarding each call to whatever mediaPlayer holds. stopPlayback is
 * where the player is released and audio focus is abandoned.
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

public class SureNasr extends AppCompatActivity implements MediaController.MediaPlayerControl{
    /**
     * This is the position of the part now playing. A tap sets it and the completion listener
     * bumps it, and it indexes rawAudioIds.
     */
    int currentIndex;
    ListView listView;
    MediaPlayer mediaPlayer;
    MediaController mediaController;
    AudioManager audioManager;
    SuraInfo currentSure;
    /**
     * These are four audio entries in list order. Only the completion listener reads them, for the
     * parts after the tapped one.
     */
    final int[] rawAudioIds = {
            R.raw.q110a,
            R.raw.q110b,
            R.raw.q110c,
            R.raw.q110d,
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView adds content to the window.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ArrayList<SuraInfo> sureList = GameListLoader.loadGameItems(this);

        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);
        //adapter
        SuraListAdapter suraListAdapter = new SuraListAdapter(this, sureList);
        listView.setAdapter(suraListAdapter);
        mediaController = new MediaController(this);
        // The controller's buttons call back into this activity's start, pause and seekTo, which
        // act on the current player.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);
        listView.setOnItemClickListener(new NasrItemClickListener(this, suraListAdapter, sureList));

    }
    /**
     * Transient loss pauses the player, focus gain resumes it, and permanent loss releases it
     * through stopPlayback. Other focus changes are ignored.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            }
            else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            }
            else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                stopPlayback();
            }
        }
    };
    final void stopPlayback()
    {
        // Because of the null check, a repeat call does nothing. A back press followed by
        // onDestroy therefore releases only once, and focus is abandoned only when a player
        // existed.
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }
    @Override
    public void onBackPressed()
    {
        stopPlayback();
        finish();
    }
    @Override
    protected void onDestroy()
    {
        stopPlayback();
        super.onDestroy();
    }
    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public int getDuration() {
        // With no player, the controller gets 0 for duration and position.
        return (mediaPlayer != null) ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return (mediaPlayer != null) ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        mediaPlayer.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }



    /**
     * These three return true, so the controller offers pause and both seek directions.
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
     * The audio comes from packaged raw resources, and 0 is reported for buffering.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }
}
