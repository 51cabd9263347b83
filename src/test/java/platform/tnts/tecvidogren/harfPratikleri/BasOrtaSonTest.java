/*
 * The MediaInfo provider appends every data source the shadow player prepares to played, so the
 * test can assert the exact sequence of clips. The test taps two forms on BasOrtaSon, switches the
 * voice on the letter practice screen, then taps the same two forms on a fresh BasOrtaSon. clip
 * comes from ElifbaLetterPracticeTest.
 */
package platform.tnts.tecvidogren.harfPratikleri;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static platform.tnts.tecvidogren.harfPratikleri.ElifbaLetterPracticeTest.clip;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import platform.tnts.tecvidogren.R;

@RunWith(RobolectricTestRunner.class)
public class BasOrtaSonTest {
    /**
     * Filled in preparation order; a fresh list per test instance keeps earlier tests' clips out.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @Test
    public void eachFormPlaysItsLetterInTheVoiceChosenOnTheLetterScreen() {
        BasOrtaSon plain = Robolectric.setupActivity(BasOrtaSon.class);
        plain.findViewById(R.id.bas2).performClick();
        // button 28 is ye, clip 29 (28 is lamelif)
        plain.findViewById(R.id.bas28).performClick();
        // The voice switch happens on a different activity; the second BasOrtaSon playing the _d
        // clips shows the choice is shared between the two screens.
        Robolectric.setupActivity(ElifbaLetterPractice.class).findViewById(R.id.changeImam).performClick();
        BasOrtaSon other = Robolectric.setupActivity(BasOrtaSon.class);
        other.findViewById(R.id.bas2).performClick();
        other.findViewById(R.id.bas28).performClick();
        assertEquals(asList(clip(R.raw.elif2), clip(R.raw.elif29), clip(R.raw.elif2_d), clip(R.raw.elif29_d)), played);
    }
}
