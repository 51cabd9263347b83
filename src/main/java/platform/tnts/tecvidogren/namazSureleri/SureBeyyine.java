/*
 * Shows one sura as a tappable list of nine entries (a label, two texts and a raw audio clip each)
 * and plays the clips through a MediaPlayer that this activity exposes to a MediaController.
 * onCreate builds the list, the adapter and the controller, then hands the activity, adapter and
 * list to BeyyineItemClickListener. The mediaPlayer field is the shared state: the controller
 * callbacks, the audio focus listener and releasePlayer all read it, and releasePlayer nulls it on
 * back press, on destroy and on permanent focus loss. onCreate must run before any click or
 * controller call, because it sets audioManager and mediaController.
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

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import platform.tnts.tecvidogren.R;

/**
 * Implementing MediaPlayerControl lets the controller's buttons and seek bar call straight back
 * into this activity, which forwards each call to whatever player is current.
 */
public class SureBeyyine extends AppCompatActivity implements MediaController.MediaPlayerControl{

    ListView listView;
    /**
     * Indexes both the list built in onCreate and rawResources, so the two must keep the same
     * order and length.
     */
    int currentIndex;
    /**
     * Null whenever no clip is loaded; every control method below checks for that before touching
     * it.
     */
    MediaPlayer mediaPlayer;
    SuraInfo currentVerse;

    /**
     * One clip per list entry, in list order: index 0 is the besmele, and indexes 1 to 8 are
     * verses 1 to 8. BeyyineCompletionListener reads rawResources[currentIndex] while currentIndex is
     * below the list size, so this array must never be shorter than the list.
     */
    final int[] rawResources = new int[]{
            R.raw.q98a,
            R.raw.q98b,
            R.raw.q98c,
            R.raw.q98d,
            R.raw.q98e,
            R.raw.q98f,
            R.raw.q98g,
            R.raw.q98h,
            R.raw.q98i,

    };

    /**
     * Set in onCreate; releasePlayer uses it to give up audio focus.
     */
    AudioManager audioManager;

