/*
 * Shows five verse rows and plays a row's raw audio clip when it is tapped, then moves on through
 * the later rows by itself. A tap releases any earlier player, asks for transient audio focus and,
 * only when focus is granted, creates a player for that row and attaches a completion listener.
 * Each completion loads the next clip from rawResIds into the same player and moves the highlight,
 * until the last row ends and the player is released. The activity is also the MediaPlayerControl
 * behind the on-screen controller, so every control call goes through the shared player field,
 * which is null whenever nothing is loaded.
 */
package platform.tnts.tecvidogren.surahEzberleme;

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

public class SureKureys extends AppCompatActivity implements MediaController.MediaPlayerControl {

    ListView quranList;
    MediaController mediaController;
    MediaPlayer player;
    AudioManager audioManager;
    /**
     * Item of the row last tapped; the completion chain advances currentIndex but leaves this
     * field on the tapped item.
     */
    SurahItem currentVerse;
    /**
     * Position of the clip now loaded. A tap sets it and each completion increments it, so it
     * indexes both the list and rawResIds.
     */
    int currentIndex;

    /**
     * Must hold the same clips in the same order as the rows built in onCreate. A tap plays the
     * row's own resource, but auto-advance looks the next clip up here by position, so a reordered
     * or shorter array plays the wrong clip or ends in the toast path.
     */
    final int[] rawResIds = {
            R.raw.q106a,
            R.raw.q106b,
            R.raw.q106c,
            R.raw.q106d,
            R.raw.q106e,
    };

