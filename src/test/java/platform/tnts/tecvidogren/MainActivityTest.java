package platform.tnts.tecvidogren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import platform.tnts.tecvidogren.firebase.showNotification;
import platform.tnts.tecvidogren.pages.HafizaPage;
import platform.tnts.tecvidogren.pages.HarfPratikleriPage;
import platform.tnts.tecvidogren.pages.OyunlarPage;
import platform.tnts.tecvidogren.pages.SurahEzberlemePage;
import platform.tnts.tecvidogren.pages.TecvidPage;
import platform.tnts.tecvidogren.settings.InformationActivity;
import platform.tnts.tecvidogren.settings.SettingsActivity;
import platform.tnts.tecvidogren.shadowGame.MatchingShadowGameActivity;
import platform.tnts.tecvidogren.sureDinleme.MixSureEzberleme;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachHomeButtonOpensItsPage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ids = {R.id.elifbaPractice, R.id.tajweed, R.id.prayerSurah, R.id.listenQuran, R.id.elifbaGame,
                R.id.memoryGame, R.id.settings, R.id.info, R.id.shadow, R.id.bildirimler};
        Class<?>[] pages = {HarfPratikleriPage.class, TecvidPage.class, SurahEzberlemePage.class,
                MixSureEzberleme.class, OyunlarPage.class, HafizaPage.class, SettingsActivity.class,
                InformationActivity.class, MatchingShadowGameActivity.class, showNotification.class};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(home.findViewById(ids[i]).performClick());
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void backWhileUnratedAsksForARatingThatOpensTheStore() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=platform.tnts.tecvidogren",
                store.getDataString());
        assertTrue(context.getSharedPreferences("MyRateFile", Context.MODE_PRIVATE).getBoolean("isRated", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void onceRatedASecondBackWithinThreeSecondsExits() {
        context.getSharedPreferences("MyRateFile", Context.MODE_PRIVATE).edit().putBoolean("isRated", true).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.onBackPressed();
        assertEquals(context.getString(R.string.exitDouble), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3001));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void notificationExtrasAreStoredWithTheShowNotifyPairWinning() {
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra("title", "t1").putExtra("message", "m1");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        SharedPreferences stored = context.getSharedPreferences("your_shared_pref_name", Context.MODE_PRIVATE);
        assertEquals("t1", stored.getString("titleForeground", null));
        assertEquals("m1", stored.getString("messageForeground", null));

        intent.putExtra("titleShowNotify", "t2").putExtra("bodyShowNotify", "m2");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertEquals("t2", stored.getString("titleForeground", null));
        assertEquals("m2", stored.getString("messageForeground", null));
    }

    @Test
    public void theSavedLanguageIsAppliedAtStart() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("app_language", "de").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("de", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", Locale.getDefault().getLanguage());
        Intent relaunch = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());

        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("app_language", "").commit();
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());
    }
}
