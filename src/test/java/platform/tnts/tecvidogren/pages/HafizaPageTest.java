/*
 * Checks the HafizaPage memory-game menu. Each level shows its best score, read from a preferences
 * file and key both named HIGH_SCORE_ plus the level name, followed by a mark for the score's
 * range. Each start button opens its level's activity. The second test saves a score while the
 * menu is stopped and checks that it shows when the menu comes back. So the scores are read again
 * on return, not only when the page is created.
 */
package platform.tnts.tecvidogren.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.hafizaGame.Esre.EsreLevel1;
import platform.tnts.tecvidogren.hafizaGame.Ustun.UstunLevel2;

@RunWith(RobolectricTestRunner.class)
public class HafizaPageTest {

    /**
     * Writes a best with the key also used as the file name, the way the page reads it back.
     */
    private static void save(String key, int score) {
        RuntimeEnvironment.getApplication().getSharedPreferences(key, Context.MODE_PRIVATE)
                .edit().putInt(key, score).commit();
    }

    private static String text(HafizaPage page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void savedScoresShowWithTheirMarksAndEachStartOpensItsLevel() {
        save("HIGH_SCORE_ustunlevel1", 45);
        save("HIGH_SCORE_esrelevel1", 150);
        save("HIGH_SCORE_otrelevel2", 250);
        save("HIGH_SCORE_ikiotrelevel1", 300);
        save("HIGH_SCORE_ustunlevel2", 99);
        HafizaPage page = Robolectric.buildActivity(HafizaPage.class).setup().get();
        // A level with no saved score shows 0 with a cross. 45 and 99 get a hollow star, 150 one
        // filled star, 250 two and 300 three.
        assertEquals("0✗", text(page, R.id.eliflevel1Skor));
        assertEquals("45☆", text(page, R.id.ustunlevel1Skor));
        assertEquals("150🌟", text(page, R.id.esrelevel1Skor));
        assertEquals("250🌟🌟", text(page, R.id.otrelevel2Skor));
        assertEquals("300🌟🌟🌟", text(page, R.id.ikiOtrelevel1Skor));
        assertEquals("99☆", text(page, R.id.ustunlevel2Skor));

        page.findViewById(R.id.esrelevel1Start).performClick();
        assertEquals(EsreLevel1.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.ustunlevel2Start).performClick();
        assertEquals(UstunLevel2.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBestSavedWhileALevelIsOpenShowsOnReturn() {
        ActivityController<HafizaPage> menu = Robolectric.buildActivity(HafizaPage.class).setup();
        // Stops the menu the way opening a level over it would, then saves a best.
        menu.pause().stop();
        save("HIGH_SCORE_eliflevel2", 150);
        // restart runs before start and resume, as when returning from a level.
        menu.restart().start().resume();
        assertEquals("150🌟", text(menu.get(), R.id.eliflevel2Skor));
    }
}
