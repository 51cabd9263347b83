/*
 * Full-screen activity that lists the entries returned by GameListLoader and plays the tapped
 * entry's audio. It implements MediaController.MediaPlayerControl, so the controller's buttons act
 * on the MediaPlayer held in this activity's fields. The TinItemClickListener set in onCreate
 * creates that player, and the completion and touch listeners it builds read the same
 * package-private fields (mediaPlayer, currentIndex, currentSura, audioManager, listView,
 * audioResIds). The player is non-null only between a click whose focus request is granted and
 * releasePlayer, which is why the control methods guard against null.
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

public class SureTin extends AppCompatActivity implements MediaController.MediaPlayerControl {

    ListView listView;
    /**
     * Replaced on every click. Only the first track of a chain comes from its resource ID, and the
     * tracks after it come from audioResIds.
     */
    SuraInfo currentSura;
    AudioManager audioManager;
    /**
     * Position of the current entry. A click writes it, and the completion listener increments it
     * before loading the next track.
     */
    int currentIndex = 0;
    /**
     * Null until a successful click and again after releasePlayer.
     */
    MediaPlayer mediaPlayer;


    //Define MediacCntroller Objects
    MediaController mediaController;

    /**
     * Indexed by currentIndex in the completion listener. For example, after the track at index 3
     * ends, audioResIds[4] plays next.
     */
    final int[] audioResIds = {
            R.raw.q95a,
            R.raw.q95b,
            R.raw.q95c,
            R.raw.q95d,
            R.raw.q95e,
            R.raw.q95f,
            R.raw.q95g,
            R.raw.q95h,
            R.raw.q95i
    };

    //Handle request for audio focus by other apps
    final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus gain restarts playback, a permanent loss releases the player and stops
            // listening for focus, and the two transient losses only pause it, including the one
            // that would allow ducking.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    mediaPlayer.start();//Resume Playback
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    releasePlayer();//Stop playback
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    mediaPlayer.pause();//pause Playback
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    break;
            }
        }
    };

    //Release the player if necessary
    final void releasePlayer() {
        // Safe to call several times in a row, for example back then destroy. The second call
        // finds a null player and skips both the release and the focus abandonment.
        if (mediaPlayer != null) {
            mediaPlayer.release();//Give up resources
            mediaPlayer = null;
            audioManager.abandonAudioFocus(focusListener);//stop listening for audio focus changes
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
     * The controller gets fixed values for the audio session ID and the buffer percentage.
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
     * With no player these return 0 or false, so a visible controller can still poll them after
     * the chain has ended.
     */
    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    //Release player on backpressed
    @Override
    public void onBackPressed() {
        // Release happens before finish, so sound and focus end right away instead of waiting for
        // onDestroy, which then finds nothing left to release.
        releasePlayer();
        finish();
    }

    //Release player when the activity is destroyed
    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Başlık çubuğunu gizle
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // Durum çubuğunu gizle
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // GameListLoader üzerinden ses dosyalarını yükle
        ArrayList<SuraInfo> audioArrayList = GameListLoader.loadGameItems(this);
        Log.d("TAG", "tester audioArrayList "+audioArrayList);

        // The title-bar request above must run before this call, because window features cannot be
        // requested after the content view is set.
        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        listView = (ListView) findViewById(R.id.lstQuran);

        // Listeyi SuraListAdapter ile göster
        SuraListAdapter adapter = new SuraListAdapter(this, audioArrayList);

        listView.setAdapter(adapter);

        // Passing this activity as the player routes the controller's buttons to start, pause and
        // seekTo below. The list is the anchor the controls appear over, and they are shown only
        // from the touch listener.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);


        // The same list and adapter go to the listener, so a click position indexes audioArrayList
        // directly and its highlight changes update the visible rows.
        listView.setOnItemClickListener(new TinItemClickListener(this, adapter, audioArrayList));
    }


    /**
     * pause, seekTo and start ignore requests while no player exists, for example a button pressed
     * after the last track has been released.
     */
    @Override
    public void pause() {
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
