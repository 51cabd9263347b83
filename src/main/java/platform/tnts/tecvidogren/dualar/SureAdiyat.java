/*
 * Shows a full-screen list of twelve Verse rows and plays each row's bundled audio when it is
 * tapped, then continues through the rest of the list. A tap releases any current player, requests
 * transient audio focus and, if it is granted, creates a player for that row and attaches a
 * completion listener that advances currentIndex through rawAudioIds until the list ends. The
 * activity itself implements MediaPlayerControl, so the MediaController widget drives the same
 * shared mediaPlayer field. releasePlayer() nulls that field and gives up focus, and it is called
 * before each new tap, on back and on destroy, so every control method checks for null.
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

public class SureAdiyat extends AppCompatActivity implements
		MediaController.MediaPlayerControl {
	
	private ListView listView;
	private MediaPlayer mediaPlayer;
	private AudioManager audioManager;
	private MediaController mediaController;
	private Verse currentVerse;
	private int currentIndex;
	/**
	 * Indexed by currentIndex in the completion listener rather than read from the Verse objects,
	 * so its order and length (12) must match the verses list built in onCreate.
	 */
	private final int [] rawAudioIds = {R.raw.q100a, R.raw.q100b, R.raw.q100c, R.raw.q100d,
			R.raw.q100e, R.raw.q100f, R.raw.q100g, R.raw.q100h, R.raw.q100i, R.raw.q100j, R.raw.q100k, R.raw.q100l };
	/**
	 * Reacts to focus changes while the requested transient focus is held: permanent loss tears
	 * the player down, while a transient or duckable loss only pauses a playing player so it can
	 * resume later.
	 */
	private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		public void onAudioFocusChange(int focusChange) {

			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				mediaPlayer.start(); // Tekrar odagı yakalandıgında sesin baslatılması
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				releasePlayer(); // Odak kaybedildiginde sesin durdurulması
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause(); // Ses odagı gecici kaybedildiginde sesin duraklatılması
					// Seeks to the current position so that the pause point is kept for resuming.
					mediaPlayer.seekTo(mediaPlayer.getCurrentPosition()); // Konumu kaydet
				}
				break;
			}
		}
	};
	
	/**
	 * Only acts when a player exists, so repeated calls (for example from onBackPressed and then
	 * onDestroy) do nothing the second time. Nulling the field makes the control methods report 0
	 * or false afterwards.
	 */
	private void releasePlayer(){
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
			audioManager.abandonAudioFocus(audioFocusListener);
		}
	
	}
	
	/**
	 * Returning true lets the MediaController show its pause and seek buttons.
	 */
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
	 * Reports 0 whatever player is active.
	 */
	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public int getBufferPercentage() {
		// Always 0, so the controller shows no buffering progress.
		return 0;
	}

	/**
	 * With no player, returns 0 so the controller's progress bar shows an empty position instead
	 * of failing.
	 */
	public int getCurrentPosition() {
		if (mediaPlayer != null)
		{
			return mediaPlayer.getCurrentPosition();
		} else
		{
			return 0;
		}
	}

	public int getDuration() {
		if (mediaPlayer != null)
		{
			return mediaPlayer.getDuration();
		} else
		{
			return 0;
		}
	}

	public boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	/**
	 * Releases audio before finishing so sound stops and focus is returned right away.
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
		// Window features must be requested before setContentView adds content, so this step and
		// the fullscreen flags come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_quran_main);
		
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);		
		listView = (ListView)findViewById(R.id.lstQuran);
	
		// Final so the anonymous click and completion listeners can capture the list.
		final ArrayList<Verse> verses = new ArrayList<Verse>();
		// The last argument of each Verse is the raw audio played on tap; rows are added in the
		// same order as rawAudioIds so a position indexes both.
		verses.add(new Verse(" besmele ", " \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650 ", "Rahm\u00e2n ve Rah\u00eem olan Allah\u2019\u0131n ad\u0131yla...", R.raw.q100a));
		verses.add(new Verse(" 1 ", " \u0648\u064e\u0627\u0644\u0652\u0639\u064e\u0640\u0627\u062f\u0650\u064a\u064e\u0627\u062a\u0650 \u0636\u064e\u0628\u0652\u0640\u062d\u0627\u064b\u06d9 \ufd3f\u0661\ufd3e ", "\ufd3e1\ufd3f Yemin olsun nefes nefese ko\u015fanlara;", R.raw.q100b));
		verses.add(new Verse(" 2 ", " \u0641\u064e\u0627\u0644\u0652\u0645\u064f\u0640\u0648\u0631\u0650\u064a\u064e\u0627\u062a\u0650 \u0642\u064e\u0640\u062f\u0652\u062d\u0627\u064b\u06d9 \ufd3f\u0662\ufd3e ", "\ufd3e2\ufd3f Sonra \u00e7akarak k\u0131v\u0131lc\u0131m sa\u00e7anlara;", R.raw.q100c));
		verses.add(new Verse(" 3 ", " \u0641\u064e\u0627\u0644\u0652\u0645\u064f\u063a\u06ea\u064a\u0631\u064e\u0627\u062a\u0650 \u0635\u064f\u0628\u0652\u062d\u0627\u064b\u06d9 \ufd3f\u0663\ufd3e ", "\ufd3e3\ufd3f Sabahleyin ans\u0131z\u0131n bask\u0131n yapanlara;", R.raw.q100d));
		verses.add(new Verse(" 4 ", " \u0641\u064e\u0627\u064e\u062b\u064e\u0631\u0652\u0646\u064e \u0628\u0650\u0647\u06ea \u0646\u064e\u0642\u0652\u0639\u0627\u064b\u06d9 \ufd3f\u0664\ufd3e ", "\ufd3e4\ufd3f Derken o s\u0131rada tozu dumana katanlara;", R.raw.q100e));
		verses.add(new Verse(" 5 ", " \u0641\u064e\u0648\u064e\u0633\u064e\u0637\u0652\u0646\u064e \u0628\u0650\u0647\u06ea \u062c\u064e\u0645\u0652\u0639\u0627\u064b\u06d9 \ufd3f\u0665\ufd3e ", "\ufd3e5\ufd3f Pe\u015finden orada bir toplulu\u011fun ta ortas\u0131na dalanlara!", R.raw.q100f));
		verses.add(new Verse(" 6 ", " \u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0652\u0627\u0650\u0646\u0652\u0633\u064e\u0627\u0646\u064e \u0644\u0650\u0631\u064e\u0628\u0651\u0650\u0647\u06ea \u0644\u064e\u0643\u064e\u0646\u064f\u0648\u062f\u064c\u06da \ufd3f\u0666\ufd3e ", "\ufd3e6\ufd3f \u0130nsan, rabbine kar\u015f\u0131 pek nank\u00f6rd\u00fcr.", R.raw.q100g));
		verses.add(new Verse(" 7 ", " \u0648\u064e\u0627\u0650\u0646\u0651\u064e\u0647\u064f \u0639\u064e\u0644\u0670\u0649 \u0630\u0670\u0644\u0650\u0643\u064e \u0644\u064e\u0634\u064e\u0647\u06ea\u064a\u062f\u064c\u06da \ufd3f\u0667\ufd3e ", "\ufd3e7\ufd3f \u015e\u00fcphesiz buna kendisi de \u015fahittir;", R.raw.q100h));
		verses.add(new Verse(" 8 ", "\u0648\u064e\u0627\u0650\u0646\u0651\u064e\u0647\u064f \u0644\u0650\u062d\u064f\u0628\u0651\u0650 \u0627\u0644\u0652\u062e\u064e\u064a\u0652\u0631\u0650 \u0644\u064e\u0634\u064e\u062f\u06ea\u064a\u062f\u064c \ufd3f\u0668\ufd3e ", "\ufd3e8\ufd3f O, mal sevgisine a\u015f\u0131r\u0131 derecede kap\u0131lm\u0131\u015ft\u0131r.", R.raw.q100i));
		verses.add(new Verse(" 9 ", " \u0627\u064e\u0641\u064e\u0644\u064e\u0627 \u064a\u064e\u0639\u0652\u0644\u064e\u0645\u064f \u0627\u0650\u0630\u064e\u0627 \u0628\u064f\u0639\u0652\u062b\u0650\u0631\u064e \u0645\u064e\u0627 \u0641\u0650\u064a \u0627\u0644\u0652\u0642\u064f\u0628\u064f\u0648\u0631\u0650\u06d9 \ufd3f\u0669\ufd3e ", " \ufd3e9\ufd3f O bilmez mi ki kabirlerde bulunanlar diriltilip d\u0131\u015far\u0131 at\u0131ld\u0131\u011f\u0131 zaman; ", R.raw.q100j));
		verses.add(new Verse(" 10 ", " \u0648\u064e\u062d\u064f\u0635\u0651\u0650\u0644\u064e \u0645\u064e\u0627 \u0641\u0650\u064a \u0627\u0644\u0635\u0651\u064f\u062f\u064f\u0648\u0631\u0650\u06d9 \ufd3f\u0661\u0660\ufd3e ", "\ufd3e10\ufd3f Ve kalplerde gizlenenler ortaya kondu\u011fu zaman;", R.raw.q100k));
		verses.add(new Verse(" 11 ", " \u0627\u0650\u0646\u0651\u064e \u0631\u064e\u0628\u0651\u064e\u0647\u064f\u0645\u0652 \u0628\u0650\u0647\u0650\u0645\u0652 \u064a\u064e\u0648\u0652\u0645\u064e\u0626\u0650\u0630\u064d \u0644\u064e\u062e\u064e\u0628\u06ea\u064a\u0631\u064c \ufd3f\u0661\u0661\ufd3e ", "\ufd3e11\ufd3f \u0130\u015fte o g\u00fcn (anlayacaklar ki), rableri onlardan tam m\u00e2nas\u0131yla haberdard\u0131r!", R.raw.q100l));
		
		final VerseAdapter adapter = new VerseAdapter(this, verses);
		listView.setAdapter(adapter);
		
		// Uses this activity as the player control and anchors the controller's bar to the list.
		mediaController = new MediaController(this);
		mediaController.setMediaPlayer(this);
		mediaController.setAnchorView(listView);
		mediaController.setEnabled(true);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {			
				// Stops and releases the previous player and abandons its focus first, so only one
				// player exists at a time.
				releasePlayer();
				currentVerse = verses.get(position);
				// Starting index for automatic advance, e.g. tapping position 10 plays q100k,
				// completion moves to 11 and plays q100l, then 12 equals verses.size() and
				// playback ends.
				currentIndex = position;
				
				// Ayarları düzenleyerek music durumunu request et
				 int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
						 AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

				 // If focus is refused nothing is played; the tap has only released the old
				 // player.
				 if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) { // Odak yakalandıgında
					// Set again on each granted tap, replacing the previous listener. Returning
					// false leaves the touch to the list, so taps and scrolling still work while
					// the controller is shown.
					listView.setOnTouchListener(new View.OnTouchListener() {				    	
				    	@Override
				    	public boolean onTouch(View v, MotionEvent event) {
				    		if(mediaPlayer != null)
				    		{
				    			mediaController.show();
				    		}		    	
				    		return false;		    		
				    	}
				    });
				
					// create() returns an already prepared player for the tapped row's resource.
					mediaPlayer = MediaPlayer.create(SureAdiyat.this, currentVerse.getAudioResId());
					mediaPlayer.start(); // no need to call prepare(); create() does that for you
									
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@SuppressLint("ClickableViewAccessibility")
						@Override
						public void onCompletion(MediaPlayer mediaPlayer) {
							// The parameter shadows the field but is the same player that was
							// created for the tap; reset() returns it to the idle state so a new
							// data source can be set on it.
							currentIndex += 1;
							mediaPlayer.reset();
							if(currentIndex < verses.size())
							{	
								try {
									// A raw resource is stored inside the package, so its
									// descriptor is passed with its start offset and length
									// instead of as a whole file.
									AssetFileDescriptor afd = getResources().openRawResourceFd(rawAudioIds[currentIndex]);
									if(afd != null)
									{
										mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
										// The descriptor can be closed once setDataSource has been
										// called, before prepare().
										afd.close();
										// Synchronous prepare keeps the start on the same thread;
										// it blocks until the next clip is ready.
										mediaPlayer.prepare();
										mediaPlayer.start();
									}
								} catch (Exception e) {
									// Any failure is shown as a short toast with the exception
									// text, and playback stops at this clip with the player left
									// reset.
									Toast toast = Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT);
									toast.show();
								}								
							}
							else
							{
								// After the last verse the player is released and focus is given
								// back.
								if(mediaPlayer.isPlaying())
								{
									mediaPlayer.stop();
								}
								// Reset before releasing so the player is idle when
								// releasePlayer() frees it and abandons focus.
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
	 * The controller may call this after the player has been released, so the null check keeps it
	 * a no-op then.
	 */
	@Override
	public void pause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}
	
	/**
	 * Ignored when no player exists; otherwise the position is in milliseconds, as reported by
	 * getCurrentPosition().
	 */
	@Override
	public void seekTo(int pos) {
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(pos);
		}
	}
	
	/**
	 * Also the resume path after a transient focus pause, through the controller's play button.
	 */
	@Override
	public void start() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}
}
