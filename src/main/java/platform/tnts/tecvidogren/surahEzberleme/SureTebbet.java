/*
 * Shows a sura as a six-row list, each row pairing display text with a raw audio resource, and
 * plays the recitation verse by verse. The activity holds the shared state: the current
 * MediaPlayer, the index of the playing row, the AudioManager and a MediaController that drives
 * playback through this class's MediaPlayerControl methods. A tap hands control to
 * TebbetItemClickListener, which creates the player, and TebbetCompletionListener then advances
 * through surahAudioRes. releasePlayer ends playback and gives audio focus back.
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

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import platform.tnts.tecvidogren.R;

public class SureTebbet extends AppCompatActivity implements MediaController.MediaPlayerControl {

    /**
     * When playback advances automatically, this array is read by currentIndex, so its order and
     * length must match the rows built in onCreate: six entries for six rows, positions 0 to 5.
     */
    final int[] surahAudioRes = new int[]{R.raw.q111a, R.raw.q111b, R.raw.q111c, R.raw.q111d, R.raw.q111e, R.raw.q111f };
    /**
     * Transient losses pause and re-seek to the current position so that a later gain resumes at
     * the same point. A permanent loss releases the player and abandons focus.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releasePlayer();
            }
        }
    };
    ListView listView;
    MediaPlayer mediaPlayer;
    /**
     * Row position of the verse now playing. A tap sets it and each completion increments it.
     */
    int currentIndex;
    SurahItem currentSurah;
    MediaController mediaController;
    AudioManager audioManager;
    /**
     * Releases the player and abandons focus together, and only while a player exists, so repeated
     * calls from back, destroy, focus loss or the end of the list do nothing after the first. The
     * control methods below test the nulled field so they never touch a released player.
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

    @Override
    public int getCurrentPosition() {
        // Falls back to 0 when no player has been created or it has been released, since the
        // controller may query the position at any time.
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    }

    @Override
    public void onBackPressed() {
        // Stops audio before finishing so that sound does not continue after leaving the screen.
        // Because releasePlayer checks for null, the onDestroy call that follows is harmless.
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
        // The title feature has to be requested before setContentView, which is why this step
        // comes before the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.listView = findViewById(R.id.lstQuran);
        // Row order fixes what currentIndex means: row 0 uses q111a and rows 1 to 5 use q111b to
        // q111f, matching the positions in surahAudioRes.
        final ArrayList<SurahItem> surahs = new ArrayList<>();
        surahs.add(new SurahItem(" \u0627\u0644\u0646\u0627\u0633 ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064E\u062D\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064E\u062D\u06EA\u064A\u0645\u0650 ", "Rahmân ve Rahîm olan Allah’ın adıyla...", R.raw.q111a));
        surahs.add(new SurahItem(" 1 ", " \u062A\u064E\u0628\u0651\u064E\u062A\u0652 \u064A\u064E\u062F\u064E\u0653\u0627 \u0627\u064E\u0628\u06EA\u064A \u0644\u064E\u0647\u064E\u0628\u064D \u0648\u064E\u062A\u064E\u0628\u0651\u064E\u06DC \uFD3F\u0661\uFD3E ", "﴾1﴿ Ebû Leheb’in iki eli kurusun(2); kurudu da!", R.raw.q111b));
        surahs.add(new SurahItem(" 2 ", " \u0645\u064E\u0653\u0627 \u0627\u064E\u063A\u0652\u0646\u0670\u0649 \u0639\u064E\u0646\u0652\u0647\u064F \u0645\u064E\u0627\u0644\u064F\u0647\u064F \u0648\u064E\u0645\u064E\u0627 \u0643\u064E\u0633\u064E\u0628\u064E\u06DC \uFD3F\u0662\uFD3E ", "﴾2﴿ Ona, ne malı fayda verdi ne de kazandığı!", R.raw.q111c));
        surahs.add(new SurahItem(" 3 ", " \u0633\u064E\u064A\u064E\u0635\u0652\u0644\u0670\u0649 \u0646\u064E\u0627\u0631\u0627\u064B \u0630\u064E\u0627\u062A\u064E \u0644\u064E\u0647\u064E\u0628\u064D\u06DA \uFD3F\u0663\uFD3E ", "﴾3﴿ (O,) alevli bir ateşe girecektir!", R.raw.q111d));
        surahs.add(new SurahItem(" 4 ", " \u0648\u064E\u0627\u0645\u0652\u0631\u064E\u0627\u064E\u062A\u064F\u0647\u064F\u06DC \u062D\u064E\u0645\u0651\u064E\u0627\u0644\u064E\u0629\u064E \u0627\u0644\u0652\u062D\u064E\u0637\u064E\u0628\u0650\u06DA \uFD3F\u0664\uFD3E ", "﴾4﴿ Karısı da! Odun hamalı olarak!", R.raw.q111e));
        surahs.add(new SurahItem(" 5 ", " \u0641\u06EA\u064A \u062C\u06EA\u064A\u062F\u0650\u0647\u064E\u0627 \u062D\u064E\u0628\u0652\u0644\u064C \u0645\u0650\u0646\u0652 \u0645\u064E\u0633\u064E\u062F\u064D \uFD3F\u0665\uFD3E ", "﴾5﴿ Boynunda bükülmüş bir ip olduğu hâlde!", R.raw.q111f));
        SurahAdapter adapter = new SurahAdapter(this, surahs);

// Set The Adapter
        this.listView.setAdapter(adapter);

        // The controller gets this activity as its MediaPlayerControl, so its buttons call pause,
        // start and seekTo here rather than a player directly. It is only shown when
        // TebbetTouchShowListener calls show.
        this.mediaController = new MediaController(this);
        this.mediaController.setMediaPlayer(this);
        this.mediaController.setAnchorView(this.listView);
        this.mediaController.setEnabled(true);

        // The listener receives the same adapter and list, so completion handling can move the
        // highlight without going through the ListView.
        listView.setOnItemClickListener(new TebbetItemClickListener(this, adapter, surahs));
    }

    /**
     * Does nothing while no player exists, since the controller can outlive a released player.
     */
    @Override
    public void pause() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int i) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(i);
        }
    }

    @Override
    public void start() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
    }
}
