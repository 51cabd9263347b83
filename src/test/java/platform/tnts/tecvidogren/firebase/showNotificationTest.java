/*
 * Exercises the showNotification activity under Robolectric. setUp commits a stored title and
 * message to shared preferences and only then builds the activity, so every test finds those
 * values on screen or inside outgoing intents. Each test clicks a button, found by its label or
 * its id, or presses back. It then inspects the next activity the shadow recorded as started,
 * along with any preferences written as side effects.
 */
package platform.tnts.tecvidogren.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.R;

@RunWith(RobolectricTestRunner.class)
public class showNotificationTest {
    private showNotification activity;

    @Before
    public void setUp() {
        // commit() writes synchronously, so the title and message are already in the preferences
        // when the activity is built on the next statement and reads them during setup.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("your_shared_pref_name", Context.MODE_PRIVATE).edit()
                .putString("titleForeground", "Cuma")
                .putString("messageForeground", "Hayırlı cumalar")
                .commit();
        activity = Robolectric.buildActivity(showNotification.class).setup().get();
    }

    /**
     * Searches the whole window for views whose text matches the label and clicks the first match;
     * if none match, get(0) throws and the test fails.
     */
    private void click(Activity page, String label) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void showsTheStoredTitleAndMessage() {
        assertEquals("Cuma", ((TextView) activity.findViewById(R.id.text1)).getText().toString());
        assertEquals("Hayırlı cumalar", ((TextView) activity.findViewById(R.id.text2)).getText().toString());
    }

    @Test
    public void shareMessageSharesTitleAndMessage() {
        click(activity, activity.getString(R.string.mesajiPaylas));

        // The share goes through a chooser, so the outer intent is ACTION_CHOOSER and the real
        // share intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text is the title, a blank line, then the message, e.g. "Cuma" + "\n\n" +
        // "Hayırlı cumalar".
        assertEquals("Cuma\n\nHayırlı cumalar", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareMyAppSharesTheAppTextAndAddress() {
        activity.findViewById(R.id.paylas).performClick();

        // This button also shares through a chooser, so the share intent is unwrapped from
        // EXTRA_INTENT in a single step.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("uygulamayı paylaş", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://play.google.com/store/apps/details?id=platform.tnts.tecvidogren&hl=tr",
                share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void voteAppRecordsTheRatingAndOpensTheStore() {
        click(activity, activity.getString(R.string.oyVer));

        // The vote click must set isRated in MyRateFile before the store page opens; the default
        // false makes a missing write fail the assertion.
        assertTrue(activity.getSharedPreferences("MyRateFile", Context.MODE_PRIVATE).getBoolean("isRated", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=platform.tnts.tecvidogren", store.getDataString());
    }

    @Test
    public void backReturnsHomeAndTriesTheRewardedAd() {
        activity.onBackPressed();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // A last_load_time above the default 0 in RewardedAdPrefs shows that back pressing started
        // a rewarded ad load as well as returning to MainActivity.
        assertTrue(activity.getSharedPreferences("RewardedAdPrefs", Context.MODE_PRIVATE).getLong("last_load_time", 0) > 0);
    }
}
