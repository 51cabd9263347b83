/*
 * Makes one matching pair and then one wrong pair on IkiUstun level 1, and records the score
 * shown. It then lets six minutes of looper time run out the countdown and checks that the lost
 * screen receives that same text as its getSkoreEndGame extra.
 */
package platform.tnts.tecvidogren.hafizaGame.IkiUstun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.hafizaGame.Hafiza_Lost;

@RunWith(RobolectricTestRunner.class)
public class IkiUstunLevel1Test {

    @Test
    public void runningOutOfTimeAfterAWrongPairHandsOnTheScoreShown() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        IkiUstunLevel1 level = Robolectric.buildActivity(IkiUstunLevel1.class).setup().get();
        GridView grid = level.findViewById(R.id.gridView);
        // partner is the other position holding card 0; other is the first position with a
        // different card; wrong skips partner and other and any position sharing other's card, so
        // the third and fourth taps are a mismatch.
        int partner = 1;
        while (level.cardValues[partner] != level.cardValues[0]) partner++;
        int other = 1;
        while (level.cardValues[other] == level.cardValues[0]) other++;
        int wrong = 1;
        while (wrong == partner || wrong == other || level.cardValues[wrong] == level.cardValues[other]) wrong++;
        for (int pos : new int[]{0, partner, other, wrong}) {
            grid.performItemClick(grid.getChildAt(pos), pos, pos);
        }
        // The score is read before time runs out, so the assertion checks that it reaches the lost
        // screen unchanged.
        String shown = ((TextView) level.findViewById(R.id.scoreTextView)).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        Intent lost = shadowOf(level).getNextStartedActivity();
        assertEquals(Hafiza_Lost.class.getName(), lost.getComponent().getClassName());
        assertEquals(shown, lost.getStringExtra("getSkoreEndGame"));
    }
}
