/*
 * Tests that the tajweed page opens each lesson activity from the view of the same name, first
 * under a US locale and then under a Turkish one. The views and lessons arrays pair up by index. A
 * new page is built for each locale, and the default locale is restored even when an assertion
 * fails.
 */
package platform.tnts.tecvidogren.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.tecvid.Idgam;
import platform.tnts.tecvidogren.tecvid.Idgam2;
import platform.tnts.tecvidogren.tecvid.MeddiTabi;
import platform.tnts.tecvidogren.tecvid.UzatmaHareketleri;
import platform.tnts.tecvidogren.tecvid.UzatmaHarfleri;

@RunWith(RobolectricTestRunner.class)
public class TecvidPageTest {

    @Test
    public void eachLessonOpensFromTheViewNamingIt_alsoUnderATurkishLocale() {
        int[] views = {R.id.idgam, R.id.idgam2, R.id.meddiTabi, R.id.uzatmaHareketleri, R.id.uzatmaHarfleri};
        Class<?>[] lessons = {Idgam.class, Idgam2.class, MeddiTabi.class, UzatmaHareketleri.class, UzatmaHarfleri.class};
        // The default locale is saved and put back in finally, so a failed assertion does not
        // leave Turkish set for later tests.
        Locale saved = Locale.getDefault();
        try {
            for (Locale locale : new Locale[] {Locale.US, new Locale("tr", "TR")}) {
                Locale.setDefault(locale);
                TecvidPage page = Robolectric.buildActivity(TecvidPage.class).setup().get();
                for (int i = 0; i < views.length; i++) {
                    page.findViewById(views[i]).performClick();
                    // The message names the locale and the lesson, so a failure shows which pair
                    // broke.
                    assertEquals(locale + " " + lessons[i].getSimpleName(), lessons[i].getName(),
                            shadowOf(page).getNextStartedActivity().getComponent().getClassName());
                }
            }
        } finally {
            Locale.setDefault(saved);
        }
    }
}
