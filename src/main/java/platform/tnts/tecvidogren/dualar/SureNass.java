/*
 * Builds a full-screen list of seven rows, each pairing text with a raw audio resource, and plays
 * the tapped row's audio. A tap releases any current player, requests transient audio focus and,
 * if focus is granted, creates a player for that row. On completion the same player is reset and
 * loaded from trackRawIds at the next index, so playback runs down the list until the last row,
 * after which it is released. The activity is the MediaController's control: each call is
 * forwarded to mediaPlayer, or a default is returned while it is null.
 */
package platform.tnts.tecvidogren.dualar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import platform.tnts.tecvidogren.R;

public class SureNass extends AppCompatActivity implements MediaController.MediaPlayerControl{

    /**
     * Null whenever nothing is playing; every control method and releasePlayer check this before
     * touching it.
     */
    private MediaPlayer mediaPlayer;
    private MediaController mediaController;
    private ListView listView;
    private AudioManager audioManager;
    /**
     * Row tapped last; its audio resource id picks the first track to play.
     */
    private Verse currentSurah;
    /**
     * Index of the row now playing: a tap sets it, each completion advances it by one, and it
     * indexes trackRawIds.
     */
    private int currentIndex;
    /**
     * Kept in the same order as the rows built in onCreate, so index n here matches row n; both
     * have seven entries, which the check against verses.size() in the completion listener relies
     * on.
     */
    private final int[] trackRawIds = {
            R.raw.q114a, R.raw.q114b, R.raw.q114c,
            R.raw.q114d, R.raw.q114e, R.raw.q114f,
            R.raw.q114g};

