/*
 * Shows a full-screen list of twelve rows, a leading " besmele " row and rows " 1 " to " 11 ", and
 * plays the raw audio clip of a tapped row, then moves on through the following rows in order
 * until the list ends. A tap stops any current player, asks for transient audio focus and creates
 * a new MediaPlayer. The completion listener then reuses that same player for each next clip,
 * looked up by index in surahRawIds. The activity itself is the MediaController's player control
 * and reads the shared mediaPlayer field, which is null whenever nothing is loaded. stopPlayback
 * is the only place that releases the player and abandons audio focus; it runs on back, on
 * destroy, on long focus loss and at the end of the list.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import platform.tnts.tecvidogren.R;

/**
 * Acts as both the screen and the MediaController.MediaPlayerControl, so each transport button the
 * controller shows goes through the null-guarded overrides below to whichever player mediaPlayer
 * holds.
 */
public class SureKaria extends AppCompatActivity implements MediaController.MediaPlayerControl{
    ListView listView;
    MediaController mediaController;
    /**
     * Single active player shared by the tap handler, the completion listener, the focus listener
     * and the controller callbacks; null means nothing is loaded, and each override below falls
     * back to a neutral value in that case.
     */
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    /**
     * Index of the clip now playing; onItemClick sets it to the tapped row and onCompletion
     * advances it, using it both as the row to highlight and as the index into surahRawIds.
     */
    int currentIndex;
    SuraInfo currentSurah;
    /**
     * Raw clip ids in the same order as the rows built in onCreate, so index i here and row i in
     * the list name the same clip; both must keep equal length and order, because onCompletion
     * looks up the next clip here but bounds it by the list size.
     */
    final int[] surahRawIds = {
            R.raw.q101a,   R.raw.q101b,   R.raw.q101c,   R.raw.q101d,
            R.raw.q101e,   R.raw.q101f,   R.raw.q101g,   R.raw.q101h,
            R.raw.q101i,   R.raw.q101j,   R.raw.q101k,   R.raw.q101l
    };
    /**
     * The same instance is passed to requestAudioFocus in onItemClick and to abandonAudioFocus in
     * stopPlayback, so the focus is given up for the request that was made.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Focus gained – resume playback
                    mediaPlayer.start();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                    // Focus lost for a long time – release media player
                    stopPlayback();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Focus lost for a short time – pause playback
                    mediaPlayer.pause();
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features have to be requested before setContentView, so this call and the
        // fullscreen flags stay above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = (ListView) findViewById(R.id.lstQuran);
        // Each entry carries a label, display texts and the raw id its tap plays; the besmele row
        // is index 0, so verse n sits at index n.
        ArrayList<SuraInfo> surahs = new ArrayList<>();
        surahs.add(new SuraInfo(" besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahmân ve Rahîm olan Allah’ın adıyla...",R.raw.q101a));
        surahs.add(new SuraInfo(" 1 ", " \u0627\u064e\u0644\u0652\u0642\u064e\u0627\u0631\u0650\u0639\u064e\u0629\u064f\u06d9 \ufd3f\u0661\ufd3e ", "﴾1﴿ el-Karia! (O dehşetiyle çarpıcı felâket! Kıyâmet!)",R.raw.q101b));
        surahs.add(new SuraInfo(" 2 ", " \u0645\u064e\u0627 \u0627\u0644\u0652\u0642\u064e\u0627\u0631\u0650\u0639\u064e\u0629\u064f\u06da \ufd3f\u0662\ufd3e ", "﴾2﴿ Nedir o çarpıcı felâket!",R.raw.q101c));
        surahs.add(new SuraInfo(" 3 ", " \u0648\u064e\u0645\u064e\u0653\u0627 \u0627\u064e\u062f\u0652\u0631\u0670\u064a\u0643\u064e \u0645\u064e\u0627 \u0627\u0644\u0652\u0642\u064e\u0627\u0631\u0650\u0639\u064e\u0629\u064f\u06dc \ufd3f\u0663\ufd3e ", "﴾3﴿ O çarpacak olan felâketin ne olduğunu sana ne bildirdi?",R.raw.q101d));
        surahs.add(new SuraInfo(" 4 ", " \u064a\u064e\u0648\u0652\u0645\u064e \u064a\u064e\u0643\u064f\u0648\u0646\u064f \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u064f \u0643\u064e\u0627\u0644\u0652\u0641\u064e\u0631\u064e\u0627\u0634\u0650 \u0627\u0644\u0652\u0645\u064e\u0628\u0652\u062b\u064f\u0648\u062b\u0650\u06d9 \ufd3f\u0664\ufd3e ", "﴾4﴿ O gün insanlar, çırpınıp yayılan kelebekler gibi olacak!",R.raw.q101e));
        surahs.add(new SuraInfo(" 5 ", " \u0648\u064e\u062a\u064e\u0643\u064f\u0648\u0646\u064f \u0627\u0644\u0652\u062c\u0650\u0628\u064e\u0627\u0644\u064f \u0643\u064e\u0627\u0644\u0652\u0639\u0650\u0647\u0652\u0646\u0650 \u0627\u0644\u0652\u0645\u064e\u0646\u0652\u0641\u064f\u0648\u0634\u0650\u06dc \ufd3f\u0665\ufd3e ", "﴾5﴿ Dağlar da atılmış renkli yün gibi olur!",R.raw.q101f));
        surahs.add(new SuraInfo(" 6 ", " \u0641\u064e\u0627\u064e\u0645\u0651\u064e\u0627 \u0645\u064e\u0646\u0652 \u062b\u064e\u0642\u064f\u0644\u064e\u062a\u0652 \u0645\u064e\u0648\u064e\u0627\u0632\u06ea\u064a\u0646\u064f\u0647\u064f\u06d9 \ufd3f\u0666\ufd3e ", "﴾6﴿ Kimin tartılan amelleri ağır gelirse,",R.raw.q101g));
        surahs.add(new SuraInfo(" 7 ", " \u0641\u064e\u0647\u064f\u0648\u064e \u0641\u06ea\u064a \u0639\u06ea\u064a\u0634\u064e\u0629\u064d \u0631\u064e\u0627\u0636\u0650\u064a\u064e\u0629\u064d\u06dc \ufd3f\u0667\ufd3e ", "﴾7﴿ İşte o mutlu bir hayat içinde olur.",R.raw.q101h));
        surahs.add(new SuraInfo(" 8 ", " \u0648\u064e\u0627\u064e\u0645\u0651\u064e\u0627 \u0645\u064e\u0646\u0652 \u062e\u064e\u0641\u0651\u064e\u062a\u0652 \u0645\u064e\u0648\u064e\u0627\u0632\u06ea\u064a\u0646\u064f\u0647\u064f\u06d9 \ufd3f\u0668\ufd3e ", "﴾8﴿ Amelleri hafif olana gelince,",R.raw.q101i));
        surahs.add(new SuraInfo(" 9 ", " \u0641\u064e\u0627\u064f\u0645\u0651\u064f\u0647\u064f \u0647\u064e\u0627\u0648\u0650\u064a\u064e\u0629\u064c\u06dc \ufd3f\u0669\ufd3e ", "﴾9﴿ Onu kucaklayacak olan hâviyedir.",R.raw.q101j));
        surahs.add(new SuraInfo(" 10 ", " \u0648\u064e\u0645\u064e\u0653\u0627 \u0627\u064e\u062f\u0652\u0631\u0670\u064a\u0643\u064e \u0645\u064e\u0627 \u0647\u0650\u064a\u064e\u0647\u0652\u06dc \ufd3f\u0661\u0660\ufd3e ", "﴾10﴿ O nedir, bilir misin?",R.raw.q101k));
        surahs.add(new SuraInfo(" 11 ", " \u0646\u064e\u0627\u0631\u064c \u062d\u064e\u0627\u0645\u0650\u064a\u064e\u0629\u064c \ufd3f\u0661\u0661\ufd3e ", "﴾11﴿ Yakıp kavuran bir ateş!",R.raw.q101l));
        SuraListAdapter adapter = new SuraListAdapter(this, surahs);
        listView.setAdapter(adapter);

        // The controller reads and drives playback through this activity's overrides and is laid
        // out against the list view; it is only shown by the touch listener installed once
        // playback starts.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        SurahClickListener clickListener = new SurahClickListener(this, adapter, surahs);
        listView.setOnItemClickListener(clickListener);
    }

    /**
     * Releases the player, clears the field and gives up audio focus; the null check makes repeat
     * calls, such as onBackPressed followed by onDestroy, do nothing.
     */
    final void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * With no player the controller is told 0 ms for duration and position, and start, pause and
     * seek are ignored.
     */
    @Override
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * The clips are raw resources, so the buffer is reported as 0, and the controller is allowed
     * to pause and to seek both ways.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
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

