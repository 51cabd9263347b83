/*
 * Shows the letter-practice menu with a banner ad and opens the practice chosen by a tapped
 * button. The banner is placed in onCreate, then paused, resumed and destroyed through
 * BannerAdManager as the activity's lifecycle moves. Back goes to MainActivity rather than to
 * whatever screen came before.
 */
package platform.tnts.tecvidogren.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdManager;
import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.harfPratikleri.BasOrtaSon;
import platform.tnts.tecvidogren.harfPratikleri.ElifbaLetterPractice;
import platform.tnts.tecvidogren.harfPratikleri.GeneralLetterPractice;

public class HarfPratikleriPage extends AppCompatActivity {

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP finishes any activities above an existing MainActivity in the task.
		// super.onBackPressed then finishes this page too.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_harf_pratikleri);
		ViewGroup adViewContainer = findViewById(R.id.ad_view_container);
		BannerAdManager.showBanner(this, adViewContainer);
	}

	// Opens the practice named by the clicked view's id: "elif" the letters, "bas" the letter
	// forms, any other id the numbered practice with that prefix as gameName.
	public void gotoPractice(View view) {
		// The entry name is the id's name in the layout, so a button with id "bas" yields "bas". A
		// view without an id has no entry name.
		String name = view.getResources().getResourceEntryName(view.getId());
		Class<?> cls = name.equals("elif") ? ElifbaLetterPractice.class
				: name.equals("bas") ? BasOrtaSon.class : GeneralLetterPractice.class;
		Intent intent = new Intent(getApplicationContext(), cls);
		intent.putExtra("gameName", name);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		BannerAdManager.resumeAdView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BannerAdManager.pauseAdView();
	}

	@Override
	public void onDestroy() {
		BannerAdManager.destroyAdView();
		super.onDestroy();
	}
}
