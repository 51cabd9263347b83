/*
 * Starts GeneralLetterPractice with gameName "medvav" and checks that the extra chooses the
 * resource prefix. Buttons practice1 to practice30 show medvav1 to medvav30, and tapping one
 * enlarges it, marks it with the backelifblack background and plays its clip. The game button then
 * opens ElifbaOyun with the same gameName.
 */
package platform.tnts.tecvidogren.harfPratikleri;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static platform.tnts.tecvidogren.harfPratikleri.ElifbaLetterPracticeTest.clip;

import android.content.Intent;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.oyunlar.ElifbaOyun;

@RunWith(RobolectricTestRunner.class)
public class GeneralLetterPracticeTest {
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @Test
    public void showsTheItemsOfItsPrefixPlaysAndMarksATappedOneAndOpensItsGame() {
        // The extra is the only input that selects the set; e.g. "medvav" maps button practiceN to
        // drawable and raw resources medvavN.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GeneralLetterPractice.class).putExtra("gameName", "medvav");
        GeneralLetterPractice activity = Robolectric.buildActivity(GeneralLetterPractice.class, start).setup().get();
        ImageButton first = activity.findViewById(R.id.practice1);
        ImageButton last = activity.findViewById(R.id.practice30);
        assertEquals(R.drawable.medvav1, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.medvav30, shadowOf(last.getDrawable()).getCreatedFromResId());

        last.performClick();
        ImageButton big = activity.findViewById(R.id.buyutec);
        assertEquals(R.drawable.medvav30, shadowOf(big.getDrawable()).getCreatedFromResId());
        // The tapped button's background changes, marking which item is selected.
        assertEquals(R.drawable.backelifblack, shadowOf(last.getBackground()).getCreatedFromResId());
        // Exactly one clip was prepared, the one matching the tapped item.
        assertEquals(asList(clip(R.raw.medvav30)), played);

        activity.findViewById(R.id.oyunaGecmeButonu).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElifbaOyun.class.getName(), next.getComponent().getClassName());
        assertEquals("medvav", next.getStringExtra("gameName"));
    }
}