    /**
     * Returning true here and in both seek checks keeps the pause and seek buttons enabled on the
     * MediaController.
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

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * Falls back to 0 once the player is released, so the controller can still query position and
     * duration after playback ends.
     */
    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else
            return 0;
    }

    @Override
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        } else
            return 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }


    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public void seekTo(int i) {
        if (mediaPlayer != null) mediaPlayer.seekTo(i);
    }

    @Override
    public void start() {
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    /**
     * Releases before finishing so audio stops at once; the later onDestroy call is then a no-op
     * because mediaPlayer is already null.
     */
    @Override
    public void onBackPressed () {
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Acts only when a player exists, so repeated calls are harmless. Nulling the field makes the
     * control methods return their defaults. Focus is abandoned here, pairing with the request
     * made on each tap.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    private final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // A transient loss, with or without ducking allowed, pauses playback; seeking
                    // to the current position keeps the resume point where playback stopped.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                            || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                        mediaPlayer.pause();
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        mediaPlayer.start();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        releasePlayer();
                    }
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);
        ArrayList<Verse> verses = new ArrayList<>();
        // Row 0 uses q114a; rows 1 to 6 follow with numbered labels and q114b to q114g, in the
        // same order as trackRawIds.
        verses.add(new Verse(" \u0627\u0644\u0646\u0627\u0633 ",
                " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 " +
                        "\u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ",
                "Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...",
                R.raw.q114a));
        verses.add(new Verse(" 1 ",
                " \u0642\u064f\u0644\u0652 \u0627\u064e\u0639\u064f\u0648\u0630\u064f \u0628\u0650\u0631\u064e\u0628\u0651\u0650 \u0627\u0644\u0646\u0651\u064e" +
                        "\u0627\u0633\u0650\u06d9 \ufd3f\u0661\ufd3e ",
                "\ufd3e1\ufd3f De ki: \u201cN\u00e2s\u2019\u0131n (insanlar\u0131n) " +
                        "Rabbine s\u0131\u011f\u0131n\u0131r\u0131m!\u201d",
                R.raw.q114b));
        verses.add(new Verse(" 2 ",
                " \u0645\u064e\u0644\u0650\u0643\u0650 \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u0650\u06d9 " +
                        "\ufd3f\u0662\ufd3e ",
                "\ufd3e2\ufd3f \u0130nsanlar\u0131n Melik\u2019ine (mutlak s\u00e2hib ve sult\u00e2n\u0131na)!",
                R.raw.q114c));
        verses.add(new Verse(" 3 ",
                " \u0627\u0650\u0644\u0670\u0647\u0650 \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u0650\u06d9 \ufd3f\u0663\ufd3e ",
                "\ufd3e3\ufd3f \u0130nsanlar\u0131n \u0130l\u00e2h\u0131na!",
                R.raw.q114d));
        verses.add(new Verse(" 4 ",
                " \u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0627\u0644\u0652\u0648\u064e\u0633\u0652\u0648\u064e" +
                        "\u0627\u0633\u0650 \u0627\u0644\u0652\u062e\u064e\u0646\u0651\u064e\u0627\u0633\u0650\u06d9 \ufd3f\u0664\ufd3e ",
                "\ufd3e4\ufd3f O \u00e7ok sinsi vesvese verenin \u015ferrinden!",
                R.raw.q114e));
        verses.add(new Verse(" 5 ",
                " \u0627\u064e\u0644\u0651\u064e\u0630\u06ea\u064a \u064a\u064f\u0648\u064e\u0633\u0652\u0648\u0650\u0633\u064f " +
                        "\u0641\u06ea\u064a \u0635\u064f\u062f\u064f\u0648\u0631\u0650 \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u0650\u06d9 " +
                        "\ufd3f\u0665\ufd3e ",
                "\ufd3e5\ufd3f O ki, insanlar\u0131n s\u00eenelerinde vesvese verir!",
                R.raw.q114f));
        verses.add(new Verse(" 6 ",
                "  \u0645\u0650\u0646\u064e \u0627\u0644\u0652\u062c\u0650\u0646\u0651\u064e\u0629\u0650 " +
                        "\u0648\u064e\u0627\u0644\u0646\u0651\u064e\u0627\u0633\u0650 \ufd3f\u0666\ufd3e ",
                "\ufd3e6\ufd3f Gerek cinlerden, gerekse insanlardan!",
                R.raw.q114g));

        VerseAdapter adapter = new VerseAdapter(this, verses);
        listView.setAdapter(adapter);
        // Passing the activity as the control routes the controller's buttons to the overrides
        // above; anchoring it to the list places it over that view.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Any playback in progress is stopped and its focus dropped before the new row starts.
            releasePlayer();
            currentSurah = verses.get(position);
            currentIndex = position;

            // Transient focus is requested for the music stream; if it is denied, nothing plays
            // and only the row and index are recorded.
            int result = audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // Returning false lets the touch still reach the list, so item clicks keep
                // working; the controller is shown only while a player exists.
                listView.setOnTouchListener((v, event) -> {
                    if (mediaPlayer != null)
                        mediaController.show();
                    return false;
                });

                // create returns an already prepared player, so start can follow directly.
                mediaPlayer = MediaPlayer.create(SureNass.this, currentSurah.getAudioResId());

                mediaPlayer.start();
                // Continue with the following verse's audio once the current one finishes
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // For example, tapping row 4 plays q114e. On completion currentIndex
                        // becomes 5 and q114f loads, then 6 and q114g. Then 7 fails the size
                        // check, and playback ends.
                        int next = ++currentIndex;
                        // Reset returns the player to its idle state, which setDataSource requires
                        // before a new source is set.
                        mp.reset();
                        if (next < verses.size())
                            try {
                                // The descriptor points into the packaged resource, so its start
                                // offset and length are passed along with it; prepare runs
                                // synchronously before start.
                                AssetFileDescriptor assetFd = getResources().openRawResourceFd(trackRawIds[currentIndex]);
                                if (null != assetFd) {
                                    mp.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
                                    assetFd.close();
                                    mp.prepare();
                                    mp.start();
                                }
                            } catch (Exception e) {
                                // Any failure while loading the next track is shown as a short
                                // toast with the exception text, and playback does not continue.
                                Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
                            }
                        else {
                            // After the last row nothing more is queued, and the player is
                            // released along with its audio focus.
                            if (mp.isPlaying())
                                mp.stop();
                            mp.reset();
                            releasePlayer();
                        }
                    }

                });
            }
        });

    }

}
