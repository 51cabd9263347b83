/*
 * Two tests on level 2 of the Otre memory game. The first checks that a tapped tile shows the
 * drawable named otre followed by 15 plus the card value, so level 2 uses its own card set. The
 * second shows that a match made after ten seconds scores 90 rather than a full 100. Each test
 * sets a 1000 ms clip duration so every flip's sound can prepare.
 */
package platform.tnts.tecvidogren.hafizaGame.Otre;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import platform.tnts.tecvidogren.R;

@RunWith(RobolectricTestRunner.class)
public class OtreLevel2Test {

    @Test
    public void levelTwoShowsTheSecondCardSet() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        OtreLevel2 level = Robolectric.buildActivity(OtreLevel2.class).setup().get();
        GridView grid = level.findViewById(R.id.gridView);
        ImageView tile = (ImageView) grid.getChildAt(0);
        grid.performItemClick(tile, 0, 0);
        // The entry name is compared rather than the id; e.g. card value 0 expects otre15 and
        // value 3 expects otre18.
        assertEquals("otre" + (15 + level.cardValues[0]),
                level.getResources().getResourceEntryName(shadowOf(tile.getDrawable()).getCreatedFromResId()));
    }

    @Test
    public void aMatchScoresLessTheLongerItTook() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        OtreLevel2 level = Robolectric.buildActivity(OtreLevel2.class).setup().get();
        GridView grid = level.findViewById(R.id.gridView);
        // partner is the first position after 0 holding the same card value, so the two taps below
        // always match.
        int partner = 1;
        while (level.cardValues[partner] != level.cardValues[0]) partner++;
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Ten seconds of looper time pass between the first tap and the matching tap, which then
        // yields a score of 90.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        grid.performItemClick(grid.getChildAt(partner), partner, partner);
        assertEquals("90", ((TextView) level.findViewById(R.id.scoreTextView)).getText().toString());
    }
}
