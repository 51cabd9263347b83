/*
 * Shows the tecvid topic menu with a banner ad. Tapping a topic capitalises its view id name,
 * finds the class of that name in the tecvid package by reflection and starts it. The banner
 * follows the activity's lifecycle: it is resumed, paused and destroyed through BannerAdManager's
 * static methods. Back returns to MainActivity.
 */
package platform.tnts.tecvidogren.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdManager;
import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.R;

public class TecvidPage extends AppCompatActivity {

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		super.onBackPressed();
	}

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tecvid_kategoriler);
        ViewGroup adViewContainer = findViewById(R.id.ad_view_container);
		BannerAdManager.showBanner(this, adViewContainer);
	}

    // Opens the tecvid activity whose class name is derived from the clicked view's id
    public void gotoPage(View view) {
		String fullname = getPackageName();
        String letter = view.getResources().getResourceEntryName(view.getId());
		// The id "abc" becomes "Abc", so the class looked up is the package name followed by
		// ".tecvid.Abc".
		letter = letter.substring(0, 1).toUpperCase(Locale.ROOT) + letter.substring(1);
		String fullClass = fullname + ".tecvid." + letter;
        try {
			Class cls = Class.forName(fullClass);

			Intent intent = new Intent(getApplicationContext(), cls);

			// The receiving activity gets the capitalised name, "Abc", rather than the raw id.
			intent.putExtra("tecvidName", letter);
			startActivity(intent);

		} catch (ClassNotFoundException e) {
			// An id with no matching class only prints a stack trace; no screen opens.
			e.printStackTrace();
		}

    }

	@Override
	public void onResume() {
		super.onResume();
		// The banner is resumed and paused together with the activity, so it runs only while this
		// page is in front.
		BannerAdManager.resumeAdView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BannerAdManager.pauseAdView();
	}

	@Override
	public void onDestroy() {
		// Destroy the AdView
		BannerAdManager.destroyAdView();
		// The AdView is released before the superclass tears the activity down.
		super.onDestroy();
	}
}
