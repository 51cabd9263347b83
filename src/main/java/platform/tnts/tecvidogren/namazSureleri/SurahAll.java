/*
 * Lists and plays the verses of the surah named by the "gameName" extra, which selects both the
 * asset json/<name>.json and the array key inside it. Each array entry becomes a SuraInfo, and its
 * resourceId is resolved to a raw audio id that is also collected in audioResIds for
 * SurahCompletionListener to step through. Row taps go to SurahItemClickListener, which starts
 * playback. This activity owns the MediaPlayer, the audio focus and a MediaController, and serves
 * as that controller's MediaPlayerControl by delegating to the current player. stopPlayback is
 * where the player is released and focus abandoned.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import platform.tnts.tecvidogren.R;

public class SurahAll extends AppCompatActivity implements MediaController.MediaPlayerControl {

    /**
     * Raw ids in list order, so index i matches row i of the list.
     */
    ArrayList audioResIds = new ArrayList<>();
    ListView surahList;
    MediaPlayer mediaPlayer;
    /**
     * Current row, written by the click and completion listeners.
     */
    int currentIndex;
    SuraInfo currentVerse;
    AudioManager audioManager;
    MediaController mediaController;

    /**
     * A transient loss or ducking pauses the clip, a gain resumes it, and a permanent loss
     * releases it through stopPlayback.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Temporary Loss: Ya da ses kısma durumu
                mediaPlayer.pause();
                // Seeks to the position just read, so a later start continues from where the pause
                // happened.
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                mediaPlayer.start();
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

        // The extra is read here but used only after setContentView.
        Intent i = getIntent();
        String surahName = i.getStringExtra("gameName");
        super.onCreate(saveInstanceState);
        // Window features are requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_quran_main);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        surahList = (ListView) (findViewById(R.id.lstQuran));

        ArrayList surahArrayList = new ArrayList<>();

        try {

            // E.g. the name "abc" reads json/abc.json and its "abc" array.
            String surahSelected = "json/" + surahName + ".json";
            Log.d("TAG", "examplesoft surahName " + surahName);
            InputStream is = getAssets().open(surahSelected);

            // available() gives the buffer size, and the whole asset is read with one read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, StandardCharsets.UTF_8);
            JSONObject jsonRootObject = new JSONObject(json);
            JSONArray surahSelectedArray = jsonRootObject.getJSONArray(surahName);

            Log.d("TAG", "examplesoft surahSelectedArray " + surahSelectedArray);

            // Each object needs the string keys name, title, description and resourceId; a missing
            // key throws JSONException, and the rows parsed before it are kept.
            for (int j = 0; j < surahSelectedArray.length(); j++) {
                JSONObject jsonObject = surahSelectedArray.getJSONObject(j);
                String audioName = jsonObject.getString("name");
                String arabic = jsonObject.getString("title");
                String turkish = jsonObject.getString("description");
                String audioResourcePath = jsonObject.getString("resourceId");
                // resolveRawId returns 0 when no raw resource matches.
                int audioR = this.resolveRawId(audioResourcePath);
                int res = audioR;
                audioResIds.add(res);
                SuraInfo surahInfo = new SuraInfo(audioName, arabic, turkish, res);
                surahArrayList.add(surahInfo);
            }
        } catch (JSONException je) {
            Log.d("TAG", "mert sure hata 1: " + je);
            je.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            Log.d("TAG", "mert sure hata 2: " + e);
            throw new RuntimeException(e);
        } catch (IOException e) {
            Log.d("TAG", "mert sure hata 3: " + e);
            throw new RuntimeException(e);
        }

        SuraListAdapter suraListAdapter = new SuraListAdapter(this, surahArrayList);
        surahList.setAdapter(suraListAdapter);
        // The controller is anchored to the list and controls playback through this activity's
        // overrides.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(surahList);
        mediaController.setEnabled(true);
        // The click listener shares the adapter's list, which also bounds auto-advance.
        surahList.setOnItemClickListener(new SurahItemClickListener(this, suraListAdapter, surahArrayList));
    }

    @Override
    public void pause() {
        // Does nothing while no player exists.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    private int resolveRawId(String resourceName) {
        // "resourceId" değerinden kaynak kimliğini alır
        String rawPath = "@raw/" + resourceName;
        return getResources().getIdentifier(rawPath, null, getPackageName());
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
