/*
 * A full-screen activity that lists the ayahs of one surah and plays their audio through a single
 * player field. A row tap goes to KadrAyahClickListener, which creates mediaPlayer and requests
 * focus. KadrCompletionListener then advances currentIndex through the rows, and stopPlayback
 * releases the player and gives focus back. The activity is also the MediaPlayerControl for its
 * MediaController, forwarding each call to the current player or answering with defaults while
 * none exists.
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
import android.widget.MediaController.MediaPlayerControl;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import platform.tnts.tecvidogren.R;

public class SureKadr extends AppCompatActivity implements MediaPlayerControl {

    /**
     * Null whenever nothing is loaded; it is created by the row click listener and set back to
     * null only by stopPlayback.
     */
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    /**
     * Row of the ayah now playing. It is set on a tap and incremented after each completion,
     * reaching the list size of six once the last row ends.
     */
    int currentIndex;
    ListView listView;
    MediaController mediaController;
    SurahItem currentAyah;

    /**
     * One raw audio per list row, in row order: onCreate gives entry i to row i, and the
     * completion listener plays entry currentIndex, so the array must keep the list's length of
     * six.
     */
    final int[] audioResources = {
            R.raw.q97a, R.raw.q97b, R.raw.q97c, R.raw.q97d, R.raw.q97e, R.raw.q97f
    };


    /**
     * Does nothing when no player exists, so the calls from a tap, the end of the chain, back and
     * destroy can overlap; focus is abandoned only together with a real release.
     */
    final void stopPlayback() {
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Handles system focus changes for the transient focus requested on each tap. A permanent loss
     * ends playback as the end of the list does, a transient loss only pauses, and regaining focus
     * restarts the same player.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        switch (focusChange) {

            case AudioManager.AUDIOFOCUS_GAIN:
                mediaPlayer.start();
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                stopPlayback();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                mediaPlayer.pause();
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                break;
        }
    };

    /**
     * These three let the controller enable its pause button and seek bar.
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
     * Zero leaves the controller's buffered progress empty; the audio is local raw data, so there
     * is no buffering to report.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * The position, duration and playing queries answer 0 or false while no player exists, so the
     * controller can still draw after stopPlayback.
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
     * The player is released before finishing; the later onDestroy call then finds it null and
     * does nothing.
     */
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);
        audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));

        listView = findViewById(R.id.lstQuran);
        ArrayList<SurahItem> surahList = new ArrayList<>();
        // Each row's audio id is the audioResources entry at its own index, which lets the
        // completion listener find the next audio by currentIndex alone.
        surahList.add(new SurahItem(" besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ","Rahmân ve Rahîm olan Allah’ın adıyla...", audioResources[0]));
        surahList.add(new SurahItem(" 1 ", " \u0627\u0650\u0646\u0651\u064e\u0653\u0627 \u0627\u064e\u0646\u0652\u0632\u064e\u0644\u0652\u0646\u064e\u0627\u0647\u064f \u0641\u06ea\u064a \u0644\u064e\u064a\u0652\u0644\u064e\u0629\u0650 \u0627\u0644\u0652\u0642\u064e\u062f\u0652\u0631\u0650\u06da \ufd3f\u0661\ufd3e ","﴾1﴿ Şübhe yok ki biz onu (o Kur’ân’ı), Kadir Gecesinde indirdik.", audioResources[1]));
        surahList.add(new SurahItem(" 2 ", " \u0648\u064e\u0645\u064e\u0653\u0627 \u0627\u064e\u062f\u0652\u0631\u0670\u064a\u0643\u064e \u0645\u064e\u0627 \u0644\u064e\u064a\u0652\u0644\u064e\u0629\u064f \u0627\u0644\u0652\u0642\u064e\u062f\u0652\u0631\u0650\u06dc \ufd3f\u0662\ufd3e ","﴾2﴿ Kadir Gecesinin ne olduğunu (onun kıymetini) sana ne bildirdi?", audioResources[2]));
        surahList.add(new SurahItem(" 3 ", " \u0644\u064e\u064a\u0652\u0644\u064e\u0629\u064f \u0627\u0644\u0652\u0642\u064e\u062f\u0652\u0631\u0650 \u062e\u064e\u064a\u0652\u0631\u064c \u0645\u0650\u0646\u0652 \u0627\u064e\u0644\u0652\u0641\u0650 \u0634\u064e\u0647\u0652\u0631\u064d\u06dc \ufd3f\u0663\ufd3e ","﴾3﴿ Kadir Gecesi, bin aydan daha hayırlıdır.", audioResources[3]));
        surahList.add(new SurahItem(" 4 ", " \u062a\u064e\u0646\u064e\u0632\u0651\u064e\u0644\u064f \u0627\u0644\u0652\u0645\u064e\u0644\u0670\u0653\u0626\u0650\u0643\u064e\u0629\u064f \u0648\u064e\u0627\u0644\u0631\u0651\u064f\u0648\u062d\u064f \u0641\u06ea\u064a\u0647\u064e\u0627 \u0628\u0650\u0627\u0650\u0630\u0652\u0646\u0650 \u0631\u064e\u0628\u0650\u0651\u0647\u0650\u0645\u0652\u06da \u0645\u0650\u0646\u0652 \u0643\u064f\u0644\u0651\u0650 \u0627\u064e\u0645\u0652\u0631\u064d\u06d9\u06db \ufd3f\u0664\ufd3e ","﴾4﴿ Melekler ve Ruh (Cebrâîl), onda (o gecede) Rablerinin izniyle her bir iş için peyderpey iner(ler).", audioResources[4]));
        surahList.add(new SurahItem(" 5 ", " \u0633\u064e\u0644\u064e\u0627\u0645\u064c\u06e0\u06db \u0647\u0650\u064a\u064e \u062d\u064e\u062a\u0651\u0670\u0649 \u0645\u064e\u0637\u0652\u0644\u064e\u0639\u0650 \u0627\u0644\u0652\u0641\u064e\u062c\u0652\u0631\u0650 \ufd3f\u0665\ufd3e ","﴾5﴿ O (gece), fecrin doğuşuna (gün ağarana) kadar selâmettir.", audioResources[5]));

        SurahAdapter adapter = new SurahAdapter(this, surahList);
        listView.setAdapter(adapter);

        // The controller reads and drives playback through this activity's MediaPlayerControl
        // methods rather than holding a player, so it keeps working as mediaPlayer is replaced or
        // nulled.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        // The list and adapter are shared with the listener, which passes them on to the
        // completion listener for the end check and highlight updates.
        listView.setOnItemClickListener(new KadrAyahClickListener(this,adapter, surahList));
    }

    /**
     * pause, seekTo and start do nothing once the player is released, which can happen while
     * the controller is still on screen.
     */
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
}
