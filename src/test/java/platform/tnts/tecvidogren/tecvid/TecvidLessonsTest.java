/*
 * Opens every tecvid lesson screen listed in LESSONS and checks its example buttons against the
 * expected raw clips. Each click must play its own clip and stop the previous one, and back must
 * stop playback and start TecvidPage. Buttons are found in layout order and paired with clip names
 * by position. The player is read from each activity's private mediaPlayer field.
 */
package platform.tnts.tecvidogren.tecvid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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

import platform.tnts.tecvidogren.pages.TecvidPage;

@RunWith(RobolectricTestRunner.class)
public class TecvidLessonsTest {

    /** Each lesson with the clips of its example views, in layout order. */
    private static final Object[][] LESSONS = {
            {Idgam.class, clips("cezidgam", 1, 8)},
            {Idgam2.class, clips("cezidgam", 9, 15)},
            {MeddiTabi.class, clips("cezmedmun", 1, 4) + clips("cezmedmut", 1, 5) + clips("cezmedtabi", 1, 5)},
            {UzatmaHareketleri.class, "dikesre1 " + clips("straight", 1, 5) + clips("zamir", 1, 10)},
            {UzatmaHarfleri.class, "medelif2 medvav2 medye2"},
    };

    /**
     * Appends the prefix plus each number from from to to inclusive, each followed by a space:
     * clips("zamir", 1, 3) gives "zamir1 zamir2 zamir3 ", and the trailing space is trimmed before
     * splitting.
     */
    private static String clips(String prefix, int from, int to) {
        StringBuilder names = new StringBuilder();
        for (int i = from; i <= to; i++) names.append(prefix).append(i).append(' ');
        return names.toString();
    }

    /**
     * Collects every Button under view depth first, each parent before its children, which gives
     * layout order.
     */
    private static List<View> examples(View view, List<View> found) {
        if (view instanceof Button) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) examples(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Object[] lesson) {
        // The cast is unchecked, but the first column of every LESSONS row holds an Activity
        // class.
        return Robolectric.buildActivity((Class<? extends Activity>) lesson[0]).setup().get();
    }

    @Before
    public void knowMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void eachExamplePlaysItsOwnClipCuttingOffThePreviousOne() {
        for (Object[] lesson : LESSONS) {
            Activity activity = open(lesson);
            String[] clips = ((String) lesson[1]).trim().split(" ");
            List<View> views = examples(activity.findViewById(android.R.id.content), new ArrayList<>());
            // A count mismatch fails here, naming the lesson, before any pairing by index.
            assertEquals(lesson[0] + " examples", clips.length, views.size());
            MediaPlayer previous = null;
            for (int i = 0; i < clips.length; i++) {
                views.get(i).performClick();
                // Read after each click because a click may leave a new player in the field.
                MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
                // getIdentifier gives 0 when no raw resource has that name, and the next assert
                // reports that by clip name.
                int raw = activity.getResources().getIdentifier(clips[i], "raw", activity.getPackageName());
                assertNotEquals(clips[i], 0, raw);
                assertEquals(clips[i], DataSource.toDataSource(activity,
                        Uri.parse("android.resource://" + activity.getPackageName() + "/" + raw)), shadowOf(player).getDataSource());
                assertTrue(clips[i], player.isPlaying());
                if (previous != null) {
                    // The player from the previous click must no longer be STARTED, whether it was
                    // stopped, paused or released.
                    assertNotEquals(clips[i - 1] + " cut off", ShadowMediaPlayer.State.STARTED, shadowOf(previous).getState());
                }
                previous = player;
            }
        }
    }

    @Test
    public void backStopsTheClipAndReturnsToThePage() {
        for (Object[] lesson : LESSONS) {
            Activity activity = open(lesson);
            // Only the first example is played before back.
            examples(activity.findViewById(android.R.id.content), new ArrayList<>()).get(0).performClick();
            MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
            activity.onBackPressed();
            assertEquals(lesson[0].toString(), TecvidPage.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        }
    }
}
