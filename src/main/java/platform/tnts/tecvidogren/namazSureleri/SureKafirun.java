/*
 * Shows a fullscreen list of seven rows, each pairing a label, an Arabic text, a Turkish
 * translation and a raw audio clip, and plays the clip of a clicked row. The activity implements
 * MediaController.MediaPlayerControl so a MediaController anchored to the list can drive whatever
 * MediaPlayer is current. Each control method checks for a null player and then does nothing or
 * returns zero. Playback state lives in package-visible fields that the outside click and
 * completion listeners read and write. stopPlayback is the teardown shared by back press,
 * destruction and permanent focus loss.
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

public class SureKafirun extends AppCompatActivity implements MediaController.MediaPlayerControl{
    ListView listView;
    /**
     * Null whenever no clip is loaded; stopPlayback resets it to null after release, so every use
     * here checks for null first.
     */
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    MediaController mediaController;
    SuraInfo currentVerse;
    int currentIndex;
    /**
     * Order must match the rows built in onCreate. KafirunCompletionListener indexes this array with
     * currentIndex to pick the next clip, so row 2 is followed by verseResources[3].
     */
    final int[] verseResources = {
            R.raw.q109a, R.raw.q109b, R.raw.q109c, R.raw.q109d, R.raw.q109e, R.raw.q109f, R.raw.q109g
    };

    /**
     * Handles focus changes for the transient focus requested in KafirunItemClickListener.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Gain resumes the paused player from where the transient-loss branch left it.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                stopPlayback();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // Ducking is treated like a transient loss: playback pauses instead of continuing
                // at lower volume.
                mediaPlayer.pause();
                // Seeking to the current position pins the resume point, so a later gain continues
                // from the same millisecond.
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            }
        }
    };

    /**
     * Release must come before nulling so the native player is freed; focus is abandoned only if a
     * player existed.
     */
    final void stopPlayback(){
        // The null check makes repeated calls harmless: back press calls this and then finish,
        // which leads to onDestroy calling it a second time, and that second call does nothing.
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }
    public boolean canPause(){
        return true;
    }
    public boolean canSeekBackward(){
        return true;
    }
    public boolean canSeekForward(){
        return true;
    }
    /**
     * Returning 0 gives the controller no audio session to attach to.
     */
    public int getAudioSessionId(){
        return 0;
    }
    /**
     * Reporting 0 means the controller draws no secondary buffered progress.
     */
    public int getBufferPercentage(){
        return 0;
    }
    /**
     * With no player the controller sees position 0 and duration 0, so its progress bar stays
     * empty.
     */
    public int getCurrentPosition(){
        return mediaPlayer!=null?mediaPlayer.getCurrentPosition():0;
    }
    public int getDuration(){
        return mediaPlayer!=null?mediaPlayer.getDuration():0;
    }
    public boolean isPlaying(){
        return (mediaPlayer!=null && mediaPlayer.isPlaying());
    }
    @Override
    public void onBackPressed(){
        stopPlayback();
        finish();
    }
    @Override
    protected void onDestroy(){
        stopPlayback();
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; calling it afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);
        audioManager=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView=findViewById(R.id.lstQuran);
        ArrayList<SuraInfo> arrayOfAyahs = new ArrayList<>();
        // Row i plays the same clip as verseResources[i], starting with the besmele row at index 0
        // and ending with the sixth verse at index 6.
        arrayOfAyahs.add(new SuraInfo(" besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahmân ve Rahîm olan Allah’ın adıyla...", R.raw.q109a));
        arrayOfAyahs.add(new SuraInfo(" 1 ", " \u0642\u064f\u0644\u0652 \u064a\u064e\u0653\u0627 \u0627\u064e\u064a\u0651\u064f\u0647\u064e\u0627 \u0627\u0644\u0652\u0643\u064e\u0627\u0641\u0650\u0631\u064f\u0648\u0646\u064e\u06d9 \ufd3f\u0661\ufd3e ", "\uFD3E1\uFD3F De ki: “Ey k\u00E2fir\u00FBn (k\u00E2firler)!”", R.raw.q109b));
        arrayOfAyahs.add(new SuraInfo(" 2 ", " \u0644\u064e\u0653\u0627 \u0627\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0645\u064e\u0627 \u062a\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u0648\u0646\u064e\u06d9 \ufd3f\u0662\ufd3e ", "\uFD3E2\uFD3F (Sizin) tapmakta oldu\u011Funuz \u015Feylere (ben) tapmam!", R.raw.q109c));
        arrayOfAyahs.add(new SuraInfo(" 3 ", " \u0648\u064e\u0644\u064e\u0653\u0627 \u0627\u064e\u0646\u0652\u062a\u064f\u0645\u0652 \u0639\u064e\u0627\u0628\u0650\u062f\u064f\u0648\u0646\u064e \u0645\u064e\u0653\u0627 \u0627\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u06da \ufd3f\u0663\ufd3e ", "\uFD3E3\uFD3F Siz de (benim) ib\u00E2det etmekte oldu\u011Fum (Allah)’a ib\u00E2det ediciler değilsiniz!", R.raw.q109d));
        arrayOfAyahs.add(new SuraInfo(" 4 ", " \u0648\u064e\u0644\u064e\u0653\u0627 \u0627\u064e\u0646\u064e\u0627\u06ec \u0639\u064e\u0627\u0628\u0650\u062f\u064c \u0645\u064e\u0627 \u0639\u064e\u0628\u064e\u062f\u0652\u062a\u064f\u0645\u0652\u06d9 \ufd3f\u0664\ufd3e ", "\uFD3E4\uFD3F Ben de (sizin) tapt\u0131klar\u0131n\u0131za ib\u00E2det edici değilim!", R.raw.q109e));
        arrayOfAyahs.add(new SuraInfo(" 5 ", " \u0648\u064e\u0644\u064e\u0653\u0627 \u0627\u064e\u0646\u0652\u062a\u064f\u0645\u0652 \u0639\u064e\u0627\u0628\u0650\u062f\u064f\u0648\u0646\u064e \u0645\u064e\u0653\u0627 \u0627\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u06dc \ufd3f\u0665\ufd3e ", "\uFD3E5\uFD3F Siz de (benim) ib\u00E2det etmekte oldu\u011Fuma ib\u00E2det ediciler değilsiniz!", R.raw.q109f));
        arrayOfAyahs.add(new SuraInfo(" 6 ", " \u0644\u064e\u0643\u064f\u0645\u0652 \u062f\u06ea\u064a\u0646\u064f\u0643\u064f\u0645\u0652 \u0648\u064e\u0644\u0650\u064a\u064e \u062f\u06ea\u064a\u0646\u0650 \ufd3f\u0666\ufd3e ", "\uFD3E6\uFD3F Sizin d\u00EEniniz size, benim d\u00EEnim banad\u0131r!", R.raw.q109g));
        SuraListAdapter adapter=new SuraListAdapter(this, arrayOfAyahs);
        listView.setAdapter(adapter);
        mediaController=new MediaController(this);
        // The controller calls back into this activity's start, pause, seekTo and position
        // methods, not into the player directly.
        mediaController.setMediaPlayer(this);
        // The controller is anchored to the list; KafirunTouchShowListener shows it on touches while a
        // player exists.
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);
        // The click listener gets the adapter and the same row list so it can map a clicked
        // position to its SuraInfo and audio clip.
        listView.setOnItemClickListener(new KafirunItemClickListener(this,adapter,arrayOfAyahs));
    }
    /**
     * Like start and seekTo, this is a no-op when no clip is loaded, so controller buttons pressed
     * before any click do nothing.
     */
    public void pause(){
        if(mediaPlayer!=null){
            mediaPlayer.pause();
        }
    }
    public void seekTo(int pos){
        if(mediaPlayer!=null){
            mediaPlayer.seekTo(pos);
        }
    }
    public void start(){
        if(mediaPlayer!=null){
            mediaPlayer.start();
        }
    }
}
