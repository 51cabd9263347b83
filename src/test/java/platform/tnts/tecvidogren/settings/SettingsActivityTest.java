/*
 * Tests the settings screen. Tapping a language button saves its code under app_language, makes it
 * the default locale and the resources' first locale, and relaunches the launcher activity with
 * clear-top. Choosing a tafsir radio button saves its tag under isTafsirShow. Opening the screen
 * again checks the matching button. Both tests use the app's default shared preferences.
 */
package platform.tnts.tecvidogren.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Locale;

import platform.tnts.tecvidogren.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void choosingALanguageSavesItSetsTheLocaleAndRelaunchesTheApp() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The home screen is the launcher once it is built; register it here so the relaunch has a target.
        ComponentName home = new ComponentName(activity, "platform.tnts.tecvidogren.MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(home);
        pm.addIntentFilterForActivity(home, launcher);

        // One tap must save the code, change both locales and start the relaunch.
        activity.findViewById(R.id.de).performClick();

        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(activity).getString("app_language", null));
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The relaunch targets the launcher component registered above.
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(home, relaunch.getComponent());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void theChosenTafsirIsSavedAndCheckedWhenOpenedAgain() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Radio buttons are found by tag, and the tag is the value that gets stored.
        activity.findViewById(R.id.radioGroup).findViewWithTag("hide").performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("hide", prefs.getString("isTafsirShow", null));

        // A second screen reads the saved choice, and only the hide button may be checked.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RadioButton hide = again.findViewById(R.id.radioGroup).findViewWithTag("hide");
        RadioButton show = again.findViewById(R.id.radioGroup).findViewWithTag("show");
        assertTrue(hide.isChecked() && !show.isChecked());
    }
}
