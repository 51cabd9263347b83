/*
 * Shows a full-screen list of nine verse entries and plays their audio clips in order. Tapping an
 * entry releases any current player, asks for transient audio focus and, if it is granted, starts
 * that entry's clip; a completion listener then loads each following clip from rawResIds until the
 * list ends. The activity is itself the MediaPlayerControl behind a MediaController anchored to
 * the list, so the controller's buttons act on whatever player mediaPlayer holds at that moment.
 * The click, completion and focus callbacks share mediaPlayer, currentIndex and pausedByFocusLoss.
 * releasePlayer is where the player is freed and audio focus is given up.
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

public class SureTin extends AppCompatActivity implements MediaController.MediaPlayerControl {

	/**
	 * Holds the entries and is also the anchor for the controller and the surface whose touches
	 * show it.
	 */
	private ListView listView;
	/**
	 * The entry last tapped; only its raw id is read, to create the first player of a run.
	 */
	private Verse currentVerse;
	private MediaPlayer mediaPlayer;
	/**
	 * List position of the clip now playing; the completion listener advances it and compares it
	 * with verses.size().
	 */
	private int currentIndex;
	private AudioManager audioManager;
	private MediaController mediaController;
	/**
	 * True only when a transient focus loss interrupted running playback, so regaining focus does
	 * not restart a clip the user had paused.
	 */
	private boolean pausedByFocusLoss;

    /**
     * Transient loss pauses and keeps the position so a later gain resumes at the same point
     * when the loss interrupted playback.
     * Permanent loss frees the player and gives up focus.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // resume playback
                if (mediaPlayer != null && pausedByFocusLoss) {
                    mediaPlayer.start();
                }
                pausedByFocusLoss = false;
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // Read before pause(), because isPlaying() reports false once the player is
                // paused.
                pausedByFocusLoss = mediaPlayer.isPlaying();
                mediaPlayer.pause();
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releasePlayer();
            }
        }
    };

    /**
     * The null check makes repeated calls harmless, and focus is abandoned only when a player
     * actually existed.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Setting the field to null lets the control methods and the touch listener treat
            // playback as stopped.
            mediaPlayer = null;
            audioManager.abandonAudioFocus(focusListener);
        }
    }

	// Audio resources played one after another, indexed like the list entries
	private final int[] rawResIds = {R.raw.q95a, R.raw.q95b, R.raw.q95c, R.raw.q95d, R.raw.q95e, R.raw.q95f, R.raw.q95g, R.raw.q95h, R.raw.q95i};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = (ListView) findViewById(R.id.lstQuran);
        
        // Entries must stay in the same order as rawResIds, since the first clip comes from the
        // tapped entry and every later one from the array at currentIndex.
        ArrayList<Verse> verses = new ArrayList<Verse>();
        verses.add(new Verse(" besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", " Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...", R.raw.q95a));
		verses.add(new Verse(" 1 ", " \u0648\u064e\u0627\u0644\u062a\u0651\u06ea\u064a\u0646\u0650 \u0648\u064e\u0627\u0644\u0632\u0651\u064e\u064a\u0652\u062a\u064f\u0648\u0646\u0650\u06d9 \ufd3f\u0661\ufd3e ", "\ufd3e1\ufd3f Yem\u00een olsun t\u00een\u2019e (incire) ve zeytine!", R.raw.q95b));
		verses.add(new Verse(" 2 ", " \u0648\u064e\u0637\u064f\u0648\u0631\u0650 \u0633\u06ea\u064a\u0646\u06ea\u064a\u0646\u064e\u06d9 \ufd3f\u0662\ufd3e ", "\ufd3e2\ufd3f Ve S\u00een\u00e2 da\u011f\u0131na!", R.raw.q95c));
		verses.add(new Verse(" 3 ", " \u0648\u064e\u0647\u0670\u0630\u064e\u0627 \u0627\u0644\u0652\u0628\u064e\u0644\u064e\u062f\u0650 \u0627\u0644\u0652\u0627\u064e\u0645\u06ea\u064a\u0646\u0650\u06d9 \ufd3f\u0663\ufd3e ", "\ufd3e3\ufd3f Ve bu em\u00een beldeye (Mekke\u2019ye)!", R.raw.q95d));
		verses.add(new Verse(" 4 ", " \u0644\u064e\u0642\u064e\u062f\u0652 \u062e\u064e\u0644\u064e\u0642\u0652\u0646\u064e\u0627 \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064e \u0641\u0653\u06ea\u064a \u0627\u064e\u062d\u0652\u0633\u064e\u0646\u0650 \u062a\u064e\u0642\u0652\u0648\u06ea\u064a\u0645\u064d\u06d8 \ufd3f\u0664\ufd3e ", "\ufd3e4\ufd3f Ger\u00e7ekten (biz) insan\u0131, en g\u00fczel bir bi\u00e7imde yaratt\u0131k!", R.raw.q95e));
		verses.add(new Verse(" 5 ", " \u062b\u064f\u0645\u0651\u064e \u0631\u064e\u062f\u064e\u062f\u0652\u0646\u064e\u0627\u0647\u064f \u0627\u064e\u0633\u0652\u0641\u064e\u0644\u064e \u0633\u064e\u0627\u0641\u0650\u0644\u06ea\u064a\u0646\u064e\u06d9 \ufd3f\u0665\ufd3e ", "\ufd3e5\ufd3f Sonra onu, a\u015fa\u011f\u0131lar\u0131n a\u015fa\u011f\u0131s\u0131na \u00e7evirdik.", R.raw.q95f));
		verses.add(new Verse(" 6 ", " \u0627\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0651\u064e\u0630\u06ea\u064a\u0646\u064e \u0627\u0670\u0645\u064e\u0646\u064f\u0648\u0627 \u0648\u064e\u0639\u064e\u0645\u0650\u0644\u064f\u0648\u0627 \u0627\u0644\u0635\u0651\u064e\u0627\u0644\u0650\u062d\u064e\u0627\u062a\u0650 \u0641\u064e\u0644\u064e\u0647\u064f\u0645\u0652 \u0627\u064e\u062c\u0652\u0631\u064c \u063a\u064e\u064a\u0652\u0631\u064f \u0645\u064e\u0645\u0652\u0646\u064f\u0648\u0646\u064d\u06dc \ufd3f\u0666\ufd3e ", "\ufd3e6\ufd3f Ancak \u00eem\u00e2n edip s\u00e2lih ameller i\u015fleyenler m\u00fcstesn\u00e2; art\u0131k onlar i\u00e7in, t\u00fckenmez bir m\u00fck\u00e2f\u00e2t vard\u0131r.", R.raw.q95g));
		verses.add(new Verse(" 7 ", " \u0641\u064e\u0645\u064e\u0627 \u064a\u064f\u0643\u064e\u0630\u0651\u0650\u0628\u064f\u0643\u064e \u0628\u064e\u0639\u0652\u062f\u064f \u0628\u0650\u0627\u0644\u062f\u0651\u06ea\u064a\u0646\u0650\u06dc \ufd3f\u0667\ufd3e ", "\ufd3e7\ufd3f O h\u00e2lde (ey insan), bundan sonra sana d\u00eeni (hesab g\u00fcn\u00fcn\u00fc) yalanlatt\u0131ran nedir?", R.raw.q95h));
		verses.add(new Verse(" 8 ", " \u0627\u064e\u0644\u064e\u064a\u0652\u0633\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u064f \u0628\u0650\u0627\u064e\u062d\u0652\u0643\u064e\u0645\u0650 \u0627\u0644\u0652\u062d\u064e\u0627\u0643\u0650\u0645\u06ea\u064a\u0646\u064e \ufd3f\u0668\ufd3e ", "\ufd3e8\ufd3f Allah, h\u00fckmedenlerin en (iyi) h\u00fckmedeni de\u011fil midir? (Evet!)", R.raw.q95i));
				
		VerseAdapter adapter = new VerseAdapter(this, verses);
		listView.setAdapter(adapter);
		// setMediaPlayer(this) routes the controller's buttons and progress queries to the control
		// methods at the end of this class.
		mediaController = new MediaController(SureTin.this);
		mediaController.setMediaPlayer(this);
		mediaController.setAnchorView(listView);
		mediaController.setEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	
		    	// Releasing first stops a clip that is still playing and drops its focus before
		    	// the new request, so at most one player exists.
		    	releasePlayer();
		    	currentVerse = verses.get(position);
		    	currentIndex = position;
		    	// If focus is refused, nothing starts; the previous player was already released,
		    	// so the screen stays silent.
		    	int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

				    // A new touch listener replaces the old one on each granted tap; returning
				    // false leaves scrolling and item clicks to the list.
				    listView.setOnTouchListener(new View.OnTouchListener() {
					    @Override
					    public boolean onTouch(View v, MotionEvent event) {
					    	if (mediaPlayer!= null) {
							    mediaController.show();
					    	}
					        return false;
					    }
				    });

		    		// create() returns an already prepared player, so start() can follow at once.
		    		mediaPlayer = MediaPlayer.create(SureTin.this, currentVerse.getRawResId());
		    		mediaPlayer.start();		 

				    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					    @SuppressLint("ClickableViewAccessibility")
					    public void onCompletion(MediaPlayer mp) {
						    // Example: tapping position 6 plays that entry, then completion moves
						    // to 7 and 8 from rawResIds; after 8 the index becomes 9, equal to the
						    // size, and playback ends.
						    currentIndex++;
						    // reset() returns the same player to the idle state, which
						    // setDataSource requires, so the listener and focus stay attached.
						    mp.reset();
						    if (currentIndex < verses.size()) {
							    try {
								    AssetFileDescriptor afd = getResources().openRawResourceFd(rawResIds[currentIndex]);
								    if (afd != null) {
									    // A raw resource is read through its descriptor with the
									    // start offset and length; the descriptor can be closed
									    // once the source is set.
									    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
									    afd.close();
									    // Preparation is synchronous here, so start() runs on a
									    // ready player.
									    mp.prepare();
									    mp.start();
								    }
							    } catch (Exception e) {
								    // On failure the message is shown and the player is left
								    // reset, not released, and focus is kept.
								    Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
							    }
					    	} else {
						    	// Past the last verse, the player is released and focus is
						    	// returned.
						    	releasePlayer();
						    }
					    }
				    });
		        }
		    }
		});

	}

	@Override
	public void onBackPressed() {
		// Releasing here means the later onDestroy call finds no player and does nothing.
		releasePlayer();
		finish();
	}

	@Override
	protected void onDestroy() {
		releasePlayer();
		super.onDestroy();
	}


	/**
	 * Returning true keeps the controller's pause and seek buttons enabled.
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
	 * A fixed 0 is reported rather than the player's session.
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
	    // With no player, 0 is reported, so the controller's progress shows the start.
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

	@Override
	public void pause() {
		// This and the other control methods do nothing once the player is released.
		if (mediaPlayer != null) mediaPlayer.pause();
	}

	@Override
	public void seekTo(int pos) {
		if (mediaPlayer != null) mediaPlayer.seekTo(pos);
		
	}

	@Override
	public void start() {
		if (mediaPlayer != null) mediaPlayer.start();		
	}

}
