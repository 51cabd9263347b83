/*
 * Plays the four rows of a short list, a leading " besmele " row and rows " 1 " to " 3 ", each
 * with a raw audio clip, starting at the tapped row and stepping through the rest until the last
 * one ends. onItemClick releases any old player, asks for transient audio focus and creates a
 * fresh MediaPlayer. Its completion listener then reloads that same player with the next clip from
 * surahRawIds. The activity doubles as the MediaController's control, and all these parts share
 * the mediaPlayer field, which is null when no clip is loaded. stopPlayback releases the player
 * and drops audio focus on back, destroy, long focus loss or the end of the list.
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
 * Implements MediaPlayerControl so the controller's buttons and progress bar act on mediaPlayer
 * through the overrides below.
 */
public class SureKevser extends AppCompatActivity implements MediaController.MediaPlayerControl{
    ListView listView;
    MediaController mediaController;
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    /**
     * Shared between the tap handler, which sets it to the tapped row, and the completion
     * listener, which increments it to pick the next clip and row.
     */
    int currentIndex;
    SuraInfo currentSurah;
    /**
     * Clip ids in row order; onCompletion indexes this array with currentIndex but checks it
     * against the list size, so both must hold four entries in the same order.
     */
    final int[] surahRawIds = {
        R.raw.q108a, R.raw.q108b, R.raw.q108c, R.raw.q108d
    };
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

                // Both transient cases keep the player instead of releasing it, so the focus-gain
                // branch has a player to resume.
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
        // Must run before setContentView, which comes after the fullscreen flags.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = (ListView) findViewById(R.id.lstQuran);
        ArrayList<SuraInfo> surahs = new ArrayList<>();
        // Row 0 is the besmele and verse n is at index n, matching the clip at the same index in
        // surahRawIds.
        surahs.add(new SuraInfo(" besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahmân ve Rahîm olan Allah’ın adıyla...",R.raw.q108a));
        surahs.add(new SuraInfo(" 1 ", " \u0627\u0650\u0646\u0651\u064e\u0653\u0627 \u0627\u064e\u0639\u0652\u0637\u064e\u064a\u0652\u0646\u064e\u0627\u0643\u064e \u0627\u0644\u0652\u0643\u064e\u0648\u0652\u062b\u064e\u0631\u064e\u06dc \ufd3f\u0661\ufd3e ", "﴾1﴿ (Habîbim, yâ Muhammed!) Şübhesiz ki biz sana Kevser’i verdik.",R.raw.q108b));
        surahs.add(new SuraInfo(" 2 ", " \u0641\u064e\u0635\u064e\u0644\u0651\u0650 \u0644\u0650\u0631\u064e\u0628\u0651\u0650\u0643\u064e \u0648\u064e\u0627\u0646\u0652\u062d\u064e\u0631\u0652\u06dc \ufd3f\u0662\ufd3e ", "﴾2﴿ Öyleyse Rabbin için namaz kıl ve kurban kes!",R.raw.q108c));
        surahs.add(new SuraInfo(" 3 ", " \u0627\u0650\u0646\u0651\u064e \u0634\u064e\u0627\u0646\u0650\u0626\u064e\u0643\u064e \u0647\u064f\u0648\u064e \u0627\u0644\u0652\u0627\u064e\u0628\u0652\u062a\u064e\u0631\u064f \ufd3f\u0663\ufd3e ", "﴾3﴿ Doğrusu asıl ebter (nesli kesik) olan, sana kin besleyendir.",R.raw.q108d));
        SuraListAdapter adapter = new SuraListAdapter(this, surahs);
        listView.setAdapter(adapter);

        mediaController = new MediaController(this);
        // Binds the controller to this activity's overrides; setAnchorView places it against the
        // list.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        SurahClickListener clickListener = new SurahClickListener(this, adapter, surahs);
        listView.setOnItemClickListener(clickListener);
    }

    /**
     * The null check lets onBackPressed and onDestroy both call this; clearing the field is what
     * makes the getters return 0.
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
     * With no player the controller sees a zero duration and position.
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
     * The clips are local raw resources, so no buffer progress is reported.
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
     * Its nested completion and touch listeners reach the adapter, the list and the activity
     * through the clickListener reference or directly as inner classes.
     */
    class SurahClickListener implements AdapterView.OnItemClickListener{
        final SureKevser activity;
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
                // Returns the finished player to idle so a new data source can be set on the same
                // object.
                mp.reset();
                // Example: tapping row 2 plays q108c; completion makes currentIndex 3, below 4, so
                // q108d plays and row 3 is highlighted; the following completion makes it 4 and
                // the else branch ends playback.
                if(currentIndex < surahs.size()){
                    try {
                        AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(surahRawIds[currentIndex]);
                        if (assetFileDescriptor != null) {
                            // Offset and length pick this clip's bytes out of the package; the
                            // descriptor is closed once setDataSource has returned.
                            mp.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                            assetFileDescriptor.close();
                            mp.prepare();
                            mp.start();
                            this.clickListener.adapter.setSelectedPosition(currentIndex);
                            this.clickListener.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        // On failure the toast shows the exception text and no further clip
                        // starts.
                        Toast.makeText(activity.getApplicationContext(), String.valueOf(ex), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if(mp.isPlaying()){
                        mp.stop();
                    }
                    // The player is then released, mediaPlayer is cleared and audio focus is
                    // abandoned.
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
                // Returning false lets the list handle the same touch, so taps still select rows
                // while the controller appears.
                if (clickListener.activity.mediaPlayer != null) {
                    clickListener.activity.mediaController.show();
                }
                return false;
            }
        }

        SurahClickListener(SureKevser activity, SuraListAdapter adapter, ArrayList surahs) {
            this.activity = activity;
            this.adapter = adapter;
            this.surahs = surahs;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();

            // The old clip's release and focus abandonment happen before the new focus request.
            stopPlayback();
            currentSurah = (SuraInfo) surahs.get(position);
            currentIndex = position;
            int result = audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // Without granted focus nothing plays, though setSelectedPosition has already been
            // called for the row.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                listView.setOnTouchListener(new SurahClickListener.ControllerTouchListener(this));
                // The player from create is already prepared, so it starts right away, and the
                // completion listener takes over from the tapped row onward.
                mediaPlayer = MediaPlayer.create(activity, currentSurah.getResId());
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            }
        }
    }
}
