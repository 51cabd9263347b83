/*
 * Shows a list of sixteen verse entries through VerseAdapter and plays the audio clip of whichever
 * entry is tapped. A tap releases any current player, asks for transient audio focus, and once
 * focus is granted plays that entry's clip. A completion listener then chains the following clips
 * by index through rawResIds until the list ends. The activity is also the MediaPlayerControl
 * behind a MediaController that appears on touch while a player exists. releasePlayer is the
 * single teardown path, used on permanent focus loss, back press, destroy and after the last clip.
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

public class SureSems extends AppCompatActivity implements MediaController.MediaPlayerControl {

    private ListView listView;
    /**
     * Transient losses, including duckable ones, pause playback, and a later gain starts it again.
     * A permanent loss releases the player and gives up focus.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                player.pause();
                // Seeks to the position just read, so a later start resumes from the same point.
                player.seekTo(player.getCurrentPosition());
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                player.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releasePlayer();
            }
        }
    };
    private MediaController mediaController;
    private MediaPlayer player;
    private AudioManager audioManager;
    /**
     * Set on each tap. currentIndex is then advanced by the completion listener and compared with
     * the list size to decide whether another clip follows.
     */
    private Verse currentVerse;
    private int currentIndex;

    /**
     * Must stay in the same order as the verses list, because the completion listener loads
     * rawResIds[currentIndex] for the next list position. Entry i here is the same resource given
     * to the verse at position i, sixteen in both.
     */
    private final int[] rawResIds = {R.raw.q91a, R.raw.q91b, R.raw.q91c, R.raw.q91d, R.raw.q91e, R.raw.q91f, R.raw.q91g, R.raw.q91h,
            R.raw.q91i, R.raw.q91j, R.raw.q91k, R.raw.q91l, R.raw.q91m,
            R.raw.q91n, R.raw.q91o, R.raw.q91p};

    /**
     * Safe to call repeatedly: the null check makes later calls no-ops, and focus is abandoned
     * only when a player actually existed. Nulling the field makes the control getters below fall
     * back to 0 or false.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * Returning true for pause and both seek directions lets the MediaController show those
     * buttons.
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

    @Override
    public int getCurrentPosition() {
        // The controller may query after the player has been released, so a missing player reports
        // position 0 rather than touching a null reference.
        if (player != null)
            return player.getCurrentPosition();
        return 0;
    }

    @Override
    public int getDuration() {
        if (player != null)
            return player.getDuration();
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (player != null)
            return player.isPlaying();
        return false;
    }

    /**
     * Releases before finishing so playback and focus end at once instead of waiting for
     * onDestroy.
     */
    @Override
    public void onBackPressed() {
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Covers exits other than the back button. After onBackPressed the second release does
        // nothing because player is already null.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);
        // Final so the anonymous click and completion listeners can capture it.
        final ArrayList<Verse> verses = new ArrayList<>();
        // The opening entry carries no number label, so list position 0 is this line and position
        // n is the entry labelled n.
        verses.add(new Verse(" besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 " +
                "\u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahmân ve Rahîm olan Allah’ın adıyla...", R.raw.q91a));
        verses.add(new Verse(" 1 ", " \u0648\u064e\u0627\u0644\u0634\u0651\u064e\u0645\u0652\u0633\u0650 \u0648\u064e\u0636\u064f\u062d\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 " +
                "\ufd3f\u0661\ufd3e ", "﴾1﴿ Yemîn olsun şems’e (güneşe) ve onun (kuşluk vakti) aydınlığına!", R.raw.q91b));
        verses.add(new Verse(" 2 ", " \u0648\u064e\u0627\u0644\u0652\u0642\u064e\u0645\u064e\u0631\u0650 \u0627\u0650\u0630\u064e\u0627 \u062a\u064e\u0644\u0670\u064a" +
                "\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0662\ufd3e ", "﴾2﴿ Ve (güneş batınca) onu ta‘kib eden aya!", R.raw.q91c));
        verses.add(new Verse(" 3 ", " \u0648\u064e\u0627\u0644\u0646\u0651\u064e\u0647\u064e\u0627\u0631\u0650 \u0627\u0650\u0630\u064e\u0627 \u062c\u064e\u0644\u0651\u0670\u064a" +
                "\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0663\ufd3e ", "﴾3﴿ Ve onu (o güneşi) açığa çıkardığı zaman, gündüze!", R.raw.q91d));
        verses.add(new Verse(" 4 ", " \u0648\u064e\u0627\u0644\u0651\u064e\u064a\u0652\u0644\u0650 \u0627\u0650\u0630\u064e\u0627" +
                " \u064a\u064e\u063a\u0652\u0634\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0664\ufd3e ", "﴾4﴿ Ve onu örttüğü zaman, geceye!", R.raw.q91e));
        verses.add(new Verse(" 5 ", " \u0648\u064e\u0627\u0644\u0633\u0651\u064e\u0645\u064e\u0653\u0627\u0621\u0650 \u0648\u064e\u0645\u064e\u0627 \u0628\u064e\u0646\u0670\u064a" +
                "\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0665\ufd3e ", "﴾5﴿ Ve göğe, hem onu binâ edene!", R.raw.q91f));
        verses.add(new Verse(" 6 ", " \u0648\u064e\u0627\u0644\u0652\u0627\u064e\u0631\u0652\u0636\u0650 \u0648\u064e\u0645\u064e\u0627 \u0637\u064e\u062d\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0666\ufd3e ",
                "﴾6﴿ Hem yere ve onu döşeyene!", R.raw.q91g));
        verses.add(new Verse(" 7 ", " \u0648\u064e\u0646\u064e\u0641\u0652\u0633\u064d \u0648\u064e\u0645\u064e\u0627 \u0633\u064e\u0648\u0651\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6"
                + " \ufd3f\u0667\ufd3e ", "﴾7﴿ Ve nefse ve onu (güzel bir şekilde yaratıp) düzenleyene!", R.raw.q91h));
        verses.add(new Verse(" 8 ", " \u0641\u064e\u0627\u064e\u0644\u0652\u0647\u064e\u0645\u064e\u0647\u064e\u0627 \u0641\u064f\u062c\u064f\u0648\u0631\u064e\u0647\u064e\u0627 \u0648" +
                "\u064e\u062a\u064e\u0642\u0652\u0648\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0668\ufd3e ",
                "﴾8﴿ Sonra da ona (o kişiye) günâhını ve takvâsını (neyin isyan, neyin itâat olduğunu bildirerek) ilhâm edene (yemîn olsun)!", R.raw.q91i));
        verses.add(new Verse(" 9 ", " \u0642\u064e\u062f\u0652 \u0627\u064e\u0641\u0652\u0644\u064e\u062d\u064e \u0645\u064e\u0646\u0652 \u0632\u064e\u0643\u0651\u0670\u064a\u0647\u064e" +
                "\u0627\u06d9\u06d6 \ufd3f\u0669\ufd3e ", "﴾9﴿ (Ki) onu (o nefsini, günahlardan) temizleyen muhakkak kurtulmuştur!", R.raw.q91j));
        verses.add(new Verse(" 10 ", " \u0648\u064e\u0642\u064e\u062f\u0652 \u062e\u064e\u0627\u0628\u064e \u0645\u064e\u0646\u0652 \u062f\u064e\u0633\u0651\u0670\u064a" +
                "\u0647\u064e\u0627\u06dc \ufd3f\u0661\u0660\ufd3e ", "﴾10﴿ Onu (isyânıyla) örten ise, mutlaka hüsrâna uğramıştır!", R.raw.q91k));
        verses.add(new Verse(" 11 ", " \u0643\u064e\u0630\u0651\u064e\u0628\u064e\u062a\u0652 \u062b\u064e\u0645\u064f\u0648\u062f\u064f \u0628\u0650\u0637\u064e\u063a\u0652\u0648\u0670\u064a" +
                "\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0661\u0661\ufd3e ", "﴾11﴿ Semûd (kavmi), azgınlığı yüzünden (peygamberini) yalanladı!", R.raw.q91l));
        verses.add(new Verse(" 12 ", " \u0627\u0650\u0630\u0650 \u0627\u0646\u0652\u0628\u064e\u0639\u064e\u062b\u064e \u0627" +
                "\u064e\u0634\u0652\u0642\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0661\u0662\ufd3e ",
                "﴾12﴿ En azılısı (deveyi kesmek için) cüretle ileri atıldığında;", R.raw.q91m));
        verses.add(new Verse(" 13 ", " \u0641\u064e\u0642\u064e\u0627\u0644\u064e \u0644\u064e\u0647\u064f\u0645\u0652 \u0631\u064e\u0633" +
                "\u064f\u0648\u0644\u064f \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0646\u064e\u0627\u0642\u064e\u0629\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u0650 " +
                "\u0648\u064e\u0633\u064f\u0642\u0652\u064a\u0670\u064a\u0647\u064e\u0627\u06e0 \ufd3f\u0661\u0663\ufd3e ",
                "﴾13﴿ Allah’ın elçisi (Salih) onlara,“Allah’ın devesi(ni kesmekten) ve onun su içmesi(ni engellemekten sakının)!” demişti.", R.raw.q91n));
        verses.add(new Verse(" 14 ", " \u0641\u064e\u0643\u064e\u0630\u0651\u064e\u0628\u064f\u0648\u0647\u064f " +
                "\u0641\u064e\u0639\u064e\u0642\u064e\u0631\u064f\u0648\u0647\u064e\u0627\u06d9\u06d6 \u0641\u064e\u062f\u064e\u0645\u0652\u062f\u064e\u0645\u064e " +
                "\u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u0631\u064e\u0628\u0651\u064f\u0647\u064f\u0645\u0652 \u0628\u0650\u0630\u064e\u0646\u0652" +
                "\u0628\u0650\u0647\u0650\u0645\u0652 \u0641\u064e\u0633\u064e\u0648\u0651\u0670\u064a\u0647\u064e\u0627\u06d9\u06d6 \ufd3f\u0661\u0664\ufd3e ",
                "﴾14﴿ Fakat kendisini yalanladılar da onu (o deveyi) kestiler; bunun üzerine Rableri, günahları sebebiyle üzerlerini büyük bir azabla kaplayıp onları dümdüz (ederek yerle bir) etti.", R.raw.q91o));
        verses.add(new Verse(" 15 ", " \u0648\u064e\u0644\u064e\u0627 \u064a\u064e\u062e\u064e\u0627\u0641\u064f \u0639" +
                "\u064f\u0642\u0652\u0628\u0670\u064a\u0647\u064e\u0627 \ufd3f\u0661\u0665\ufd3e ",
                "﴾15﴿ Ve (O,) bunun (bu yaptığı işin) âkıbetinden korkmaz!", R.raw.q91p));
        final VerseAdapter adapter = new VerseAdapter(this, verses);
        listView.setAdapter(adapter);
        // The activity itself answers the controller's play, pause, seek and position queries, and
        // the controller is anchored to the list.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Releasing first ensures at most one player exists, and it also drops focus
                // before a new request is made.
                releasePlayer();
                currentVerse = verses.get(position);
                currentIndex = position;
                // If focus is denied nothing plays, though currentVerse and currentIndex have
                // already moved to the tapped entry.
                int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Returning false leaves scrolling and item clicks to the list. The controller
                    // only appears while a player is alive.
                    listView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (player != null) {
                                mediaController.show();
                            }
                            return false;
                        }
                    });
                    // MediaPlayer.create returns an already prepared player, so start can follow
                    // directly without prepare.
                    player = MediaPlayer.create(SureSems.this, currentVerse.getAudioResId());
                    player.start();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        // Plays the following verses one after another until the end of the surah
                        @Override
                        @SuppressLint("ClickableViewAccessibility")
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Example: tapping position 13 plays q91n; on completion the index
                            // becomes 14 (q91o), then 15 (q91p), then 16, which equals the list
                            // size and takes the else branch.
                            currentIndex++;
                            // A completed player must return to the idle state before
                            // setDataSource is allowed, so reset comes first.
                            mediaPlayer.reset();
                            if (currentIndex < verses.size()) {
                                try {
                                    // The descriptor is closed right after setDataSource, which
                                    // MediaPlayer permits once that call returns.
                                    AssetFileDescriptor afd = getResources().openRawResourceFd(rawResIds[currentIndex]);
                                    if (afd != null) {
                                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                        afd.close();
                                        // A manually set data source needs a synchronous prepare
                                        // before start.
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();
                                    }
                                } catch (Exception e) {
                                    // Any failure is shown as a toast and the chain stops, leaving
                                    // the player reset but not released until the next tap, back
                                    // press or destroy.
                                    Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // After the last verse the player is released and focus is
                                // given back.
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                }
                                // mediaPlayer is the same object as the player field, so
                                // releasePlayer then frees it, nulls the field and abandons focus.
                                mediaPlayer.reset();
                                releasePlayer();
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * The controller callbacks delegate to the player and are ignored when none exists, so
     * pressing play after the final clip does nothing until an entry is tapped again.
     */
    @Override
    public void pause() {
        if (player != null)
            player.pause();
    }

    @Override
    public void seekTo(int i) {
        if (player != null)
            player.seekTo(i);
    }

    @Override
    public void start() {
        if (player != null)
            player.start();
    }
}
