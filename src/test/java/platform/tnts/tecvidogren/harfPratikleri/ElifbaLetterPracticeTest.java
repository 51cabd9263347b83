/*
 * Records every data source the shadow player prepares in played. The tests check that tapping a
 * letter updates both image buttons, the class label's text and colour and the clip played, and
 * that the voice switch toggles between plain and _d clips and survives a recreate. They also
 * check that the game button opens ElifbaOyun for "elif" and leaves the player field null. clip is
 * package-visible so the other letter tests build expected sources the same way.
 */
package platform.tnts.tecvidogren.harfPratikleri;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.oyunlar.ElifbaOyun;

@RunWith(RobolectricTestRunner.class)
public class ElifbaLetterPracticeTest {
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    /**
     * Builds the expected data source from a raw resource id as an android.resource URI under the
     * app package.
     */
    static DataSource clip(int raw) {
        return DataSource.toDataSource("android.resource://platform.tnts.tecvidogren/" + raw);
    }

    @Test
    public void aTappedLetterShowsItsImagesAndClassAndPlaysItsSound() {
        ElifbaLetterPractice activity = Robolectric.setupActivity(ElifbaLetterPractice.class);
        TextView label = activity.findViewById(R.id.buyutec2);
        // zi is in both lists: peltek wins
        int[][] cases = {{R.id.sad, R.drawable.sad, R.drawable.ressad, R.raw.sad, R.string.kalinHarf, R.color.harfler_koyu_mavi},
                {R.id.zi, R.drawable.zi, R.drawable.reszi, R.raw.zi, R.string.peltekHarf, R.color.harfler_koyu_mavi},
                {R.id.be, R.drawable.be, R.drawable.resbe, R.raw.be, R.string.inceHarf, R.color.harfler_siyah}};
        for (int[] c : cases) {
            // Cleared per case so that each case checks only the clip its own tap prepared.
            played.clear();
            activity.findViewById(c[0]).performClick();
            assertEquals(c[1], shadowOf(((ImageButton) activity.findViewById(R.id.buyutec1)).getDrawable()).getCreatedFromResId());
            // The large image is a BitmapDrawable, so its source resource is read from the bitmap
            // rather than the drawable.
            BitmapDrawable big = (BitmapDrawable) ((ImageButton) activity.findViewById(R.id.buyutec)).getDrawable();
            assertEquals(c[2], shadowOf(big.getBitmap()).getCreatedFromResId());
            assertEquals(activity.getString(c[4]), label.getText().toString());
            assertEquals(activity.getColor(c[5]), label.getCurrentTextColor());
            assertEquals(asList(clip(c[3])), played);
        }
    }

    @Test
    public void changeImamSwitchesToTheOtherVoiceAndKeepsItAfterARestart() {
        ActivityController<ElifbaLetterPractice> controller = Robolectric.buildActivity(ElifbaLetterPractice.class).setup();
        controller.get().findViewById(R.id.be).performClick();
        controller.get().findViewById(R.id.changeImam).performClick();
        assertEquals(controller.get().getString(R.string.voiceChange), ShadowToast.getTextOfLatestToast());
        controller.get().findViewById(R.id.be).performClick();
        // recreate destroys and rebuilds the activity; the next tap still playing be_d shows the
        // voice choice is stored, not held in a field.
        controller.recreate();
        controller.get().findViewById(R.id.be).performClick();
        controller.get().findViewById(R.id.changeImam).performClick();
        controller.get().findViewById(R.id.be).performClick();
        // Trace: be before switching plays be, after switching be_d, after the recreate still
        // be_d, and after a second switch be again, so the switch toggles.
        assertEquals(asList(clip(R.raw.be), clip(R.raw.be_d), clip(R.raw.be_d), clip(R.raw.be)), played);
    }

    @Test
    public void theGameButtonStopsTheClipAndOpensTheElifGame() {
        ElifbaLetterPractice activity = Robolectric.setupActivity(ElifbaLetterPractice.class);
        activity.findViewById(R.id.be).performClick();
        activity.findViewById(R.id.elifbaOyunaGecme).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElifbaOyun.class.getName(), next.getComponent().getClassName());
        assertEquals("elif", next.getStringExtra("gameName"));
        // ReflectionHelpers reads the private player field; null means the clip was let go before
        // the game opened.
        assertNull(ReflectionHelpers.getField(activity, "player"));
    }
}
