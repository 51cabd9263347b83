/*
 * Runs a letter-recognition round game: each round draws four letter-form entries for the chosen
 * difficulty, shows them on four buttons, and plays the sound and picture of one entry picked at
 * random. A tap compares the button's tag with that sound. A right answer adds 10 points, locks
 * the buttons and schedules the next round after two seconds; a wrong one takes away 3 points. The
 * session score starts at the best score stored in shared preferences, and every change goes
 * through saveScore, which keeps the higher value and refreshes the stage message; at 750 points
 * that message reveals a button to the next game. onCreate must load the font and voice suffix and
 * bind the views before any round is built.
 */
package platform.tnts.tecvidogren.oyunlar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Random;

import ads.BannerAdManager;
import app.text.ImamNameStore;
import app.text.LetterFormTable;
import data.ElifLetters;
import effects.Shaker;
import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.pages.OyunlarPage;

public class HarfYazilisOyun extends AppCompatActivity {

	private Button choiceButton1;
	private Button choiceButton2;
	private Button choiceButton3;
	private Button choiceButton4;
	private ImageButton pictureButton;
	private ImageButton topMenuButton;
	private MediaPlayer mediaPlayer;
	private TextView messageView;
	private TextView pointsView;
	/**
	 * Base name of the drawable and raw sound for the current answer, such as elif20 for the key
	 * elif20_b; clickButton and repeatSound read it.
	 */
	private String currentSound;

	/**
	 * Set only by onBackPressed; once it is true, nextRound still resets the player but builds no
	 * new round.
	 */
	private boolean shouldStop = false;
	/**
	 * Carries the delayed nextRound posted by scheduleNextRound; onPause clears it.
	 */
	private final Handler roundHandler = new Handler();
	/**
	 * Current session score. loadScore starts it at the stored best, so points add onto that. It
	 * is not clamped, so a wrong answer at 0 gives -3.
	 */
	private int score=0;

	/**
	 * Voice suffix from ImamNameStore, added to every raw sound name in createSound; it is set in
	 * onCreate before any sound is created.
	 */
	private String suffix="";
	private ImageButton nextButton;


	private TextView scoreView;
	private TextView scoreLabel;

	private ImageView feedbackView;

	/**
	 * Read by setMixLocation on every round, so a change only takes effect at the next
	 * setupChoices call.
	 */
	private String difficulty="Mix";

	// The games page reads this game's best score under this file and key.
	private static final String highScoreKey = "HIGH_SCORE_MIX";



	private String[] dropdownItems = null;

	Shaker shaker = new Shaker();



	/**
	 * Static, so it is shared by all instances; onCreate loads it before bindViews applies it to
	 * the four choice buttons.
	 */
	public static Typeface typeface;

