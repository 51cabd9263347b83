/*
 * Exercises Ustun level 2 and compares it with level 1. tap clicks a grid position and returns its
 * tile, and face turns a tile's drawable into its resource entry name. The tests check that level
 * 2 draws its cards and sounds from ustunN names offset by 15 and keeps its high score under its
 * own key, while level 1 starts at offset 1. They also check that a wrong pair costs one point,
 * and that the countdown opens a lost screen whose restart button reopens level 2. setUp gives
 * every clip a 1000 ms duration, and tearDown resets Glide between tests.
 */
package platform.tnts.tecvidogren.hafizaGame.Ustun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.hafizaGame.Hafiza_Lost;

@RunWith(RobolectricTestRunner.class)
public class UstunLevel2Test {

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static ImageView tap(GridView grid, int pos) {
        ImageView tile = (ImageView) grid.getChildAt(pos);
        grid.performItemClick(tile, pos, pos);
        return tile;
    }

    private static String face(ImageView tile) {
        // Returns names such as "ustun17", so the assertions do not depend on generated resource
        // ids.
        return tile.getResources().getResourceEntryName(shadowOf(tile.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void levelTwoUsesItsOwnCardsAndKeyWhileLevelOneHasTheFirstSet() {
        UstunLevel2 level = Robolectric.buildActivity(UstunLevel2.class).setup().get();
        GridView grid = level.findViewById(R.id.gridView);
        int card = level.pairValues[0];
        int partner = 1;
        while (level.pairValues[partner] != card) partner++;
        ImageView first = tap(grid, 0);
        tap(grid, partner);
        // Level 2 offsets card values by 15, e.g. card 2 shows ustun17.
        assertEquals("ustun" + (15 + card), face(first));
        Context context = level.getApplicationContext();
        // The sound is the raw resource with the same name as the image, looked up with
        // getIdentifier and wrapped in an android.resource URI.
        assertEquals(DataSource.toDataSource(context, Uri.parse("android.resource://platform.tnts.tecvidogren/"
                        + context.getResources().getIdentifier("ustun" + (15 + card), "raw", context.getPackageName()))),
                shadowOf(UstunLevel2.mediaPlayer).getDataSource());
        // A single match is already saved as 100 under level 2's own preference file and key,
        // while level 1's key is never written.
        assertEquals(100, level.getSharedPreferences("HIGH_SCORE_ustunlevel2", Context.MODE_PRIVATE)
                .getInt("HIGH_SCORE_ustunlevel2", 0));
        assertFalse(level.getSharedPreferences("HIGH_SCORE_ustunlevel1", Context.MODE_PRIVATE)
                .contains("HIGH_SCORE_ustunlevel1"));

        UstunLevel1 levelOne = Robolectric.buildActivity(UstunLevel1.class).setup().get();
        GridView gridOne = levelOne.findViewById(R.id.gridView);
        // Level 1 offsets by 1 instead, e.g. card 0 shows ustun1.
        assertEquals("ustun" + (1 + levelOne.pairValues[0]), face(tap(gridOne, 0)));
    }

    @Test
    public void wrongPairTakesOnePoint() {
        UstunLevel2 level = Robolectric.buildActivity(UstunLevel2.class).setup().get();
        GridView grid = level.findViewById(R.id.gridView);
        // other is the first position whose card differs from position 0, so the two taps are a
        // mismatch.
        int other = 1;
        while (level.pairValues[other] == level.pairValues[0]) other++;
        tap(grid, 0);
        tap(grid, other);
        // Starting from 0, a wrong pair gives -1, so the score is not held at zero.
        assertEquals("-1", ((TextView) level.findViewById(R.id.scoreTextView)).getText().toString());
    }

    @Test
    public void countdownRunningOutOpensLostWhoseRestartOpensTheSameLevel() {
        UstunLevel2 level = Robolectric.buildActivity(UstunLevel2.class).setup().get();
        GridView grid = level.findViewById(R.id.gridView);
        tap(grid, 0);
        // After 299 seconds the timer reads 1 and nothing has started yet; one more second ends
        // the countdown and opens the lost screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299));
        assertEquals("1", ((TextView) level.findViewById(R.id.timerTextView)).getText().toString());
        assertEquals(null, shadowOf(level).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent lost = shadowOf(level).getNextStartedActivity();
        assertEquals(Hafiza_Lost.class.getName(), lost.getComponent().getClassName());

        // The lost screen is built from the recorded intent, so it gets exactly the extras the
        // level sent; with no pair made the score reads 0.
        Hafiza_Lost lostScreen = Robolectric.buildActivity(Hafiza_Lost.class, lost).setup().get();
        assertEquals("Skor 0", ((TextView) lostScreen.findViewById(R.id.getSkoreEndGame)).getText().toString());
        // Restart must reopen UstunLevel2, not another level.
        lostScreen.findViewById(R.id.restartButtonGoBack).performClick();
        assertEquals(UstunLevel2.class.getName(),
                shadowOf(lostScreen).getNextStartedActivity().getComponent().getClassName());
    }
}
