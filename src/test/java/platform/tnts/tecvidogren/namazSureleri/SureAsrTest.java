/*
 * Checks the SureAsr verse list and its chained playback. The ListView holds four entries, with
 * the first verse's text at position 1. Tapping that entry plays raw q103b, and once its 1000 ms
 * duration elapses the player has moved on to q103c.
 */
package platform.tnts.tecvidogren.namazSureleri;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import platform.tnts.tecvidogren.R;

@RunWith(RobolectricTestRunner.class)
public class SureAsrTest {

    @Test
    public void listsItsVersesAndPlaysTheTappedOneThenTheNext() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Turns a file-descriptor data source into "apk@" plus its offset, so the next clip, which
        // is loaded from a raw resource descriptor, can be compared by start offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "apk@" + offset);
        SureAsr activity = Robolectric.buildActivity(SureAsr.class).setup().get();
        ListView list = activity.findViewById(R.id.lstQuran);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("﴾1﴿ Asra yemin ederim ki,", ((SuraInfo) list.getAdapter().getItem(1)).getEnglishName());

        // A null view is enough, because the click handling here uses only the position.
        list.performItemClick(null, 1, 1);
        assertEquals(DataSource.toDataSource(activity, Uri.parse("android.resource://platform.tnts.tecvidogren/" + R.raw.q103b)),
                shadowOf(activity.mediaPlayer).getDataSource());
        // After the 1000 ms duration set by the provider the first clip completes, and the
        // activity switches the player to the next verse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The expected value comes from the start offset of the same raw resource's descriptor,
        // matching the transform installed above.
        long next = activity.getResources().openRawResourceFd(R.raw.q103c).getStartOffset();
        assertEquals(DataSource.toDataSource("apk@" + next), shadowOf(activity.mediaPlayer).getDataSource());
    }
}
