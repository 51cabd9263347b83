/*
 * Shows the letter-game menu: thirteen level buttons and a mixed game, with a banner ad and an
 * interstitial ad manager. onCreate loads the layout, sets each level button's star image from its
 * stored high score, then sets up both ads. Tapping a button starts a game activity and passes the
 * button's id name along. Back returns to MainActivity and asks the interstitial manager whether
 * to load an ad.
 */
package platform.tnts.tecvidogren.pages;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdManager;
import ads.InterstitialAdManager;
import data.ElifLetters;
import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.oyunlar.ElifbaOyun;
import platform.tnts.tecvidogren.oyunlar.HarfYazilisOyun;

public class OyunlarPage extends AppCompatActivity {


	private InterstitialAdManager adManager;

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// adManager is assigned in onCreate, which always runs before a back press can arrive.
		adManager.maybeLoadInterstitial();


		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oyun_kategoriler);
		updateLevelButtons();
		ViewGroup adViewContainer = findViewById(R.id.ad_view_container);
		BannerAdManager.showBanner(this, adViewContainer);
		adManager = new InterstitialAdManager(this);

	}

	// Shows a 0-3 star image on each level button based on its stored high score
	private void updateLevelButtons() {
		String[] letters = ElifLetters.letters;
		// The count is fixed at 13, so ElifLetters.letters needs at least 13 entries and the
		// layout needs ids level1 to level13.
		ImageButton[] buttons = new ImageButton[13];
		for (int i = 0; i < 13; i++) {
			// Each letter has its own preferences file, named the same as its key; a score that
			// was never saved reads as 0.
			String key = "HIGH_SCORE_" + letters[i].toUpperCase(Locale.ROOT);
			SharedPreferences preferences = getSharedPreferences(key, MODE_PRIVATE);
			int highScore = preferences.getInt(key, 0);
			// The button id is looked up by name, so i = 0 finds "level1" and i = 12 finds
			// "level13".
			buttons[i] = (ImageButton) findViewById(getResources().getIdentifier("level"+(i+1), "id", getPackageName()));
			int[] drawables = {R.drawable.sifir, R.drawable.bir, R.drawable.iki, R.drawable.uc};
			// Every 250 points earns one star, capped at three: a score of 600 gives 600 / 250 =
			// 2, and any score of 1000 or more gives 3.
			int drawableIndex = Math.min(highScore / 250, 3);
			buttons[i].setBackgroundResource(drawables[drawableIndex]);
		}

	}
	public void gotoGame(View view) {


		Intent intent;
		// The resource entry name of the tapped view's id picks the game and is also passed as the
		// "gameName" extra.
		String letter = view.getResources().getResourceEntryName(view.getId());
		// Only the view with id "mix" opens HarfYazilisOyun; every other id opens ElifbaOyun.
		if (letter.equals("mix")) {

			intent = new Intent(getApplicationContext(), HarfYazilisOyun.class);
		}
		else {
			intent = new Intent(getApplicationContext(), ElifbaOyun.class);
		}
		intent.putExtra("gameName", letter);
		startActivity(intent);
	}
}
