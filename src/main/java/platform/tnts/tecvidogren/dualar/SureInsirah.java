/*
 * Plays recitation audio for a list of verses shown full screen, starting at the tapped row and
 * continuing through every later row to the end of the list. onCreate builds the Verse items,
 * hands them to a VerseAdapter and, on a row click, releases any current player, requests
 * transient audio focus and, if it is granted, creates a MediaPlayer for that row. A completion
 * listener advances the shared index pnt and reuses the same player for the next clip taken from
 * toplamayetler. A MediaController bound to this activity drives pause, seek and start through the
 * MediaPlayerControl methods. The focus listener, back press and onDestroy all lead to
 * releasePlayer, which nulls mp so the control methods fall back to doing nothing or returning
 * zero.
 */
package platform.tnts.tecvidogren.dualar;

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
 * Implementing MediaPlayerControl lets the MediaController act on whatever player mp currently
 * holds without keeping a reference to the player itself.
 */
public class SureInsirah extends AppCompatActivity implements MediaController.MediaPlayerControl{
        private ListView lv;
        private MediaPlayer mp;
        private AudioManager am;
        private MediaController mc;
        private Verse v;
        /**
         * Index of the row now playing; it is set on click and incremented on each completion, and
         * it indexes both verses and toplamayetler, so those two must keep the same length and
         * order.
         */
        private int pnt;

    /**
     * Holds the same raw resources as the Verse items built in onCreate, in the same order, so
     * toplamayetler[pnt] is the clip of verses.get(pnt); the completion listener reads clips from
     * here rather than from the Verse objects.
     */
    private final int[] toplamayetler = {R.raw.q94a,R.raw.q94b, R.raw.q94c,R.raw.q94d,R.raw.q94e,R.raw.q94f,R.raw.q94g,R.raw.q94h,R.raw.q94i};