	/**
	 * Stage thresholds in points: below 250, 250 to 499, 500 to 749, 750 to 999, and 1000 or more.
	 */
	private void updateStageMessage( int score) {
		animateMessage();
		// Below 250 the top menu picture is left as it is; resetGameScore sets the zero-stage
		// picture itself.
		if (score < 250) {
			messageView.setText(R.string.topla);
		} else if (score >= 250 && score < 500) {
			messageView.setText(R.string.dinle2);
			topMenuButton.setBackgroundResource(R.drawable.bir);
		} else if (score >= 500 && score< 750) {
			messageView.setText(R.string.dinle3);
			topMenuButton.setBackgroundResource(R.drawable.iki);
		} else if(score >= 750 && score<1000){


			// Only this stage shows and wires the next-game button. At 1000 or more the button
			// keeps the visibility earlier calls gave it, and resetGameScore hides it again.
			nextButton.setVisibility(View.VISIBLE);
			messageView.setText(R.string.dinle4);
			topMenuButton.setBackgroundResource(R.drawable.uc);
			animateZoomOut();

			// Each call replaces the previous listener, so repeated calls in this range do not
			// stack handlers.
			nextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {



                openNextGame();


				}
			});

		}
		else{
			messageView.setText(R.string.dinle5);
		}
	}


	private void animateMessage() {
		final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
		messageView.startAnimation(animation);
	}






	private void openNextGame() {

		// Finds the entry mix in the shared game list and opens ElifbaOyun with the entry after it
		// as gameName.
		String[] wordArray = ElifLetters.letters;

		// search for the desired word
		String targetWord = "mix";
		int index = -1;

		for (int i = 0; i < wordArray.length; i++) {
			if (wordArray[i].equals(targetWord)) {
				index = i;
				break;
			}
		}

		if (index != -1) {


			if (mediaPlayer != null) {
				mediaPlayer.reset();
			}


			// if the word is found, get the next word
			int ind= index + 1 >= wordArray.length ? -1 : index+ 1;
			ind = ind == -1 ? 0 : ind;



			// The player is released before leaving, so no sound keeps playing behind the next
			// game.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}

			Intent intent = new Intent(getApplicationContext(), ElifbaOyun.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			intent.putExtra("gameName", wordArray[ind]);

// Start the new activity
			startActivity(intent);
		} else {
			// if the word is not found, log it
			System.out.println(targetWord + " is not found at index " + index);
		}

	}



	private void nextRound() {
		// Reset the media player before playing a new sound
		if(mediaPlayer!=null){
			// This runs before shouldStop is checked, so the player is reset even when no new
			// round follows.
			mediaPlayer.reset();
		}
		// If we don't need to stop the sound, choose a new question
		if(!shouldStop) {



			setupChoices();



		}
	}

	private void loadScore() {

		// The preferences file and the key share the same name.
		SharedPreferences preferences = getSharedPreferences(highScoreKey, MODE_PRIVATE);

		int score =preferences.getInt(highScoreKey,0);

		scoreView.setText(String.valueOf(score));

		// The stage message and the menu picture follow the stored best, not the current round.
		updateStageMessage(score);

		// At 750 or more the label offers a reset, matching the check in resetGameScore.
		if(score>749){
			scoreLabel.setText(R.string.reset);
			animateModalIn();
		}
		else{
			scoreLabel.setText(R.string.skor);
		}

		this.score = score;

		updatePointsText();


	}


	private  void animateModalIn(){ final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in);
		topMenuButton.startAnimation(animation);
	}

	private void animateZoomOut(){
		final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
		nextButton.startAnimation(animation);
	}



	private void setDifficulty(int index) {
	 // Positions 0, 1 and 2 give Mix, Bas and Orta; any other position gives Son. A new round is
	 // then built at once with the new level.
	 difficulty = index == 0 ? "Mix" : (index==1)? "Bas" : (index==2)? "Orta": "Son";
	 setupChoices();
	}

	private void saveScore(){

		// scoreView shows the best score: the session score when it beats the stored one,
		// otherwise the stored value.
		scoreView.setText(String.valueOf(score));


		SharedPreferences settings = getSharedPreferences(highScoreKey,MODE_PRIVATE);
		int userScore = settings.getInt(highScoreKey,0);

		int message = R.string.reset;

		// Check if the current score is higher than the user score
		if(score > userScore){

			scoreView.setText(String.valueOf(score));
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(highScoreKey, score);
			updateStageMessage(score);


			// Update the score label text view
			if(score>749){ animateModalIn(); } ;

			scoreLabel.setText(score > 749 ? message : R.string.skor);


			// Apply the changes to shared preferences
			editor.apply();


		} else{

			// Stage and label follow the stored best here, so a drop in the session score never
			// lowers the stage.
			updateStageMessage(userScore);
			scoreView.setText(String.valueOf(userScore));

			// Update the score label text view
			if(userScore>749){
				scoreLabel.setText(userScore > 749 ? message : R.string.skor);
			}
		}




		Bundle params = new Bundle();
		params.putString("", String.valueOf(score));



	}



	private void setupSpinner() {
		// Find the Spinner view by its ID
		Spinner dropdown = (Spinner) findViewById(R.id.spinner);

		// Load the dropdown items from the string-array resource
		dropdownItems = getResources().getStringArray(R.array.my_dropdown_items);

		// Create an ArrayAdapter and tell it how to display the items
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, dropdownItems);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		dropdown.setAdapter(adapter);




		dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


				// Each selected position rebuilds the round at the new level through
				// setDifficulty; onCreate builds no round itself.
				setDifficulty(position);


			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }


		});

	}





	private void setupChoices() {

      final List<String> mylist = setMixLocation(4);

        // All four buttons are enabled and restyled again, undoing the lock and marks a right
        // answer left. onResume uses the disabled state to tell that a new round is owed.
        choiceButton1.setEnabled(true);
        choiceButton2.setEnabled(true);
        choiceButton3.setEnabled(true);
        choiceButton4.setEnabled(true);

		choiceButton1.setBackgroundResource(R.drawable.elifler);
		choiceButton2.setBackgroundResource(R.drawable.elifler);
		choiceButton3.setBackgroundResource(R.drawable.elifler);
		choiceButton4.setBackgroundResource(R.drawable.elifler);

		choiceButton1.setTextColor(getResources().getColor(R.color.gnt_blue));
		choiceButton2.setTextColor(getResources().getColor(R.color.gnt_blue));
		choiceButton3.setTextColor(getResources().getColor(R.color.gnt_blue));
		choiceButton4.setTextColor(getResources().getColor(R.color.gnt_blue));



        // The answer is picked from this same list, so the sound always belongs to one of the
        // entries shown.
        playRandomSound(mylist);


        for(int i=0; i<mylist.size(); i++){

            // The key keeps its quotes and becomes the tag (clickButton strips them); the value
            // loses its closing brace and quotes before it is shown as the button text.
            String[] parts = mylist.get(i).split(",");

            // Extract the values from the parts and trim any whitespace
            String key = parts[0].trim().replace("{","");
            String value = parts[1].trim().replace("}","").replace("\"", "");


            // Entry i goes to the button whose id is button(i+1), so the list must hold no more
            // entries than the four buttons button1 to button4.
            String btn = "button"+(i+1);



            String packageName = getPackageName(); // Get the package name of your app
            int resId = getResources().getIdentifier(btn, "id", packageName);
            Button button = findViewById(resId);

            button.setText(value);
            button.setTag(key);





        }


	}


   private List<String> setMixLocation(int capacity) {

   	List<String> letterForms = LetterFormTable.buildEntries(capacity, difficulty);

   	return letterForms;

      }


	private void showImage(String imageName) {
		// The picture is looked up by name at run time, so a drawable must exist named exactly
		// like the sound's base name.
		int resId = getResources().getIdentifier(imageName, "drawable", getPackageName());
		pictureButton.setImageResource(resId);
	}



	private void playRandomSound(List<String> mylist) {


		Random rand = new Random();
		int randomIndex = rand.nextInt(mylist.size());

		String randomItem = mylist.get(randomIndex);

		String[] parts = randomItem.split(",");
		// For the key "elif20_b", parts[0] is {"elif20_b". Removing {" leaves elif20_b" followed
		// by a quote, and splitting on _ keeps elif20, dropping both the variant part and the
		// closing quote.
		String value1 = parts[0].replace("{\"","").trim();

		String[]imageParts = value1.split("_");
		String image = imageParts[0];

		currentSound = image;

		showImage(image);

		// Only released and not set to null, since the next line replaces it.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer=createSound(currentSound);
		mediaPlayer.start();



	}



	private MediaPlayer createSound(String filename) {
		// Each sound has a variant per voice: the raw resource name is the base name followed by
		// suffix.
		String drawableName = filename + suffix;
		int resId = getResources().getIdentifier(drawableName, "raw", getPackageName());
		return MediaPlayer.create(getBaseContext(), resId);
	}

	private void bindViews() {
		choiceButton1 = findViewById(R.id.button1);
		choiceButton2 = findViewById(R.id.button2);
		choiceButton3 = findViewById(R.id.button3);
		choiceButton4 = findViewById(R.id.button4);
		pictureButton = findViewById(R.id.button5);
		topMenuButton = findViewById(R.id.ustmenu);
		messageView = findViewById(R.id.basari);
		pointsView = findViewById(R.id.puan);

		nextButton = findViewById(R.id.nextgame);

		scoreView = findViewById(R.id.skor);

		scoreLabel = findViewById(R.id.resetScore);

		feedbackView = findViewById(R.id.yuzpuandegistir);


		// The letter buttons get a large fixed size and the font loaded in onCreate, which must be
		// set before this runs.
		choiceButton1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 58);
		choiceButton2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 58);
		choiceButton3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 58);
		choiceButton4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 58);

		choiceButton1.setTypeface(typeface);
		choiceButton2.setTypeface(typeface);
		choiceButton3.setTypeface(typeface);
		choiceButton4.setTypeface(typeface);

	}

	private void updatePointsText() {

     pointsView.setText(String.valueOf(score));


	}



	public void goToMenu() {
		// Sound is stopped first so it does not keep playing behind the games page.
		stopSound();
		Intent activity = new Intent(this, OyunlarPage.class);
		activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(activity);


	}

	public void stopSound() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}








	//Starts the next round after a short delay.
	public void scheduleNextRound() {


		HarfYazilisOyun myactivity = this;




		// The two-second delay leaves the right-answer sound and marks on screen before
		// setupChoices resets the buttons.
		roundHandler.postDelayed(() -> myactivity.nextRound(), 2000);


	}




	public void clickButton(View view) {

		String btn = (String) view.getTag();


		String packageName = getPackageName(); // Get the package name of your app

		int resId = getResources().getIdentifier(String.valueOf(view.getId()), "id", packageName);

		Button button = findViewById(resId);


		// The previous player is released before either feedback sound is created, which also cuts
		// off the question sound.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}


		// The tag is the quoted key, e.g. "elif20_b": its letter part must equal the sound, so that
		// elif2 does not match elif20.
		if(btn.replace("\"", "").split("_")[0].equals(currentSound)){

			mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.dogru);
			mediaPlayer.start();
			button.setTextColor(getResources().getColor(R.color.black));
			button.setBackgroundColor(Color.GREEN);

			button.setBackgroundResource(R.drawable.tik);

			feedbackView.setBackgroundResource(R.drawable.basari);

			// Locking all four buttons keeps further taps from scoring again during the two
			// seconds before the next round; onResume also reads this lock.
			choiceButton1.setEnabled(false);
			choiceButton2.setEnabled(false);
			choiceButton3.setEnabled(false);
			choiceButton4.setEnabled(false);

			// For example, a session score of 240 becomes 250 here, and saveScore then moves the
			// stage message to its second level if this beats the stored best.
			score +=10;

			saveScore();


			scheduleNextRound();






		}
		else {

			button.setTextColor(getResources().getColor(R.color.gnt_red));

            shaker.animate(feedbackView);

			button.setBackgroundResource(R.drawable.tik2);

			// A wrong tap leaves the buttons enabled, so the player can try again in the same
			// round, losing 3 points each time.
			score -= 3;

			saveScore();

			feedbackView.setBackgroundResource(R.drawable.basarisiz);

			mediaPlayer= MediaPlayer.create(getBaseContext(),R.raw.yanlis1);
			mediaPlayer.start();

		}


		updatePointsText();

	}

	@Override
	public void  onBackPressed(){
		// Keeps nextRound from building another round while the activity is leaving.
		shouldStop=true;
		goToMenu();

		super.onBackPressed();

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_harf_oyun);
		typeface= Typeface.createFromAsset(getAssets(),"fonts/diyanet.ttf");

		ImamNameStore.setContext(this);
		// The voice suffix must be known before any sound is created.
		suffix = ImamNameStore.getImamName();

		bindViews();
		// loadScore sets the session score to the stored best, so the following saveScore takes
		// its not-higher branch and only refreshes the stage display.
		loadScore();
		saveScore();


		setupSpinner();


		ViewGroup adContainer = findViewById(R.id.ad_view_container);
		BannerAdManager.showBanner(this, adContainer);
	}

	@Override
	public void onDestroy() {
		BannerAdManager.destroyAdView();
		super.onDestroy();
	}

	@Override
	protected void onPause(){
		BannerAdManager.pauseAdView();
		roundHandler.removeCallbacksAndMessages(null);
		// Releasing the player here is why repeatSound builds a new one instead of restarting the
		// old one. A pending next round is dropped too, and onResume starts it again.
		stopSound();

		super.onPause();

	}
	@Override
	public void onResume() {
		BannerAdManager.resumeAdView();
		super.onResume();
		// The buttons are disabled only between a right answer and the next round, so a disabled
		// first button means a round is owed and one is built here.
		if (!choiceButton1.isEnabled()) {
			setupChoices();
		}
	}


	public void repeatSound(View view) {

		if (mediaPlayer != null) {
			mediaPlayer.release();
		}

		// A new player is built from currentSound each time, replaying the current question with
		// the voice suffix.
		mediaPlayer=createSound(currentSound);
		mediaPlayer.start();

	}



	public void resetGameScore(View view) {

		SharedPreferences settings = getSharedPreferences(highScoreKey, MODE_PRIVATE);
		int userScore = settings.getInt(highScoreKey,0);

		// Resets only once the stored best has reached 750, the stage at which the label offers a
		// reset; below that, the tap does nothing.
		if(userScore>749){
         score = 0;
		 scoreView.setText(String.valueOf(score));
			updatePointsText();
			nextButton.setVisibility(View.GONE);
			updateStageMessage(score);
			topMenuButton.setBackgroundResource(R.drawable.sifir);
			// Reset the user score to zero and apply the changes to shared preferences
			SharedPreferences.Editor editor = settings.edit();
			// Removing the key makes later reads fall back to 0.
			editor.remove(highScoreKey).apply();
		}

	}






}
