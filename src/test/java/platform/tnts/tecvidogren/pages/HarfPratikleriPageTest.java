/*
 * Tests the letter-practice page. Each of its twelve buttons has a view id equal to a practice
 * name and opens one of three practice activities with that name as the gameName extra. Every
 * practice is also built from the intent the page sent, so it must set up with the name it is
 * given. Back from a practice returns to the page, and back from the page returns home. Media
 * sources get a fixed length so that practices playing sound can open.
 */
package platform.tnts.tecvidogren.pages;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.harfPratikleri.BasOrtaSon;
import platform.tnts.tecvidogren.harfPratikleri.ElifbaLetterPractice;
import platform.tnts.tecvidogren.harfPratikleri.GeneralLetterPractice;

@RunWith(RobolectricTestRunner.class)
public class HarfPratikleriPageTest {
    /**
     * Masking the intent's flags with both flags means each must be set, while other flags may
     * also be present.
     */
    private static final int BACK_FLAGS = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void opensEachOfItsTwelvePractices() throws Exception {
        HarfPratikleriPage page = Robolectric.setupActivity(HarfPratikleriPage.class);
        String[] names = {"elif", "bas", "ustun", "esre", "otre", "cez", "ikiustun", "ikiesre", "ikiotre", "medelif", "medvav", "medye"};
        for (String name : names) {
            // Views are looked up by name, so the names array alone drives which buttons are
            // tapped.
            page.findViewById(page.getResources().getIdentifier(name, "id", page.getPackageName())).performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            // elif and bas have their own activities, and the other ten share
            // GeneralLetterPractice.
            Class<?> expected = name.equals("elif") ? ElifbaLetterPractice.class
                    : name.equals("bas") ? BasOrtaSon.class : GeneralLetterPractice.class;
            assertEquals(expected.getName(), next.getComponent().getClassName());
            assertEquals(name, next.getStringExtra("gameName"));
            // the practice opens with its images
            Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup();
        }
    }

    @Test
    public void backFromEachPracticeReturnsToThePageAndFromThePageHome() {
        // The same esre intent is given to all three practices.
        Intent start = new Intent().putExtra("gameName", "esre");
        for (Class<? extends Activity> practice : asList(ElifbaLetterPractice.class, BasOrtaSon.class, GeneralLetterPractice.class)) {
            Activity activity = Robolectric.buildActivity(practice, start).setup().get();
            // Back starts the practice page again with the clear-top and new-task flags.
            activity.onBackPressed();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(HarfPratikleriPage.class.getName(), next.getComponent().getClassName());
            assertEquals(BACK_FLAGS, next.getFlags() & BACK_FLAGS);
        }
        HarfPratikleriPage page = Robolectric.setupActivity(HarfPratikleriPage.class);
        // From the page, back starts the home screen with the same pair of flags.
        page.onBackPressed();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(BACK_FLAGS, home.getFlags() & BACK_FLAGS);
    }
}