    /**
     * Stops the audio before finishing so the clip does not keep playing while the activity is
     * torn down.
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

    /**
     * Handles row taps and owns the two nested listeners; because they are inner classes,
     * currentIndex, surahRawIds and stopPlayback resolve to the enclosing activity's members.
     */
    class SurahClickListener implements AdapterView.OnItemClickListener{
        final SureKaria activity;
        final SuraListAdapter adapter;
        final ArrayList surahs;

        class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
            final SurahClickListener clickListener;

            PlaybackCompletionListener(SurahClickListener clickListener) {
                this.clickListener = clickListener;
            }
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Continue with the next verse, or stop after the last one
                currentIndex++;
                // The same player object is reused: reset returns it to the idle state so
                // setDataSource may be called again, and mediaPlayer still refers to it.
                mp.reset();
                // Example: tapping row 9 plays q101j; on completion currentIndex becomes 10, which
                // is below 12, so q101k loads and row 10 is highlighted, then q101l plays at 11,
                // and the next completion makes it 12 and takes the else branch.
                if(currentIndex < surahs.size()){
                    try {
                        // Raw resources sit inside the package, so the descriptor's start offset
                        // and length tell setDataSource which bytes to read; it is closed once
                        // setDataSource returns.
                        AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(surahRawIds[currentIndex]);
                        if (assetFileDescriptor != null) {
                            mp.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                            assetFileDescriptor.close();
                            // prepare is synchronous, so start can follow at once; the highlight
                            // moves only after the next clip has started.
                            mp.prepare();
                            mp.start();
                            this.clickListener.adapter.setSelectedPosition(currentIndex);
                            this.clickListener.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        // Any failure while loading the next clip shows the exception text in a
                        // short toast, and no further clip starts.
                        Toast.makeText(activity.getApplicationContext(), String.valueOf(ex), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if(mp.isPlaying()){
                        mp.stop();
                    }
                    // The player is reset and then released together with audio focus, so
                    // mediaPlayer is null until the next tap.
                    mp.reset();
                    stopPlayback();
                }
            }
        }
        class ControllerTouchListener implements View.OnTouchListener {
            final SurahClickListener clickListener;

            ControllerTouchListener(SurahClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows the controller on any list touch while a player exists, and returns false
                // so the touch still reaches the list and row taps keep working.
                if (clickListener.activity.mediaPlayer != null) {
                    clickListener.activity.mediaController.show();
                }
                return false;
            }
        }

        SurahClickListener(SureKaria activity, SuraListAdapter adapter, ArrayList surahs) {
            this.activity = activity;
            this.adapter = adapter;
            this.surahs = surahs;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped row is passed to the adapter before focus is requested, so this happens
            // even when focus is refused.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();

            // Releasing the previous player first also abandons its focus, so a second tap leaves
            // only one player.
            stopPlayback();
            currentSurah = (SuraInfo) surahs.get(position);
            currentIndex = position;
            // Transient focus on the music stream; if it is not granted, no player is created and
            // the tap only updates the adapter.
            int result = audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // A new touch listener is set on each granted tap; it stays on the list after
                // playback ends but does nothing while mediaPlayer is null.
                listView.setOnTouchListener(new SurahClickListener.ControllerTouchListener(this));
                // create returns a prepared player, so start can be called directly; the
                // completion listener then chains the following rows from currentIndex.
                mediaPlayer = MediaPlayer.create(activity, currentSurah.getResId());
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            }
        }
    }
}
