package platform.tnts.tecvidogren.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.namazSureleri.SureIhlas;

@RunWith(RobolectricTestRunner.class)
public class SurahEzberlemePageTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void ihlasOpensItsScreenAlsoInTurkish() {
        Locale.setDefault(new Locale("tr", "TR"));
        SurahEzberlemePage page = Robolectric.buildActivity(SurahEzberlemePage.class).setup().get();
        page.findViewById(R.id.ihlas).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(SureIhlas.class.getName(), started.getComponent().getClassName());
        assertEquals("SureIhlas", started.getStringExtra("gameName"));
    }

    @Test
    public void opensEachSurahScreen() {
        SurahEzberlemePage page = Robolectric.buildActivity(SurahEzberlemePage.class).setup().get();
        String[] names = {"Adiyat", "Ihlas", "Insirah", "Kadr", "Kureys", "Maun", "Nasr", "Nass", "Sems",
                "Tebbet", "Tekasur", "Tin", "Zilzal"};
        for (String name : names) {
            int id = page.getResources().getIdentifier(name.toLowerCase(Locale.ROOT), "id", page.getPackageName());
            page.findViewById(id).performClick();
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals("platform.tnts.tecvidogren.namazSureleri.Sure" + name, started.getComponent().getClassName());
            assertEquals("Sure" + name, started.getStringExtra("gameName"));
        }
    }
}
