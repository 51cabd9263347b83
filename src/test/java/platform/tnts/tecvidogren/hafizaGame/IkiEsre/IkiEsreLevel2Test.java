/*
 * Flips two tiles holding different cards on IkiEsre level 2 and checks that the second flip
 * released the first tile's static soundPlayer. It then drives the activity through pause, stop
 * and destroy and advances six minutes of looper time. Because no activity starts afterwards, the
 * countdown must stop with the lifecycle and never open an end screen.
 */
package platform.tnts.tecvidogren.hafizaGame.IkiEsre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.GridView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import platform.tnts.tecvidogren.R;

@RunWith(RobolectricTestRunner.class)
public class IkiEsreLevel2Test {

    @Test
    public void eachFlipFreesThePreviousPlayerAndLeavingStopsTheClock() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<IkiEsreLevel2> controller = Robolectric.buildActivity(IkiEsreLevel2.class).setup();
        IkiEsreLevel2 level = controller.get();
        GridView grid = level.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        MediaPlayer first = IkiEsreLevel2.soundPlayer;
        // Two seconds pass between the taps, so pending delayed work from the first flip has run
        // before the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // other is the first position after 0 whose card differs from position 0, so the two taps
        // never form a pair.
        int other = 1;
        while (level.cardOrder[other] == level.cardOrder[0]) other++;
        grid.performItemClick(grid.getChildAt(other), other, other);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // The activity is destroyed before time advances, so any screen the countdown opened would
        // show up as a started activity.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertNull(shadowOf(level).getNextStartedActivity());
    }
}
