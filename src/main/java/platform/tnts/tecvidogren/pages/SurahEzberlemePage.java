/*
 * Shows a full-screen list of surahs. Tapping an entry turns the entry's id name into a class name
 * in the namazSureleri package, finds that class by reflection and starts it. Back returns to
 * MainActivity, clearing the activities above it.
 */
package platform.tnts.tecvidogren.pages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.R;

public class SurahEzberlemePage extends AppCompatActivity {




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
		int i = 1;
		// Window features must be requested before setContentView, so this call comes first.
		supportRequestWindowFeature(i);

		// FLAG_FULLSCREEN hides the status bar while this activity is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.scrool_dua);

		Handler handler = new Handler();

	}

	// Opens the surah activity whose class name is derived from the clicked view's id
	public void gotoSurahPage(View view) {
		String fullname = getPackageName();
		Intent intent;
		String letter = view.getResources().getResourceEntryName(view.getId());
		Log.d("TAG", "trace : "+letter);
		// Capitalises the first letter and adds the prefix, so the id "abc" becomes "SureAbc"; an
		// empty id name would throw here.
		letter = letter.substring(0, 1).toUpperCase(Locale.ROOT) + letter.substring(1);
		letter = "Sure" + letter;

		// The application package name serves as the Java package root, so the two must match for
		// the lookup to succeed.
		String fullClass=fullname+".namazSureleri."+letter;
		Log.d("TAG", "trace : " + fullClass);

		try {
			Class cls = Class.forName(fullClass);
			Log.d("TAG", "trace : " + cls);
			intent = new Intent(getApplicationContext(), cls);

			// The extra carries the built class name, such as "SureAbc", not the raw id.
			intent.putExtra("gameName", letter);
			startActivity(intent);

		} catch (ClassNotFoundException e) {
			// If no class matches, the error is only logged and the user stays on this page.
			Log.d("TAG", "trace hata "+e);
			e.printStackTrace();
		}
	}
}
