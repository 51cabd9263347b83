/*
 * Lists eight verse rows, plays the clip of the tapped row, and then continues through each later
 * row without further taps. The click listener owns one player at a time: it drops the previous
 * one, requests transient focus, and only on a grant builds a new player whose completion listener
 * refills that same instance from rawResIds. The activity doubles as the MediaPlayerControl for
 * its MediaController, and every control method and listener reads the one player field, which
 * releaseMediaPlayer sets to null.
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

public class SureMaun extends AppCompatActivity implements MediaController.MediaPlayerControl {

    ListView quranList;
    MediaController mediaController;
    MediaPlayer player;
    AudioManager audioManager;
    /**
     * Set on each tap to the chosen row; auto-advance does not update it.
     */
    SurahItem currentVerse;
    /**
     * Shared by the tap and completion paths: the tap writes the chosen position and each
     * completion steps it forward by one.
     */
    int currentIndex;

    /**
     * Parallel to the eight rows built in onCreate. Auto-advance reads the next clip from here by
     * index, while a tap uses the row's own resource, so both must stay in the same order and
     * length.
     */
    final int[] rawResIds = {
            R.raw.q107a,
            R.raw.q107b,
            R.raw.q107c,
            R.raw.q107d,
            R.raw.q107e,
            R.raw.q107f,
            R.raw.q107g,
            R.raw.q107h
    };

    /**
     * Uses the raw AudioManager focus codes. -2 (transient loss) and -3 (transient loss that may
     * duck) pause at the current spot, -1 (lasting loss) releases everything, and 1 (gain) resumes
     * the same player.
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
     * Safe to call repeatedly: after the first call the field is null and nothing runs. Abandoning
     * focus here pairs it with the request made on each granted tap.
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
     * The controller gets a fixed zero for session id and buffer, and zero for position and
     * duration while no player exists.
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

    /**
     * Stops audio before the activity finishes; the later onDestroy call then finds no player and
     * does nothing.
     */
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
        // The AppCompat form of the feature request. It has to come before setContentView, as
        // features cannot be added after content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_quran_main);
        // Used for the focus request on each tap and for giving focus back in releaseMediaPlayer.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        quranList = findViewById(R.id.lstQuran);

        // Rows are added in play order. Their positions are the indexes that currentIndex and
        // rawResIds share, and each item's last argument is the same resource as rawResIds at that
        // position.
        ArrayList<SurahItem> surahItems = new ArrayList<>();

        surahItems.add(new SurahItem(" \u0627\u0644\u0646\u0627\u0633 ",
                " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ",
                "Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...",
                R.raw.q107a));

        surahItems.add(new SurahItem(" 1 ",
                " \u0627\u064e\u0631\u064e\u0627\u064e\u064a\u0652\u062a\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a \u064a\u064f\u0643\u064e\u0630\u0651\u0650\u0628\u064f \u0628\u0650\u0627\u0644\u062f\u0651\u06ea\u064a\u0646\u0650\u06dc \ufd3f\u0661\ufd3e ",
                "\ufd3e1\ufd3f D\u00eeni (hesab g\u00fcn\u00fcn\u00fc) yalanlayan\u0131 g\u00f6rd\u00fcn m\u00fc?",
                R.raw.q107b));

        surahItems.add(new SurahItem(" 2 ",
                " \u0641\u064e\u0630\u0670\u0644\u0650\u0643\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a \u064a\u064e\u062f\u064f\u0639\u0651\u064f \u0627\u0644\u0652\u064a\u064e\u062a\u06ea\u064a\u0645\u064e\u06d9 \ufd3f\u0662\ufd3e ",
                "\ufd3e2\ufd3f \u0130\u015fte o, yet\u00eemi itip kakand\u0131r.",
                R.raw.q107c));

        surahItems.add(new SurahItem(" 3 ",
                " \u0648\u064e\u0644\u064e\u0627 \u064a\u064e\u062d\u064f\u0636\u0651\u064f \u0639\u064e\u0644\u0670\u0649 \u0637\u064e\u0639\u064e\u0627\u0645\u0650 \u0627\u0644\u0652\u0645\u0650\u0633\u0652\u0643\u06ea\u064a\u0646\u0650\u06dc \ufd3f\u0663\ufd3e ",
                "\ufd3e3\ufd3f Yoksulu doyurma\u011fa da te\u015fv\u00eek etmez.",
                R.raw.q107d));

        surahItems.add(new SurahItem(" 4 ",
                " \u0641\u064e\u0648\u064e\u064a\u0652\u0644\u064c \u0644\u0650\u0644\u0652\u0645\u064f\u0635\u064e\u0644\u0651\u06ea\u064a\u0646\u064e\u06d9 \ufd3f\u0664\ufd3e ",
                "\ufd3e4\ufd3f Art\u0131k vay o namaz k\u0131lanlar\u0131n h\u00e2line!",
                R.raw.q107e));

        surahItems.add(new SurahItem(" 5 ",
                " \u0627\u064e\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0647\u064f\u0645\u0652 \u0639\u064e\u0646\u0652 \u0635\u064e\u0644\u064e\u0627\u062a\u0650\u0647\u0650\u0645\u0652 \u0633\u064e\u0627\u0647\u064f\u0648\u0646\u064e\u06d9 \ufd3f\u0665\ufd3e ",
                "\ufd3e5\ufd3f Ki onlar, namazlar\u0131ndan gaflet edenlerdir (ona ehemmiyet vermezler)!",
                R.raw.q107f));

        surahItems.add(new SurahItem(" 6 ",
                " \u0627\u064e\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0647\u064f\u0645\u0652 \u064a\u064f\u0631\u064e\u0653\u0627\u0624\u064f\u06eb\u0646\u064e\u06d9 \ufd3f\u0666\ufd3e ",
                "\ufd3e6\ufd3f Onlar ki, riy\u00e2k\u00e2rl\u0131k (g\u00f6steri\u015f i\u00e7in ib\u00e2det) ederler!",
                R.raw.q107g));

        surahItems.add(new SurahItem(" 7 ",
                " \u0648\u064e\u064a\u064e\u0645\u0652\u0646\u064e\u0639\u064f\u0648\u0646\u064e \u0627\u0644\u0652\u0645\u064e\u0627\u0639\u064f\u0648\u0646\u064e \ufd3f\u0667\ufd3e ",
                "\ufd3e7\ufd3f Ve m\u00e2\u00fbn\u2019u (zek\u00e2t\u0131) men\u2018 ederler!",
                R.raw.q107h));

        SurahAdapter surAdapter = new SurahAdapter(this, surahItems);
        quranList.setAdapter(surAdapter);
        // The controller is bound to this activity, not to a player, so it survives players being
        // swapped. It stays hidden until the touch listener calls show while a player exists.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(quranList);
        mediaController.setEnabled(true);

        quranList.setOnItemClickListener(new ItemClickListener(this, surAdapter, surahItems));
    }

    /**
     * pause, seekTo and start do nothing once the player is released, which can happen while
     * the controller is still on screen.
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
     * Receives row taps and carries the adapter, the item list and the activity for the nested
     * touch and completion listeners.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        final SurahAdapter adapter;
        final ArrayList surahList;
        final SureMaun owner;

        ItemClickListener(SureMaun owner, SurahAdapter adapter, ArrayList surahList) {
            this.owner = owner;
            this.adapter = adapter;
            this.surahList = surahList;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Selecting and redrawing first means the tapped row is marked even if focus is
            // denied.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            // Dropping the current player before anything else keeps at most one clip playing and
            // releases the focus that player held.
            releaseMediaPlayer();
            owner.currentVerse = (SurahItem) surahList.get(position);
            owner.currentIndex = position;

            // A transient request asks other audio to pause for the clip. On refusal nothing is
            // created and the method just returns.
            int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // Replaced on every granted tap. It only shows the controller while a player
                // exists, and returning false leaves the touch to the list.
                quranList.setOnTouchListener(new TouchListener(this));
                // create hands back a prepared player, so start is valid right away. The
                // completion listener attached next drives all later clips on this same instance.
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
                // Example with eight rows: finishing row 6 makes currentIndex 7, which is below 8,
                // so rawResIds[7] plays and row 7 is marked. Finishing row 7 makes it 8, and
                // playback ends in the else branch.
                parent.owner.currentIndex++;
                // After completion, the player must go back to idle before it accepts a new data
                // source, and the same object stays in owner.player.
                mp.reset();
                if (parent.owner.currentIndex < parent.surahList.size()) {
                    try {
                        AssetFileDescriptor afd = parent.owner.getResources().openRawResourceFd(parent.owner.rawResIds[parent.owner.currentIndex]);
                        if (afd != null) {
                            // Closing the descriptor right after setDataSource returns is allowed.
                            // prepare runs synchronously, so start plays the new clip directly.
                            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            afd.close();
                            mp.prepare();
                            mp.start();
                            // The selection follows the clip only once it has started, so a failed
                            // load keeps the previous row marked.
                            parent.adapter.setSelectedPosition(parent.owner.currentIndex);
                            parent.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        // An exception at any step of loading the next clip becomes a short toast
                        // with its text, and the chain goes no further.
                        Toast.makeText(parent.owner.getApplicationContext(), String.valueOf(ex), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Once the index passes the last row, the player is stopped if still playing,
                    // reset, then released with its focus.
                    if (mp.isPlaying()) {
                        mp.stop();
                    }
                    mp.reset();
                    parent.owner.releaseMediaPlayer();
                }
            }
        }
    }
}
