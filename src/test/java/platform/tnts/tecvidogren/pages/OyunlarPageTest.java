/*
 * Tests the games page. Each level shows a star image chosen from the best saved under HIGH_SCORE_
 * plus the upper-cased game name. Each game button opens ElifbaOyun, or HarfYazilisOyun for mix,
 * with the game's name as the gameName extra. Back leads to MainActivity, whose intent appears
 * only after the main looper runs. The default locale is restored after the test.
 */
package platform.tnts.tecvidogren.pages;

import static android.content.Context.MODE_PRIVATE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.oyunlar.ElifbaOyun;
import platform.tnts.tecvidogren.oyunlar.HarfYazilisOyun;

@RunWith(RobolectricTestRunner.class)
public class OyunlarPageTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void showsStarsOpensTheTappedGameAndGoesBackHome() {
        // In a Turkish locale "ikiustun".toUpperCase() gives İKİUSTUN: the key must not follow it.
        Locale.setDefault(new Locale("tr", "TR"));
        // The best is saved under the plain-I key that the page must read under Turkish rules.
        RuntimeEnvironment.getApplication().getSharedPreferences("HIGH_SCORE_IKIUSTUN", MODE_PRIVATE)
                .edit().putInt("HIGH_SCORE_IKIUSTUN", 520).commit();
        OyunlarPage page = Robolectric.buildActivity(OyunlarPage.class).setup().get();
        // 520 shows the iki image on level7. level1, with nothing saved for it, shows sifir.
        assertEquals(R.drawable.iki, shadowOf(page.findViewById(R.id.level7).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.sifir, shadowOf(page.findViewById(R.id.level1).getBackground()).getCreatedFromResId());

        page.findViewById(R.id.ikiustun).performClick();
        Intent game = shadowOf(page).getNextStartedActivity();
        assertEquals(ElifbaOyun.class.getName(), game.getComponent().getClassName());
        assertEquals("ikiustun", game.getStringExtra("gameName"));
        // mix opens the written-form activity instead of ElifbaOyun.
        page.findViewById(R.id.mix).performClick();
        game = shadowOf(page).getNextStartedActivity();
        assertEquals(HarfYazilisOyun.class.getName(), game.getComponent().getClassName());
        assertEquals("mix", game.getStringExtra("gameName"));

        page.onBackPressed();
        shadowOf(getMainLooper()).idle(); // the interstitial load fails: the ads stand-in serves none
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