        // Handle audio focus when playing a sound file
        private final AudioManager.OnAudioFocusChangeListener afcl = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    // A ducking request is handled the same as a transient loss, by pausing;
                    // playback resumes when AUDIOFOCUS_GAIN arrives.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        mp.pause();
                        mp.seekTo(mp.getCurrentPosition());
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN:
                        mp.start();
                        break;
                    // After a permanent loss mp is null, so playback only restarts when the user
                    // taps a row again.
                    case AudioManager.AUDIOFOCUS_LOSS:
                        releasePlayer();
                        break;
                }
            }
        };

        // Clean up the media player by releasing its resources.
        private void releasePlayer() {
            if (mp != null) {
                mp.release();
                // Setting mp to null is what the control methods and the touch listener check, so
                // after a release they do nothing or report zero.
                mp = null;
                // Focus is abandoned only when a player existed, so a second release call does
                // nothing.
                am.abandonAudioFocus(afcl);
            }
        }

    /**
     * The MediaController asks these three methods which buttons to enable; each returns true, so
     * pause and both seek directions are offered.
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
     * Each accessor guards against a null mp because the controller can still be visible after the
     * player was released; for example, at the end of the list getDuration reports 0.
     */
    @Override
    public int getCurrentPosition() {
        return (mp != null) ? mp.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return (mp != null) ? mp.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return (mp != null && mp.isPlaying());
    }


    @Override
    public void pause() {
          if (mp != null) mp.pause();
    }

    @Override
    public void seekTo(int position) {
     if (mp != null) mp.seekTo(position);
    }

    @Override
    public void start() {
      if (mp != null) mp.start();
    }
    /**
     * Releasing before finish stops the audio at once; when onDestroy later calls releasePlayer
     * again, mp is already null and nothing happens.
     */
    @Override
    public void onBackPressed() {
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);// Audiomanager to
        // access Audio
        // Properties of
        // the Device
        lv = (ListView) findViewById(R.id.lstQuran);// declaring ListView
        // The list is final so the anonymous click and completion listeners can read it; a clicked
        // row position indexes straight into it.
        final ArrayList<Verse> verses = new ArrayList<Verse>();

        verses.add(new Verse( " besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...",R.raw.q94a));
        verses.add(new Verse( " 1 ", " \u0627\u064E\u0644\u064E\u0645\u0652 \u0646\u064E\u0634\u0652\u0631\u064E\u062D\u0652 \u0644\u064E\u0643\u064E \u0635\u064E\u062F\u0652\u0631\u064E\u0643\u064E\u06D9 \uFD3F\u0661\uFD3E ", "\uFD3E1\uFD3F G\u00F6\u011Fs\u00FCne senin i\u00E7in (ilim ve hikmetle) in\u015Fir\u00E2h vermedik mi (geni\u015Fletmedik mi)?",R.raw.q94b));
        verses.add(new Verse( " 2 ", " \u0648\u064E\u0648\u064E\u0636\u064E\u0639\u0652\u0646\u064E\u0627 \u0639\u064E\u0646\u0652\u0643\u064E \u0648\u0650\u0632\u0652\u0631\u064E\u0643\u064E\u06D9 \uFD3F\u0662\uFD3E ", "\uFD3E2-3\uFD3F Ve s\u0131rt\u0131na \u00E7ok a\u011F\u0131r gelen y\u00FCk\u00FCn\u00FC, senden indirmedik mi?",R.raw.q94c));
        verses.add(new Verse(" 3 ", " \u0627\u064E\u0644\u0651\u064E\u0640\u0630\u0653\u06EA\u064A \u0627\u064E\u0646\u0652\u0642\u064E\u0636\u064E \u0638\u064E\u0647\u0652\u0631\u064E\u0643\u064E\u06D9 \uFD3F\u0663\uFD3E ", "\uFD3E2-3\uFD3F Ve s\u0131rt\u0131na \u00E7ok a\u011F\u0131r gelen y\u00FCk\u00FCn\u00FC, senden indirmedik mi?",R.raw.q94d));
        verses.add(new Verse( " 4 ", " \u0648\u064E\u0631\u064E\u0641\u064E\u0639\u0652\u0646\u064E\u0627 \u0644\u064E\u0643\u064E \u0630\u0650\u0643\u0652\u0631\u064E\u0643\u064E\u06DC \uFD3F\u0664\uFD3E ", "\uFD3E4\uFD3F Hem senin i\u00E7in \u015F\u00E2n\u0131n\u0131 y\u00FCkseltmedik mi?" ,R.raw.q94e));
        verses.add(new Verse( " 5 ", " \u0641\u064E\u0627\u0650\u0646\u0651\u064E \u0645\u064E\u0639\u064E \u0627\u0644\u0652\u0639\u064F\u0633\u0652\u0631\u0650 \u064A\u064F\u0633\u0652\u0631\u0627\u064B\u06D9 \uFD3F\u0665\uFD3E ", "\uFD3E5\uFD3F \u0130\u015Fte \u015F\u00FCbhesiz zorlukla ber\u00E2ber, bir kolayl\u0131k vard\u0131r.",R.raw.q94f));
        verses.add(new Verse( " 6 ", " \u0627\u0650\u0646\u0651\u064E \u0645\u064E\u0639\u064E \u0627\u0644\u0652\u0639\u064F\u0633\u0652\u0631\u0650 \u064A\u064F\u0633\u0652\u0631\u0627\u064B\u06DC \uFD3F\u0666\uFD3E ", "\uFD3E6\uFD3F Ger\u00E7ekten zorlukla ber\u00E2ber, bir kolayl\u0131k vard\u0131r." ,R.raw.q94g));
        verses.add(new Verse( " 7 ", " \u0641\u064E\u0627\u0650\u0630\u064E\u0627 \u0641\u064E\u0631\u064E\u063A\u0652\u062A\u064E \u0641\u064E\u0627\u0646\u0652\u0635\u064E\u0628\u0652\u06D9 \uFD3F\u0667\uFD3E ", "\uFD3E7\uFD3F O h\u00E2lde bo\u015F kald\u0131\u011F\u0131n zaman, hemen (ba\u015Fka bir i\u015Fe giri\u015F) yorul!" ,R.raw.q94h));
        verses.add(new Verse( " 8 ", " \u0648\u064E\u0627\u0650\u0644\u0670\u0649 \u0631\u064E\u0628\u0651\u0650\u0643\u064E \u0641\u064E\u0627\u0631\u0652\u063A\u064E\u0628\u0652 \uFD3F\u0668\uFD3E ", "\uFD3E8\uFD3F Ve art\u0131k ancak Rabbini arzula!",R.raw.q94i));
        VerseAdapter adapter1 = new VerseAdapter(this, verses);

        lv.setAdapter(adapter1);// setting Adapter to the ListView
        // Because the controller's player is this activity, its buttons always act on the current
        // mp, including a player created later by another row click.
        mc = new MediaController(this);
        mc.setMediaPlayer(this);
        mc.setAnchorView(lv);
        mc.setEnabled(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                     /*
                        * release the media player if it exist already
                        */
                releasePlayer();
                /* Retrieving the verse selected by the user */
                v = verses.get(position);
                // Keeping the position lets the completion listener continue from this row; for
                // example, clicking row 6 plays rows 6, 7 and 8, then stops.
                pnt = position;

                    /*
                    * Request audio focus for playback, this registers the
                    * listener which gets called whenever the audio focus
                    * changes (i.e., we gain or lose audio focus because of another
                    * app or device)
                    */
                int result = am.requestAudioFocus(afcl,
                        // use the music stream
                        AudioManager.STREAM_MUSIC,
                        // request temporary focus
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // Check if audio focus was granted
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Show the media controls when the list is touched during playback
                    lv.setOnTouchListener(
                            new View.OnTouchListener() {
                                // Returning false leaves the touch unconsumed, so the list still
                                // scrolls and receives item clicks; the controller is shown only
                                // while a player exists.
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if(mp != null) {
                                        mc.show();
                                    }
                                    return false;
                                }
                            }
                    );
                    // MediaPlayer.create also prepares the player, so start can be called right
                    // after it.
                    mp = MediaPlayer.create(SureInsirah.this,
                            v.getAudioResource());
                    mp.start();

                    // Play the following verses one after another
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        @SuppressLint("ClickableViewAccessibility")
                        public void onCompletion(MediaPlayer mediaPlayer)
                        {
                            // Trace with 9 rows: when row 7 finishes, pnt becomes 8 and the last
                            // clip plays; when that one finishes, pnt becomes 9, fails the size
                            // check, and the else branch releases the player.
                            pnt++;
                            // reset returns the player to the idle state, which is needed before
                            // setDataSource can be called again on the same instance.
                            mediaPlayer.reset();
                            if (pnt < verses.size()) {
                                try {
                                    // create an AssetFileDescriptor for the
                                    // raw resource
                                    AssetFileDescriptor afd = getResources()
                                            .openRawResourceFd(toplamayetler[pnt]);
                                    // If openRawResourceFd returns null, the player stays reset
                                    // and silent, and audio focus is kept until something calls
                                    // releasePlayer.
                                    if (afd != null) {
                                        // pass the AssetFileDescriptor to the media
                                        // player
                                        mediaPlayer.setDataSource(
                                                afd.getFileDescriptor(),
                                                afd.getStartOffset(), afd.getLength()
                                        );
                                        // close the AssetFileDescriptor
                                        afd.close();
                                        // prepare the Media player
                                        mediaPlayer.prepare();
                                        // start playing
                                        mediaPlayer.start();
                                    }
                                } catch (Exception e) {
                                    // Any failure while setting the source or preparing shows the
                                    // exception text briefly; the player is not released here and
                                    // stays in whatever state the failure left it.
                                    Toast.makeText(getApplicationContext(),
                                            String.valueOf(e),
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                            else
                            {
                                // After the last verse the player is reset and then released, which
                                // also abandons audio focus.
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                }
                                mediaPlayer.reset();
                                releasePlayer();
                            }
                        }
                    });
                }
            }
        });
    }
}
