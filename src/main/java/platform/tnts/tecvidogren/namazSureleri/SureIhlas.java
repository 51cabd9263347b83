/*
 * Screen that lists items, plays their audio, and acts as the player control for a
 * MediaController. onCreate builds the list, adapter and controller and hands them to
 * IhlasItemClickListener. A tap creates the player, IhlasCompletionListener then steps through
 * audioResources by currentIndex, and stopPlayback ends the run. The player, index and focus
 * listener are package-visible fields that those helpers read and write. The control methods check
 * mediaPlayer for null because it is null whenever nothing plays.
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

public class SureIhlas extends AppCompatActivity implements MediaController.MediaPlayerControl{

    /**
     * Position of the clip now playing; a tap sets it, and each completion raises it by one.
     */
    int currentIndex;

    // Sırayla çalınan ses dosyaları
    final int[] audioResources = {
            R.raw.q112a, R.raw.q112b, R.raw.q112c, R.raw.q112d, R.raw.q112e
    };

    /**
     * Item of the last tap; its resource id supplies the first clip, while later clips come from
     * audioResources.
     */
    SuraInfo currentSurah;

    ListView listView;

    MediaController mediaController;

    AudioManager audioManager;

    /**
     * Null until a tap with granted focus creates it, and null again after stopPlayback.
     */
    MediaPlayer mediaPlayer;

    // Ses odağı değişikliklerini dinler

    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int i) {

            // Ducking is handled like a transient loss, so the player pauses rather than lowering
            // its volume.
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

    // Oynatıcıyı bırakır ve ses odağını geri verir
    final void stopPlayback() {
        // The null check makes repeat calls a no-op. After a back press releases the player here,
        // the call from onDestroy finds null. Focus is abandoned only when a player existed.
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
        // Clips are local raw resources, so no buffering progress is reported.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // With no player, the controller reads 0 for both position and duration.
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
        ArrayList<SuraInfo> arrsurahInfo = GameListLoader.loadGameItems(SureIhlas.this);
        // The same list object goes to the adapter and to the click listener, so a row position
        // indexes both.
        SuraListAdapter suraListAdapter = new SuraListAdapter(SureIhlas.this, arrsurahInfo);
        listView.setAdapter(suraListAdapter);
        mediaController = new MediaController(SureIhlas.this);
        mediaController.setMediaPlayer(SureIhlas.this);
        // The controller is anchored to the list, whose touch listener shows it once playback
        // starts.
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        listView.setOnItemClickListener(new IhlasItemClickListener(SureIhlas.this, suraListAdapter, arrsurahInfo));

    }

    @Override
    public void pause() {
        // The controller can still be on screen after stopPlayback nulls the player, so each of
        // these callbacks checks first.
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
