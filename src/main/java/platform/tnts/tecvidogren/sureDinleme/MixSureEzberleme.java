/*
 * Activity that lists suras and plays their bundled audio, acting itself as the MediaPlayerControl
 * behind an on-screen MediaController. onCreate builds the item list and wires ItemClickListener,
 * which creates the shared mediaPlayer; CompletionListener advances it through later items and
 * TouchListener shows the controller. Every control method null-checks mediaPlayer, because
 * stopPlayback nulls it on each new tap, back press, destroy, permanent focus loss and after the
 * last item. Audio focus is requested per tap and abandoned whenever the player is released.
 */
package platform.tnts.tecvidogren.sureDinleme;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.namazSureleri.SuraInfo;
import platform.tnts.tecvidogren.namazSureleri.SuraListAdapter;

public class MixSureEzberleme extends AppCompatActivity implements MediaController.MediaPlayerControl {
    ListView suraListView;
    AudioManager audioManager;
    /**
     * The one active player, or null when nothing is loaded; the listener classes in this package
     * read and replace it directly.
     */
    MediaPlayer mediaPlayer;
    MediaController mediaController;
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    SuraInfo currentSura;
    /**
     * Index into the item list of the track now loaded; ItemClickListener sets it on a tap and
     * CompletionListener increments it to move on.
     */
    int currentIndex;

    final int[] suraRawIds = {R.raw.q78, R.raw.q79, R.raw.q80, R.raw.q81,
            R.raw.q82, R.raw.q83, R.raw.q84, R.raw.q85, R.raw.q86,
            R.raw.q87, R.raw.q88, R.raw.q89, R.raw.q90, R.raw.q91,
            R.raw.q92, R.raw.q93, R.raw.q94, R.raw.q95, R.raw.q96,
            R.raw.q97, R.raw.q98, R.raw.q99, R.raw.q100, R.raw.q101,
            R.raw.q102, R.raw.q103, R.raw.q104, R.raw.q105, R.raw.q106,
            R.raw.q107, R.raw.q108, R.raw.q109, R.raw.q110, R.raw.q111,
            R.raw.q112, R.raw.q113, R.raw.q114};

