/*
 * Shows a full-screen list of nine verse entries and plays their clips one after another. A tap
 * frees any running player, requests transient audio focus and, when it is granted, starts that
 * entry's clip; each completion loads the next clip from rawResIds on the same player until the
 * list is exhausted. The activity serves as the MediaPlayerControl for a MediaController anchored
 * to the list, so its buttons reach whichever player mediaPlayer currently references. Focus
 * changes pause, resume or free the player. releasePlayer frees the player and abandons focus on
 * the error, end-of-list, back and destroy paths.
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

public class SureZilzal extends AppCompatActivity implements MediaController.MediaPlayerControl  {

	/**
	 * Shows the entries, anchors the controller and receives the touches that bring the controller
	 * up.
	 */
	private ListView listView;
	/**
	 * Entry from the latest tap; only used for the raw id of the first clip.
	 */
	private Verse currentVerse;
	private MediaPlayer mediaPlayer;
	/**
	 * Position of the clip being played; advanced on each completion until it reaches
	 * verses.size().
	 */
	private int currentIndex;
	private AudioManager audioManager;
	private MediaController mediaController;

    /**
     * Regaining focus calls start() whether or not playback was running before the loss; transient
     * losses pause, and a permanent loss frees the player and focus.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // resume playback
                mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releasePlayer();
            }
        }
    };

    /**
     * Safe to call again after a release, because the null check skips both release and abandon
     * when no player exists.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field makes the control methods and the touch listener act as if nothing
            // is loaded.
            mediaPlayer = null;
            audioManager.abandonAudioFocus(focusListener);
        }
    }

	// Audio resources played one after another, indexed like the list entries
	private final int[] rawResIds = {R.raw.q99a, R.raw.q99b, R.raw.q99c, R.raw.q99d, R.raw.q99e, R.raw.q99f, R.raw.q99g, R.raw.q99h, R.raw.q99i};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quran_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listView = (ListView) findViewById(R.id.lstQuran);
                  
        // The order of these entries must match rawResIds, because later clips are looked up in
        // the array by currentIndex.
        ArrayList<Verse> verses = new ArrayList<Verse>();
        verses.add(new Verse(" besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650  ", " Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...", R.raw.q99a));
		verses.add(new Verse(" 1 ", " \u0627\u0650\u0630\u064e\u0627 \u0632\u064f\u0644\u0652\u0632\u0650\u0644\u064e\u062a\u0650 \u0627\u0644\u0652\u0627\u064e\u0631\u0652\u0636\u064f \u0632\u0650\u0644\u0652\u0632\u064e\u0627\u0644\u064e\u0647\u064e\u0627\u06d9 \ufd3f\u0661\ufd3e ", "\ufd3e1\ufd3f Yer o deh\u015fetli sars\u0131nt\u0131s\u0131yla sars\u0131ld\u0131\u011f\u0131nda;", R.raw.q99b));
		verses.add(new Verse(" 2 ", " \u0648\u064e\u0627\u064e\u062e\u0652\u0631\u064e\u062c\u064e\u062a\u0650 \u0627\u0644\u0652\u0627\u064e\u0631\u0652\u0636\u064f \u0627\u064e\u062b\u0652\u0642\u064e\u0627\u0644\u064e\u0647\u064e\u0627\u06d9 \ufd3f\u0662\ufd3e ", "\ufd3e2\ufd3f Ve yer a\u011f\u0131rl\u0131klar\u0131n\u0131 d\u0131\u015far\u0131 att\u0131\u011f\u0131nda;", R.raw.q99c));
		verses.add(new Verse(" 3 ", " \u0648\u064e\u0642\u064e\u0627\u0644\u064e \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064f \u0645\u064e\u0627 \u0644\u064e\u0647\u064e\u0627\u06da \ufd3f\u0663\ufd3e ", "\ufd3e3\ufd3f Ve insan, 'Ne oluyor buna!' dedi\u011finde;", R.raw.q99d));
		verses.add(new Verse(" 4 ", " \u064a\u064e\u0648\u0652\u0645\u064e\u0626\u0650\u0630\u064d \u062a\u064f\u062d\u064e\u062f\u0651\u0650\u062b\u064f \u0627\u064e\u062e\u0652\u0628\u064e\u0627\u0631\u064e\u0647\u064e\u0627\u06d9 \ufd3f\u0664\ufd3e ", "\ufd3e4\ufd3f O g\u00fcn (yer, b\u00fct\u00fcn) haberlerini anlat\u0131r.", R.raw.q99e));
		verses.add(new Verse(" 5 ", " \u0628\u0650\u0627\u064e\u0646\u0651\u064e \u0631\u064e\u0628\u0651\u064e\u0643\u064e \u0627\u064e\u0648\u0652\u062d\u0670\u0649 \u0644\u064e\u0647\u064e\u0627\u06dc \ufd3f\u0665\ufd3e ", "\ufd3e5\ufd3f \u00c7\u00fcnki Rabbin, (bunu) ona vahyetmi\u015ftir (emretmi\u015ftir).", R.raw.q99f));
		verses.add(new Verse(" 6 ", " \u064a\u064e\u0648\u0652\u0645\u064e\u0626\u0650\u0630\u064d \u064a\u064e\u0635\u0652\u062f\u064f\u0631\u064f \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u064f \u0627\u064e\u0634\u0652\u062a\u064e\u0627\u062a\u0627\u064b \u0644\u0650\u064a\u064f\u0631\u064e\u0648\u0652\u0627 \u0627\u064e\u0639\u0652\u0645\u064e\u0627\u0644\u064e\u0647\u064f\u0645\u0652\u06dc \ufd3f\u0666\ufd3e ", "\ufd3e6\ufd3f O g\u00fcn insanlar, amelleri(nin kar\u015f\u0131l\u0131\u011f\u0131) kendilerine g\u00f6sterilmek i\u00e7in (mah\u015fer yerinden) b\u00f6l\u00fck b\u00f6l\u00fck (Cennet ve Cehennemdeki yerlerine) d\u00f6ner(ler).", R.raw.q99g));
		verses.add(new Verse(" 7 ", " \u0641\u064e\u0645\u064e\u0646\u0652 \u064a\u064e\u0639\u0652\u0645\u064e\u0644\u0652 \u0645\u0650\u062b\u0652\u0642\u064e\u0627\u0644\u064e \u0630\u064e\u0631\u0651\u064e\u0629\u064d \u062e\u064e\u064a\u0652\u0631\u0627\u064b \u064a\u064e\u0631\u064e\u0647\u064f\u06dc \ufd3f\u0667\ufd3e ", "\ufd3e7\ufd3f Art\u0131k kim zerre kadar bir hay\u0131r yap\u0131yorsa, onu g\u00f6recek!", R.raw.q99h));
		verses.add(new Verse(" 8 ", " \u0648\u064e\u0645\u064e\u0646\u0652 \u064a\u064e\u0639\u0652\u0645\u064e\u0644\u0652 \u0645\u0650\u062b\u0652\u0642\u064e\u0627\u0644\u064e \u0630\u064e\u0631\u0651\u064e\u0629\u064d \u0634\u064e\u0631\u0627\u0651\u064b \u064a\u064e\u0631\u064e\u0647\u064f \ufd3f\u0668\ufd3e ", "\ufd3e8\ufd3f Kim de zerre kadar bir \u015fer i\u015fliyorsa, onu g\u00f6recek!", R.raw.q99i));
		
		VerseAdapter adapter = new VerseAdapter(this, verses);
		listView.setAdapter(adapter);
		mediaController = new MediaController(SureZilzal.this);
		// Passing this sends the controller's play, pause, seek and progress calls to the control
		// methods below.
		mediaController.setMediaPlayer(this);
		mediaController.setAnchorView(listView);
		mediaController.setEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	
		    	// Frees a clip that may still be playing, together with its focus, before the new
		    	// request, so two players never overlap.
		    	releasePlayer();
		    	currentVerse = verses.get(position);
		    	currentIndex = position;
		    	// If the request is denied, no player is created and the earlier one is already
		    	// gone.
		    	int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

				    // Each granted tap installs a fresh listener; returning false lets the list
				    // still handle scrolling and clicks.
				    listView.setOnTouchListener(new View.OnTouchListener() {
					    @Override
					    public boolean onTouch(View v, MotionEvent event) {
					    	if (mediaPlayer!= null) {                                            
							    mediaController.show(); 						    	
					    	}
					        return false;
					    }
				    });
			
		    		// create() prepares the player, so it can start immediately.
		    		mediaPlayer = MediaPlayer.create(SureZilzal.this, currentVerse.getRawResId());
		    		mediaPlayer.start();		 

				    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					    @SuppressLint("ClickableViewAccessibility")
					    public void onCompletion(MediaPlayer mp) {
						    // Example: a run started at position 7 moves to 8 via rawResIds[8];
						    // the next completion makes the index 9, which equals the size, so the
						    // else branch ends the run.
						    currentIndex++;
						    // reset() puts the player back to idle so a new data source can be set
						    // on the same instance.
						    mp.reset();
						    if (currentIndex < verses.size()) {
							    try {
								    AssetFileDescriptor afd = getResources().openRawResourceFd(rawResIds[currentIndex]);
								    if (afd != null) {
									    // The clip is read from its offset and length within the
									    // resource descriptor, which is closed once the source is
									    // set.
									    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
									    afd.close();
									    // Synchronous prepare, so start() follows on a prepared
									    // player.
									    mp.prepare();
									    mp.start();
								    }
							    } catch (Exception e) {
								    Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
								    // After an error the player is freed and focus returned, so
								    // the controller sees no player.
								    releasePlayer();
							    }
					    	} else {
						    	// After the last verse, the player is released and focus is
						    	// returned.
						    	if (mp.isPlaying()) {
						    		mp.stop();
						    	}
						    	mp.reset();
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
		// Releasing before finish leaves nothing for onDestroy to free.
		releasePlayer();
		finish();
	}

	@Override
	protected void onDestroy() {
		releasePlayer();
		super.onDestroy();
	}

	/**
	 * true keeps the controller's pause and seek buttons active.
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
	 * A fixed 0 is reported instead of the player's session.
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
	    // 0 when no player exists, so the controller's progress reads as the start.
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
		// pause, seekTo and start do nothing when no player exists, since the controller may
		// still be visible after a release.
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