    /**
     * Reacts to focus changes for the current clip: a short loss pauses, a regain resumes, and a
     * permanent loss releases the player entirely.
     */
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            // A duckable loss is handled like any transient loss, so playback pauses rather than
            // playing on at a lower volume.
            if (i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                // Seeking to the position just read keeps the pause point, so a later
                // AUDIOFOCUS_GAIN resumes from the same place.
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            }
            else if (i == AudioManager.AUDIOFOCUS_GAIN)
                mediaPlayer.start();
            else if (i == AudioManager.AUDIOFOCUS_LOSS)
                releasePlayer();
        }
    };

    /**
     * Does nothing when no player exists, so it can be called repeatedly. It nulls the field so
     * the getters report 0 and not playing, and it abandons the focus that BeyyineItemClickListener
     * requested.
     */
    final void releasePlayer() {

        // The player is released before focus is abandoned, and the null check makes a second call
        // (for example onBackPressed followed by onDestroy) a no-op.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }
    /**
     * Created in onCreate and shown by BeyyineTouchListener while a player exists.
     */
    MediaController mediaController;
    /**
     * Like the getters, pause, seekTo and start skip a null player: a permanent focus loss can
     * release it while the controller is still on screen.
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

    /**
     * Returning true here and in both seek methods keeps the pause and seek controls visible even
     * when no player exists; those calls then do nothing.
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


    /**
     * 0 means no audio session id is reported to the controller.
     */
    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Reports no buffered portion, so the seek bar shows no secondary progress.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * With no player the controller reads position 0 and duration 0 (see getDuration), which shows
     * an empty progress bar.
     */
    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
            }
        else {
            return 0;
            }
    }

    @Override
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isPlaying() {

        // The && short-circuits, so a released (null) player reads as not playing instead of
        // throwing.
        return mediaPlayer != null && mediaPlayer.isPlaying();
       }

    /**
     * Stops and frees audio before finishing, so sound ends as soon as the user leaves;
     * onDestroy's later call then finds the field null.
     */
    @Override
    public void onBackPressed() {

        releasePlayer();
        finish();

    }

    /**
     * Covers exits that do not go through the back button; releasing before super keeps the
     * player's lifetime inside the activity's.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, or the framework
        // throws; the fullscreen flag hides the status bar for this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        // Fetched here so the focus request in BeyyineItemClickListener always finds it set.
        audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));

        listView = this.<ListView>findViewById(R.id.lstQuran);

        // Entry order here must match rawResources, since playback looks up clips by list
        // position.
        final ArrayList<SuraInfo> list = new ArrayList<>();

        // The fourth argument of each entry is the same clip rawResources holds at that position:
        // q98a at index 0 through q98i at index 8, nine entries in all.
        list.add(new SuraInfo(" besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...",R.raw.q98a));
        list.add(new SuraInfo(" 1 ", " \u0644\u064e\u0645\u0652 \u064a\u064e\u0643\u064f\u0646\u0650 \u0627\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0643\u064e\u0641\u064e\u0631\u064f\u0648\u0627 \u0645\u0650\u0646\u0652 \u0627\u064e\u0647\u0652\u0644\u0650 \u0627\u0644\u0652\u0643\u0650\u062a\u064e\u0627\u0628\u0650 \u0648\u064e\u0627\u0644\u0652\u0645\u064f\u0634\u0652\u0631\u0650\u0643\u06ea\u064a\u0646\u064e \u0645\u064f\u0646\u0652\u0641\u064e\u0643\u0651\u06ea\u064a\u0646\u064e \u062d\u064e\u062a\u0651\u0670\u0649 \u062a\u064e\u0623\u0652\u062a\u0650\u064a\u064e\u0647\u064f\u0645\u064f \u0627\u0644\u0652\u0628\u064e\u064a\u0650\u0651\u0646\u064e\u0629\u064f\u06d9  \ufd3f\u0661\ufd3e", "\ufd3e1\ufd3f Kitab ehlinden ve m\u00fc\u015friklerden ink\u00e2r edenler, kendilerine beyyine (apa\u00e7\u0131k delil) gelinceye kadar (bulunduklar\u0131 dinden) ayr\u0131lacak kimseler de\u011fildi.",R.raw.q98b));
        list.add(new SuraInfo(" 2 ", "  \u0631\u064e\u0633\u064f\u0648\u0644\u064c \u0645\u0650\u0646\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u064a\u064e\u062a\u0652\u0644\u064f\u0648\u0627 \u0635\u064f\u062d\u064f\u0641\u0627\u064b \u0645\u064f\u0637\u064e\u0647\u0651\u064e\u0631\u064e\u0629\u064b\u06d9\ufd3f\u0662\ufd3e", "\ufd3e2\ufd3f (\u0130stedikleri bu delil) Allah taraf\u0131ndan g\u00f6nderilmi\u015f bir peygamberdir ki, (onlara) temiz k\u0131l\u0131nm\u0131\u015f sah\u00eefeleri (Kur\u2019\u00e2n\u2019\u0131) okur.",R.raw.q98c));
        list.add(new SuraInfo(" 3 ", " \u0641\u06ea\u064a\u0647\u064e\u0627 \u0643\u064f\u062a\u064f\u0628\u064c \u0642\u064e\u064a\u0650\u0651\u0645\u064e\u0629\u064c\u06dc \ufd3f\u0663\ufd3e", "\ufd3e3\ufd3f Onda dosdo\u011fru yaz\u0131lar (h\u00fck\u00fcmler) vard\u0131r.",R.raw.q98d));
        list.add(new SuraInfo(" 4 ", " \u0648\u064e\u0645\u064e\u0627 \u062a\u064e\u0641\u064e\u0631\u0651\u064e\u0642\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0627\u064f\u0648\u06eb\u062a\u064f\u0648\u0627 \u0627\u0644\u0652\u0643\u0650\u062a\u064e\u0627\u0628\u064e \u0627\u0650\u0644\u0651\u064e\u0627 \u0645\u0650\u0646\u0652 \u0628\u064e\u0639\u0652\u062f\u0650 \u0645\u064e\u0627 \u062c\u064e\u0653\u0627\u0621\u064e\u062a\u0652\u0647\u064f\u0645\u064f \u0627\u0644\u0652\u0628\u064e\u064a\u0651\u0650\u0646\u064e\u0629\u064f\u06dc\ufd3f\u0664\ufd3e", "\ufd3e4\ufd3f B\u00f6yleyken o kitab verilenler, ancak kendilerine o apa\u00e7\u0131k delil geldikten sonra ayr\u0131l\u0131\u011fa d\u00fc\u015ft\u00fc.",R.raw.q98e));
        list.add(new SuraInfo(" 5 ", " \u0648\u064e\u0645\u064e\u0653\u0627 \u0627\u064f\u0645\u0650\u0631\u064f\u0653\u0648\u0627 \u0627\u0650\u0644\u0651\u064e\u0627 \u0644\u0650\u064a\u064e\u0639\u0652\u0628\u064f\u062f\u064f\u0648\u0627 \u0627\u0644\u0644\u0651\u0670\u0647\u064e \u0645\u064f\u062e\u0652\u0644\u0650\u0635\u06ea\u064a\u0646\u064e \u0644\u064e\u0647\u064f \u0627\u0644\u062f\u0651\u06ea\u064a\u0646\u064e \u062d\u064f\u0646\u064e\u0641\u064e\u0653\u0627\u0621\u064e \u0648\u064e\u064a\u064f\u0642\u06ea\u064a\u0645\u064f\u0648\u0627 \u0627\u0644\u0635\u0651\u064e\u0644\u0670\u0648\u0629\u064e \u0648\u064e\u064a\u064f\u0624\u0652\u062a\u064f\u0648\u0627 \u0627\u0644\u0632\u0651\u064e\u0643\u0670\u0648\u0629\u064e \u0648\u064e\u0630\u0670\u0644\u0650\u0643\u064e \u062f\u06ea\u064a\u0646\u064f \u0627\u0644\u0652\u0642\u064e\u064a\u0651\u0650\u0645\u064e\u0629\u0650\u06dc \ufd3f\u0665\ufd3e", "\ufd3e5\ufd3f H\u00e2lbuki (onlara) ancak, dinde ihl\u00e2sl\u0131 (sam\u00eem\u00ee) kimseler, hakka y\u00f6nelmi\u015fler olarak O\u2019nun (r\u0131z\u00e2s\u0131) i\u00e7in yaln\u0131z Allah\u2019a kulluk etmeleri, namaz\u0131 hakk\u0131yla ed\u00e2 etmeleri ve zek\u00e2t vermeleri emrolunmu\u015ftu. \u0130\u015fte bu ise, do\u011fru dindir!",R.raw.q98f));
        list.add(new SuraInfo(" 6 ", " \u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0643\u064e\u0641\u064e\u0631\u064f\u0648\u0627 \u0645\u0650\u0646\u0652 \u0627\u064e\u0647\u0652\u0644\u0650 \u0627\u0644\u0652\u0643\u0650\u062a\u064e\u0627\u0628\u0650 \u0648\u064e\u0627\u0644\u0652\u0645\u064f\u0634\u0652\u0631\u0650\u0643\u06ea\u064a\u0646\u064e \u0641\u06ea\u064a \u0646\u064e\u0627\u0631\u0650 \u062c\u064e\u0647\u064e\u0646\u0651\u064e\u0645\u064e \u062e\u064e\u0627\u0644\u0650\u062f\u06ea\u064a\u0646\u064e \u0641\u06ea\u064a\u0647\u064e\u0627\u06dc \u0627\u064f\u0648\u06ec\u0644\u0670\u0653\u0626\u0650\u0643\u064e \u0647\u064f\u0645\u0652 \u0634\u064e\u0631\u0651\u064f \u0627\u0644\u0652\u0628\u064e\u0631\u0650\u064a\u0651\u064e\u0629\u0650\u06dc \ufd3f\u0666\ufd3e","\ufd3e6\ufd3f \u015e\u00fcbhesiz ki kitab ehlinden ve m\u00fc\u015friklerden ink\u00e2r edenler, Cehennem ate\u015findedirler; orada ebed\u00ee olarak kal\u0131c\u0131d\u0131rlar. \u0130\u015fte mahl\u00fbkat\u0131n en \u015ferlisi ancak onlard\u0131r!",R.raw.q98g));
        list.add(new SuraInfo(" 7 ", " \u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0627\u0670\u0645\u064e\u0646\u064f\u0648\u0627 \u0648\u064e\u0639\u064e\u0645\u0650\u0644\u064f\u0648\u0627 \u0627\u0644\u0635\u0651\u064e\u0627\u0644\u0650\u062d\u064e\u0627\u062a\u0650\u06d9 \u0627\u064f\u0648\u06ec\u0644\u0670\u0653\u0626\u0650\u0643\u064e \u0647\u064f\u0645\u0652 \u062e\u064e\u064a\u0652\u0631\u064f \u0627\u0644\u0652\u0628\u064e\u0631\u0650\u064a\u0651\u064e\u0629\u0650\u06dc \ufd3f\u0667\ufd3e","\ufd3e7\ufd3f \u015e\u00fcbhesiz ki \u00eem\u00e2n edip s\u00e2lih ameller i\u015fleyenler var ya, i\u015fte mahl\u00fbkat\u0131n en hay\u0131rl\u0131s\u0131 (da) ancak onlard\u0131r!",R.raw.q98h));
        list.add(new SuraInfo(" 8 ", " \u062c\u064e\u0632\u064e\u0653\u0627\u0624\u064f\u06ec\u0647\u064f\u0645\u0652 \u0639\u0650\u0646\u0652\u062f\u064e \u0631\u064e\u0628\u0650\u0651\u0647\u0650\u0645\u0652 \u062c\u064e\u0646\u0651\u064e\u0627\u062a\u064f \u0639\u064e\u062f\u0652\u0646\u064d \u062a\u064e\u062c\u0652\u0631\u06ea\u064a \u0645\u0650\u0646\u0652 \u062a\u064e\u062d\u0652\u062a\u0650\u0647\u064e\u0627 \u0627\u0644\u0652\u0627\u064e\u0646\u0652\u0647\u064e\u0627\u0631\u064f \u062e\u064e\u0627\u0644\u0650\u062f\u06ea\u064a\u0646\u064e \u0641\u06ea\u064a\u0647\u064e\u0653\u0627 \u0627\u064e\u0628\u064e\u062f\u0627\u064b\u06dc \u0631\u064e\u0636\u0650\u064a\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u064f \u0639\u064e\u0646\u0652\u0647\u064f\u0645\u0652 \u0648\u064e\u0631\u064e\u0636\u064f\u0648\u0627 \u0639\u064e\u0646\u0652\u0647\u064f\u06dc \u0630\u0670\u0644\u0650\u0643\u064e \u0644\u0650\u0645\u064e\u0646\u0652 \u062e\u064e\u0634\u0650\u064a\u064e \u0631\u064e\u0628\u0651\u064e\u0647\u064f \ufd3f\u0668\ufd3e","\ufd3e8\ufd3f Onlar\u0131n Rableri kat\u0131ndaki m\u00fck\u00e2f\u00e2t\u0131, altlar\u0131ndan \u0131rmaklar akan Adn Cennetleridir; orada ebed\u00ee olarak devaml\u0131 kal\u0131c\u0131d\u0131rlar. Allah onlardan r\u00e2z\u0131 olmu\u015ftur ve (onlar da) O\u2019ndan r\u00e2z\u0131 olmu\u015flard\u0131r. \u0130\u015fte bu (kar\u015f\u0131l\u0131k), Rabbisinden korkan kimseler i\u00e7indir.",R.raw.q98i));

        // The adapter draws each SuraInfo as one row; the same list instance goes to the click
        // listener, so row positions and list indexes agree.
        SuraListAdapter adapter = new SuraListAdapter(this, list);
        listView.setAdapter(adapter);

        // setMediaPlayer(this) routes the controller's buttons to the overrides above, and
        // anchoring to the list view positions the controller over the list when it is shown.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(listView);
        mediaController.setEnabled(true);

        // The listener gets the activity itself, so it can reach mediaPlayer, audioManager,
        // currentIndex and mediaController, along with the adapter and list used to resolve a
        // tapped row.
        listView.setOnItemClickListener(new BeyyineItemClickListener(this, adapter, list));
    }
}