    /**
     * The codes match AudioManager's focus constants. -2 and -3 are transient losses (the second
     * allows ducking) and pause in place; -1 is a permanent loss, which frees the player and gives
     * up focus; 1 is focus regained, which resumes.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case -2:
                case -3:
                    player.pause();
                    player.seekTo(player.getCurrentPosition());
                    break;
                case -1:
                    releaseMediaPlayer();
                    break;
                case 1:
                    player.start();
                    break;
            }
        }
    };

    /**
     * The null check makes a second call a no-op, as when back is pressed and onDestroy follows.
     * Focus is abandoned only when a player was held, and clearing the field is what makes the
     * controller callbacks and the touch listener treat playback as stopped.
     */
    final void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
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
     * getAudioSessionId and getBufferPercentage report fixed zeros, while position and duration
     * below fall back to 0 when no player is loaded.
     */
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
        return (player != null ? player.getCurrentPosition() : 0);
    }

    @Override
    public int getDuration() {
        return (player != null ? player.getDuration() : 0);
    }

    @Override
    public boolean isPlaying() {
        return (player != null && player.isPlaying());
    }

    @Override
    public void onBackPressed() {
        releaseMediaPlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        releaseMediaPlayer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is added. Together with the fullscreen flag, this hides the title and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_quran_main);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        quranList = findViewById(R.id.lstQuran);

        // Row order fixes the positions that currentIndex and rawResIds rely on. Each item's last
        // constructor argument repeats the matching rawResIds entry.
        ArrayList<SurahItem> surahItems = new ArrayList<>();

        surahItems.add(new SurahItem(" \u0627\u0644\u0646\u0627\u0633 ",
                " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ",
                "Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...",
                R.raw.q106a));

        surahItems.add(new SurahItem(" \u0627\u0644\u0641\u0644\u0642 ",
                " \u0644\u0650\u0627\u06ea\u064a\u0644\u064e\u0627\u0641\u0650 \u0642\u064f\u0631\u064e\u064a\u0652\u0634\u064d\u06d9 \ufd3f\u0661\ufd3e ",
                "\ufd3e1-2\ufd3f Kurey\u015f\u2019in g\u00fcvenli\u011fini, onlar\u0131n k\u0131\u015f ve yaz yolculuklar\u0131nda g\u00fcvenli\u011fini sa\u011flamak i\u00e7in (Allah lutuflarda bulundu).",
                R.raw.q106b));

        surahItems.add(new SurahItem(" \u0627\u0644\u0625\u062e\u0644\u0627\u0635 ",
                " \u0627\u06ea\u064a\u0644\u064e\u0627\u0641\u0650\u0647\u0650\u0645\u0652 \u0631\u0650\u062d\u0652\u0644\u064e\u0629\u064e \u0627\u0644\u0634\u0651\u0650\u062a\u064e\u0653\u0627\u0621\u0650 \u0648\u064e\u0627\u0644\u0635\u0651\u064e\u064a\u0652\u0641\u0650\u06da \ufd3f\u0662\ufd3e ",
                "\ufd3e1-2\ufd3f Kurey\u015f\u2019in g\u00fcvenli\u011fini, onlar\u0131n k\u0131\u015f ve yaz yolculuklar\u0131nda g\u00fcvenli\u011fini sa\u011flamak i\u00e7in (Allah lutuflarda bulundu).",
                R.raw.q106c));

        surahItems.add(new SurahItem(" \u0627\u0644\u0645\u0633\u062f ",
                " \u0641\u064e\u0644\u0652\u064a\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u0648\u0627 \u0631\u064e\u0628\u0651\u064e \u0647\u0670\u0630\u064e\u0627 \u0627\u0644\u0652\u0628\u064e\u064a\u0652\u062a\u0650\u06d9 \ufd3f\u0663\ufd3e ",
                "\ufd3e3\ufd3f O h\u00e2lde (onlar da) bu Beyt\u2019in (K\u00e2\u2018be\u2019nin) Rabbine (\u015f\u00fck\u00fcr i\u00e7in) ib\u00e2det etsinler!",
                R.raw.q106d));

        surahItems.add(new SurahItem(" \u0627\u0644\u0646\u0635\u0631 ",
                " \u0627\u064e\u0644\u0651\u064e\u0640\u0630\u0653\u06ea\u064a \u0627\u064e\u0637\u0652\u0639\u064e\u0645\u064e\u0647\u064f\u0645\u0652 \u0645\u0650\u0646\u0652 \u062c\u064f\u0648\u0639\u064d \u0648\u064e\u0627\u0670\u0645\u064e\u0646\u064e\u0647\u064f\u0645\u0652 \u0645\u0650\u0646\u0652 \u062e\u064e\u0648\u0652\u0641\u064d \ufd3f\u0664\ufd3e ",
                "\ufd3e4\ufd3f O (Beyt\u2019in Rabbi) ki, onlar\u0131 a\u00e7l\u0131ktan doyurdu ve kendilerini korkudan em\u00een k\u0131ld\u0131.",
                R.raw.q106e));

        SurahAdapter surAdapter = new SurahAdapter(this, surahItems);
        quranList.setAdapter(surAdapter);
        // The controller reads its state through this activity's MediaPlayerControl methods rather
        // than from a player directly, so it keeps working while the player is released and
        // recreated. Only the touch listener installed on a granted tap shows it.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(quranList);
        mediaController.setEnabled(true);

        quranList.setOnItemClickListener(new ItemClickListener(this, surAdapter, surahItems));
    }

    /**
     * Like seekTo and start, this does nothing once the player is released, which can happen
     * while the controller is still on screen.
     */
    @Override
    public void pause() {
        if (player != null) player.pause();
    }

    @Override
    public void seekTo(int pos) {
        if (player != null) player.seekTo(pos);
    }

    @Override
    public void start() {
        if (player != null) player.start();
    }

    /**
     * Handles row taps and holds the adapter, the list and the activity for its two nested
     * listeners.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        final SurahAdapter adapter;
        final ArrayList surahList;
        final SureKureys owner;

        ItemClickListener(SureKureys owner, SurahAdapter adapter, ArrayList surahList) {
            this.owner = owner;
            this.adapter = adapter;
            this.surahList = surahList;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row is highlighted before focus is requested, so it stays selected even when
            // focus is refused and nothing plays.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            // The old player is freed first, so a second tap never leaves two clips playing, and
            // the earlier focus is abandoned before the new request.
            releaseMediaPlayer();
            owner.currentVerse = (SurahItem) surahList.get(position);
            owner.currentIndex = position;

            int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            // When focus is refused, no player is created, and the controller callbacks keep
            // reporting nothing playing.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // A new touch listener is installed on every granted tap. It returns false, so the
                // list still gets the touch for scrolling and clicks.
                quranList.setOnTouchListener(new TouchListener(this));
                // MediaPlayer.create returns a prepared player, so start can follow at once. The
                // completion listener stays on this instance, which the chain reuses for every
                // later clip.
                owner.player = MediaPlayer.create(owner, owner.currentVerse.getAudioResId());
                owner.player.start();
                owner.player.setOnCompletionListener(new CompletionListener(this));
            }
        }

        class TouchListener implements View.OnTouchListener {

            final ItemClickListener parent;

            TouchListener(ItemClickListener parent) {
                this.parent = parent;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (parent.owner.player != null) {
                    parent.owner.mediaController.show();
                }
                return false;
            }
        }

        class CompletionListener implements MediaPlayer.OnCompletionListener {

            final ItemClickListener parent;

            CompletionListener(ItemClickListener parent) {
                this.parent = parent;
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Worked case: tapping row 2 of five sets currentIndex to 2. On completion it
                // becomes 3, below 5, so rawResIds[3] loads and row 3 is highlighted. After row 4
                // it becomes 5, and the else branch releases the player.
                parent.owner.currentIndex++;
                // reset puts the finished player back into the idle state, the only state in which
                // setDataSource is accepted, so the instance still held in owner.player can take
                // the next clip.
                mp.reset();
                if (parent.owner.currentIndex < parent.surahList.size()) {
                    try {
                        AssetFileDescriptor afd = parent.owner.getResources().openRawResourceFd(parent.owner.rawResIds[parent.owner.currentIndex]);
                        if (afd != null) {
                            // The descriptor can be closed once setDataSource returns. prepare
                            // loads synchronously, which start needs first.
                            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            afd.close();
                            mp.prepare();
                            mp.start();
                            // The highlight moves only after the next clip starts, so a failure
                            // leaves the earlier row selected.
                            parent.adapter.setSelectedPosition(parent.owner.currentIndex);
                            parent.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        // Any failure while opening, loading or preparing shows the exception text
                        // in a short toast, and auto-advance stops here.
                        Toast.makeText(parent.owner.getApplicationContext(), String.valueOf(ex), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (mp.isPlaying()) {
                        mp.stop();
                    }
                    // Past the last row, releasing clears the player and gives up focus, so the
                    // touch listener no longer shows the controller.
                    parent.owner.releaseMediaPlayer();
                }
            }
        }
    }
}