    /**
     * Reacts to focus changes after the request in ItemClickListener: a full gain resumes, a
     * permanent loss releases the player and gives focus back, and a transient loss, ducking
     * included, pauses so a later gain resumes from the same spot.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    // Focus can change after stopPlayback has nulled the player, and then there is
                    // nothing to act on.
                    if (mediaPlayer == null)
                        return;
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            mediaPlayer.start();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            stopPlayback();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            // Pause playback
                            mediaPlayer.pause();
                            // Seeking to the position just read keeps the paused spot as the point
                            // from which start resumes.
                            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                            break;
                    }
                }
            };

    /**
     * The methods below serve MediaController; each does nothing or returns a neutral value while
     * no player exists, since the controller can call them between tracks.
     */
    @Override
    public void pause() {
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    @Override
    public int getDuration() {
        if (mediaPlayer != null)
            return mediaPlayer.getDuration();
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null)
            return mediaPlayer.getCurrentPosition();
        return 0;
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null)
            mediaPlayer.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        // False with no player, so the controller shows a stopped state after the last track or a
        // release.
        return mediaPlayer != null && mediaPlayer.isPlaying();

    }

    @Override
    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            // Reports played progress as a percentage: position 30000 ms of a 120000 ms track
            // gives 3000000 / 120000 = 25.
            return (mediaPlayer.getCurrentPosition() * 100) / mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Pause and both seek directions are always offered to the controller.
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
    public void start() {
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    /**
     * Returns to MainActivity, clearing activities above it, then releases playback before
     * finishing so audio does not continue after leaving.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        stopPlayback();
        finish();

    }

    /**
     * Acts whenever a player exists, whether playing, paused or left idle by a failed advance: it
     * is released and nulled, and audio focus is given up. Nulling the field makes the null checks
     * here and in the touch listener treat it as "no track".
     */
    final void stopPlayback() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    protected void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    /**
     * Builds the screen and the fixed item list; no player is created here, so playback begins
     * only from a tap.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dinle_activity_quran_main);
        // Fetched once here; ItemClickListener and stopPlayback use it for focus requests and
        // abandons.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        suraListView = findViewById(R.id.lstQurann);
        // The list order is the playback order CompletionListener follows; each SuraInfo carries
        // the raw resource id the player loads.
        ArrayList<SuraInfo> items = new ArrayList<>();
        items.add(new SuraInfo("  الفاتحة ", " Fatiha Suresi  ", "The Opener", R.raw.fatiha));
        items.add(new SuraInfo("  البقرة ", " Bakara Suresi  ", "The Heifer", R.raw.eliflammim));
        items.add(new SuraInfo(" الناس ", " Nas Suresi  ", "Mankind", R.raw.q114));
        items.add(new SuraInfo(" الفلق ", " Felak Suresi", "The Daybreak", R.raw.q113));
        items.add(new SuraInfo(" الإخلاص ", " İhlas Suresi", "The Sincerity", R.raw.q112));
        items.add(new SuraInfo(" المسد ", " Tebbet Suresi", "The PalmFiber", R.raw.q111));
        items.add(new SuraInfo(" النصر ", " Nasr Suresi", "The Help", R.raw.q110));
        items.add(new SuraInfo(" الكافرون ", "Kafirun Suresi", "The Disbelievers", R.raw.q109));
        items.add(new SuraInfo(" الكوثر ", " Kevser Suresi", "The River of Abundance", R.raw.q108));
        items.add(new SuraInfo(" الماعون ", " Ma'un Suresi", "The Assistance", R.raw.q107));
        items.add(new SuraInfo(" قريش ", " Kureyş Suresi", "Quraish", R.raw.q106));
        items.add(new SuraInfo("  الفيل ", " Fil Suresi", "The Elephant", R.raw.q105));
        items.add(new SuraInfo(" العصر ", " Asr Suresi", "The Time", R.raw.q103));
        items.add(new SuraInfo(" التين ", " Tin Suresi", "The Fig", R.raw.q95));
        items.add(new SuraInfo(" الشرح ", " İnşirah Suresi", "The Opening Forth", R.raw.q94));
        items.add(new SuraInfo(" الضحى ", " Duha Suresi", "The Forenoon", R.raw.q93));
        items.add(new SuraInfo(" الهمزة ", " Humazah Suresi", "The Slanderer", R.raw.q104));
        items.add(new SuraInfo(" التكاثر ", " Tekasür Suresi", "The PilingUp", R.raw.q102));
        items.add(new SuraInfo(" القارعة ", " Kaaria Suresi", "The StrikingHour", R.raw.q101));
        items.add(new SuraInfo(" العاديات ", " Adiyat Suresi", "The Runners", R.raw.q100));
        items.add(new SuraInfo(" الزلزلة ", " Zilzal Suresi", "The Earthquake", R.raw.q99));
        items.add(new SuraInfo(" البينة ", " Beyyine Suresi", "The Proof", R.raw.q98));
        items.add(new SuraInfo(" القدر ", " Kadr Suresi", "The Night of Decree", R.raw.q97));
        items.add(new SuraInfo(" العلق ", " Alak Suresi", "The Clot", R.raw.q96));
        items.add(new SuraInfo(" الليل  ", " Leyl Suresi", "The Night", R.raw.q92));
        items.add(new SuraInfo(" الشمس ", " Şems Suresi", "The  Sun", R.raw.q91));
        items.add(new SuraInfo(" البلد ", " Beled Suresi", "The City", R.raw.q90));
        items.add(new SuraInfo(" الفجر ", " Fecr Suresi", "The Dawn", R.raw.q89));
        items.add(new SuraInfo(" الغاشية ", "Gaşiye Suresi", "The Overwhelming", R.raw.q88));
        items.add(new SuraInfo(" الأعلى ", " Ala suresi", "The Most High", R.raw.q87));
        items.add(new SuraInfo(" الطارق ", " Tarık Suresi", "The Night comer", R.raw.q86));
        items.add(new SuraInfo(" البروج ", " Buruc Suresi", "The Stars", R.raw.q85));
        items.add(new SuraInfo(" الانشقاق ", " İnşikak Suresi", "The Splitting Asunder", R.raw.q84));
        items.add(new SuraInfo(" المطففين ", " Mutaffifin Suresi", "Those Who Dealin Fraud", R.raw.q83));
        items.add(new SuraInfo(" الانفطار ", " İnfitar Suresi", "The Cleaving", R.raw.q82));
        items.add(new SuraInfo(" التكوير ", " Tekvir Suresi", "The Overthrowing", R.raw.q81));
        items.add(new SuraInfo(" عبس ", " Abese Suresi", "He Frowned", R.raw.q80));
        items.add(new SuraInfo(" النازعات ", " Anziat Suresi", "Those Who Pull Out", R.raw.q79));
        items.add(new SuraInfo(" النبأ ", " Nebe Suresi", "The Great News", R.raw.q78));
        items.add(new SuraInfo(" يس ", " Yasin Suresi", "The Heart of The Quran", R.raw.yasin));
        SuraListAdapter sureListAdapter = new SuraListAdapter(this, items);
        suraListView.setAdapter(sureListAdapter);
        // The controller queries this activity for state and sends pause, seek and start back to
        // it; anchoring to the list places it over that view.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(suraListView);
        mediaController.setEnabled(true);
        // The click listener gets the same adapter and list, so it and its child listeners can
        // highlight rows and look up items by index.
        suraListView.setOnItemClickListener(new ItemClickListener(this, sureListAdapter, items));
    }
}
