/*
 * Shows a full-screen list of ten entries, each built from a label, an Arabic text, a Turkish
 * translation and a raw audio resource, around one shared MediaPlayer. onCreate fills the list and
 * attaches the adapter. It then wires a MediaController whose buttons call back into the
 * MediaPlayerControl methods here, and hands row clicks to HumazehItemClickListener along with
 * this activity, the adapter and the items. The player, audio manager, list and controller fields
 * are package-private, so classes in this package can read and replace them. Focus loss, back
 * navigation and destruction all end in releasePlayer, after which the control methods report zero
 * or do nothing.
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

import java.util.ArrayList;

import platform.tnts.tecvidogren.R;

public class SureHumazeh extends androidx.appcompat.app.AppCompatActivity
        implements MediaController.MediaPlayerControl {

    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    ListView listView;
    MediaController mediaController;

    int currentIndex;
    SuraInfo currentSurah;

    /**
     * The ten resources are in the same order as the items added in onCreate, so list position i
     * and rawIds[i] name the same recording. Adding or reordering an entry means changing both
     * places.
     */
    final int[] rawIds = new int[]{R.raw.q104a, R.raw.q104b, R.raw.q104c,
            R.raw.q104d, R.raw.q104e, R.raw.q104f, R.raw.q104g, R.raw.q104h, R.raw.q104i, R.raw.q104j};

    /**
     * A regain restarts the current player, and a permanent loss releases it and gives focus back.
     * A transient loss, ducking included, pauses it rather than lowering the volume. Any other
     * code is ignored.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    int targetPos;
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            mediaPlayer.start();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            releasePlayer();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            // Pausing and then seeking to the position just read leaves the
                            // playhead where it stopped, so a later AUDIOFOCUS_GAIN resumes from
                            // that point through start().
                            mediaPlayer.pause();
                            targetPos = mediaPlayer.getCurrentPosition();
                            mediaPlayer.seekTo(targetPos);
                            break;
                        default:
                            break;
                    }
                }
            };

    /**
     * Release, clearing the field and abandoning focus all happen only when a player exists. A
     * second call finds null and does nothing, so back, destroy and focus loss can each call it
     * without checking whether another already has.
     */
    final void releasePlayer() {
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

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * With no player this reports 0, and getDuration and isPlaying below report 0 and false, so
     * the controller can still draw after a release.
     */
    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Releasing before finish stops the sound at once; the later call from onDestroy then finds
     * null and returns.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws. Together
        // with the fullscreen flag, it removes the title and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        // releasePlayer uses this manager to abandon focus, so it is set here, before the click
        // listener that can bring a player into being is attached.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = findViewById(R.id.lstQuran);

        final ArrayList<SuraInfo> items = new ArrayList<>();

        // The first entry carries no verse number. The nine after it are labelled 1 to 9, giving
        // ten items to match the ten rawIds.
        items.add(new SuraInfo(" besmele ",
                " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ",
                "Rahmân ve Rahîm olan Allah’ın adıyla...",
                R.raw.q104a));
        items.add(new SuraInfo(" 1 ",
                " \u0648\u064e\u064a\u0652\u0644\u064c \u0644\u0650\u0643\u064f\u0644\u0651\u0650 \u0647\u064f\u0645\u064e\u0632\u064e\u0629\u064d \u0644\u064f\u0645\u064e\u0632\u064e\u0629\u064d\u06d9 \ufd3f\u0661\ufd3e ",
                "﴾1﴿ Hümeze olan (insanları arkadan devamlı ayıplayıp çekiştiren), yüzlerine karşı (da onlarla) alay etmeyi âdet edinen her kişinin vay hâline!",
                R.raw.q104b));
        items.add(new SuraInfo(" 2 ",
                " \u0627\u064e\u0644\u0651\u064e\u0630\u06ea\u064a \u062c\u064e\u0645\u064e\u0639\u064e \u0645\u064e\u0627\u0644\u0627\u064b \u0648\u064e\u0639\u064e\u062f\u0651\u064e\u062f\u064e\u0647\u064f\u06d9 \ufd3f\u0662\ufd3e ",
                "﴾2﴿ (Ki o,) bir mal toplayan ve onu sayıp durandır!",
                R.raw.q104c));
        items.add(new SuraInfo(" 3 ",
                " \u064a\u064e\u062d\u0652\u0633\u064e\u0628\u064f \u0627\u064e\u0646\u0651\u064e \u0645\u064e\u0627\u0644\u064e\u0640\u0647\u064f\u0653 \u0627\u064e\u062e\u0652\u0644\u064e\u062f\u064e\u0647\u064f\u06da \ufd3f\u0663\ufd3e ",
                "﴾3﴿ (O,) malının gerçekten kendisini ebedî kılacağını (ölümsüzleştireceğini) sanır!",
                R.raw.q104d));
        items.add(new SuraInfo(" 4 ",
                " \u0643\u064e\u0644\u0651\u064e\u0627 \u0644\u064e\u064a\u064f\u0646\u0652\u0628\u064e\u0630\u064e\u0646\u0651\u064e \u0641\u0650\u064a \u0627\u0644\u0652\u062d\u064f\u0637\u064e\u0645\u064e\u0629\u0650\u06d8 \ufd3f\u0664\ufd3e ",
                "﴾4﴿ Hayır! And olsun ki (o), Hutame’ye atılacaktır!",
                R.raw.q104e));
        items.add(new SuraInfo(" 5 ", " \u0648\u064e\u0645\u064e\u0653\u0627 \u0627\u064e\u062f\u0652\u0631\u0670\u064a\u0643\u064e \u0645\u064e\u0627 \u0627\u0644\u0652\u062d\u064f\u0637\u064e\u0645\u064e\u0629\u064f\u06dc \ufd3f\u0665\ufd3e ",
                "﴾5﴿ Nedir o hutame bilir misin?", R.raw.q104f));
        items.add(new SuraInfo(" 6 ",
                " \u0646\u064e\u0627\u0631\u064f \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0652\u0645\u064f\u0648\u0642\u064e\u062f\u064e\u0629\u064f\u06d9 \ufd3f\u0666\ufd3e ",
                "﴾6﴿ Allah’ın tutuşturulmuş ateşi!", R.raw.q104g));
        items.add(new SuraInfo(" 7 ",
                " \u0627\u064e\u0644\u0651\u064e\u062a\u06ea\u064a \u062a\u064e\u0637\u0651\u064e\u0644\u0650\u0639\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u0627\u064e\u0641\u0652\u0640\u0654\u0650\u062f\u064e\u0629\u0650\u06dc \ufd3f\u0667\ufd3e ",
                "﴾7﴿ Öyle (ateş) ki, kalbleri kaplar (ta içine işler!)", R.raw.q104h));
        // Entries 8 and 9 share one translation text that spans both verses, while each keeps its
        // own Arabic text and audio.
        items.add(new SuraInfo(" 8 ",
                " \u0627\u0650\u0646\u0651\u064e\u0647\u064e\u0627 \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u0645\u064f\u0624\u0652\u0635\u064e\u062f\u064e\u0629\u064c\u06d9 \ufd3f\u0668\ufd3e ",
                "﴾8-9﴿ Şübhesiz ki o (ateşin kapıları), onların üzerine, uzatılmış direklerle kapatılmıştır!",
                R.raw.q104i));
        items.add(new SuraInfo(" 9 ",
                " \u0641\u06ea\u064a \u0639\u064e\u0645\u064e\u062f\u064d \u0645\u064f\u0645\u064e\u062f\u0651\u064e\u062f\u064e\u0629\u064d \ufd3f\u0669\ufd3e ",
                "﴾8-9﴿ Şübhesiz ki o (ateşin kapıları), onların üzerine, uzatılmış direklerle kapatılmıştır!",
                R.raw.q104j));

        final SuraListAdapter adapter = new SuraListAdapter(this, items);
        listView.setAdapter(adapter);

        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        listView.setOnItemClickListener(new HumazehItemClickListener(this, adapter, items));
    }

    /**
     * The controller may call pause, seekTo and start after the player has been released, so each
     * does nothing while the field is null.
     */
    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
