/*
 * Checks under Robolectric that BannerAdManager replaces an unfilled banner with a fresh one after
 * 1, 2, 4, 8 and 16 seconds, then stops, and that the static retry count starts over for the next
 * banner. Time moves only by idling the main looper, so each delay can be checked to the
 * millisecond.
 */
package ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest {

    @Test
    public void noFillIsRetriedFiveTimesWithGrowingDelaysThenTheCountResets() {
        // The count is static and shared by every banner; other screens' tests may have left it raised.
        ReflectionHelpers.setStaticField(BannerAdManager.class, "retryCount", 0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        BannerAdManager.showBanner(activity, container);
        shadowOf(getMainLooper()).idle();
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof AdView);
        // Each step idles one millisecond short of the delay to show the old banner still stands,
        // then the last millisecond to see it swapped; the child count stays at one, so the old
        // view is removed rather than stacked.
        for (long delay : new long[]{1000, 2000, 4000, 8000, 16000}) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(delay - 1));
            assertSame(banner, container.getChildAt(0));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
            assertNotSame(banner, container.getChildAt(0));
            banner = container.getChildAt(0);
            assertEquals(1, container.getChildCount());
        }
        // A further minute with no swap shows the sixth failure schedules nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertSame(banner, container.getChildAt(0));

        // The count was reset: a new banner is retried after 1 s again.
        BannerAdManager.showBanner(activity, container);
        shadowOf(getMainLooper()).idle();
        banner = container.getChildAt(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNotSame(banner, container.getChildAt(0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
    }
}
