/*
 * Drives the shadow-matching game under Robolectric. Each test starts the activity with sound and
 * animation made synchronous, fakes whole drag gestures on the shadow views, and advances the
 * paused main looper by fixed amounts to reach each timed step. Sounds are checked through the
 * data sources the shadow media player was given. Letters and shadows are matched by tags that
 * hold an item's image resource id as text.
 */
package platform.tnts.tecvidogren.shadowGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import helpers.AppState;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import platform.tnts.tecvidogren.R;

@RunWith(RobolectricTestRunner.class)
public class MatchingShadowGameActivityTest {

    /**
     * Every data source any MediaPlayer is given during a test, in order; it is cleared before an
     * action so only that action's sounds are checked.
     */
    private final List<DataSource> played = new ArrayList<>();
    private MatchingShadowGameActivity activity;

    @Before
    public void setUp() {
        // Each clip reports 1000 ms of length and no preparation delay, so playback can finish
        // within the idle times used below.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        LottieTask.EXECUTOR = Runnable::run; // animations load at once, not on a background thread
        activity = Robolectric.buildActivity(MatchingShadowGameActivity.class).setup().get();
        idle(4000); // the four shadows appear one by one, then the first letter
    }

    @Test
    public void rightDropBurstsBubblesPlaysSoundAnimatesAndShowsNextLetter() {
        // The first letter shown is item 0 of shownItems.
        assertEquals(tagOf(0), activity.dragImage.getTag());
        View target = targetWith(tagOf(0));
        ViewGroup content = activity.findViewById(android.R.id.content);
        played.clear();

        drop(target);

        assertTrue(played.contains(raw(R.raw.fishappear)));
        assertEquals(View.INVISIBLE, target.getVisibility());
        assertEquals(1 + 10, content.getChildCount()); // the layout and ten bubbles
        // The animation sits at the dropped shadow's index, so a shadow at index 2 shows
        // lottiAni3.
        View animal = activity.findViewById(new int[]{R.id.lottiAni1, R.id.lottiAni2, R.id.lottiAni3,
                R.id.lottiAni4}[indexOf(target)]);
        assertEquals(View.VISIBLE, animal.getVisibility());
        assertTrue(((LottieAnimationView) animal).isAnimating());

        // Two seconds later the animation and bubbles are gone, and item 1 is shown with its own
        // sound.
        idle(2000);
        assertEquals(View.INVISIBLE, animal.getVisibility());
        assertEquals(1, content.getChildCount());
        assertEquals(tagOf(1), activity.dragImage.getTag());
        assertEquals(View.VISIBLE, activity.dragImage.getVisibility());
        assertTrue(played.contains(raw(activity.shownItems.get(1).getSoundResId())));
    }

    @Test
    public void dropOnAnotherShadowIsWrong() {
        View other = null;
        // Keeps the last shadow whose tag is not the first letter's.
        for (View t : activity.dropTargets) {
            if (!t.getTag().equals(tagOf(0))) other = t;
        }
        played.clear();

        drop(other);
        idle(2000);

        // The whole list must equal this one clip, so no other sound may play in the two seconds
        // after a wrong drop.
        assertEquals(List.of(raw(R.raw.drag_wrong)), played);
        assertEquals(View.VISIBLE, other.getVisibility());
        assertEquals(View.VISIBLE, activity.dragImage.getVisibility());
        assertEquals(tagOf(0), activity.dragImage.getTag());
        assertEquals(0, activity.itemIndex);
    }

    @Test
    public void fourRightDropsStartANewRound() {
        // Drops items 0 to 3 on their shadows in order, waiting out each two-second animation.
        for (int i = 0; i < 4; i++) {
            drop(targetWith(tagOf(i)));
            idle(2000);
        }
        for (View t : activity.dropTargets) {
            assertEquals(View.INVISIBLE, t.getVisibility());
        }

        // The new round appears four seconds later, back at item 0 with every shadow shown again.
        idle(4000);

        assertEquals(0, activity.itemIndex);
        for (View t : activity.dropTargets) {
            assertEquals(View.VISIBLE, t.getVisibility());
        }
        assertEquals(View.VISIBLE, activity.dragImage.getVisibility());
        assertEquals(tagOf(0), activity.dragImage.getTag());
    }

    @Test
    public void hintHandShowsForTheFirstLetterUntilTouched() {
        assertEquals(View.VISIBLE, activity.hintHand.getVisibility());

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) on the letter is the touch that hides the hand.
        activity.dragImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));

        assertEquals(View.INVISIBLE, activity.hintHand.getVisibility());
        drop(targetWith(tagOf(0)));
        idle(4000);
        assertEquals(View.INVISIBLE, activity.hintHand.getVisibility());
    }

    @Test
    public void backLeaves() {
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertTrue(AppState.exiting);
    }

    private String tagOf(int item) {
        return String.valueOf(activity.shownItems.get(item).getImageResId());
    }

    private View targetWith(String tag) {
        return activity.dropTargets[indexOfTag(tag)];
    }

    private int indexOfTag(String tag) {
        for (int i = 0; i < 4; i++) {
            if (activity.dropTargets[i].getTag().equals(tag)) return i;
        }
        // Fails the test rather than returning an index when no shadow carries the tag.
        throw new AssertionError("no shadow for " + tag);
    }

    private int indexOf(View target) {
        return indexOfTag((String) target.getTag());
    }

    private DataSource raw(int id) {
        // Built the same way as a MediaPlayer source set from a context and an android.resource
        // URI, so it compares equal to the recorded source.
        return DataSource.toDataSource(activity, Uri.parse("android.resource://platform.tnts.tecvidogren/" + id));
    }

    /** A whole drag of the letter: started on every shadow, dropped on target, ended on every shadow. */
    private void drop(View target) {
        for (View t : activity.dropTargets) t.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED));
        target.dispatchDragEvent(event(DragEvent.ACTION_DROP));
        for (View t : activity.dropTargets) t.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED));
    }

    private DragEvent event(int action) {
        // DragEvent has no public constructor, so one is made and its private fields are set by
        // reflection.
        DragEvent e = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(e, "mAction", action);
        // With this field set, getLocalState on the event returns the letter view.
        ReflectionHelpers.setField(e, "mLocalState", activity.dragImage);
        ReflectionHelpers.setField(e, "mDragResult", true); // some shadow took the drop
        return e;
    }

    private static void idle(long ms) {
        // Runs every main-looper task that falls due within the next ms milliseconds of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
