/*
 * Checks the surah listening screen: the list contents, playback started by tapping a row, the red
 * highlight on the playing row, chaining to the next row when a clip completes, teardown after the
 * last clip, and leaving with back. Each clip reports one second of length, so idling the main
 * looper for 1000 ms runs a completion. Tests read the activity's mediaPlayer, audioManager and
 * audioFocusListener fields directly.
 */
package platform.tnts.tecvidogren.sureDinleme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.R;

@RunWith(RobolectricTestRunner.class)
public class MixSureEzberlemeTest {
    private MixSureEzberleme activity;
    private ListView list;

    @Before
    public void setUp() {
        // Every clip reports 1000 ms of length with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Clips chained after a completion are opened by file descriptor: name them by their offset in the apk.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        activity = Robolectric.buildActivity(MixSureEzberleme.class).setup().get();
        list = activity.findViewById(R.id.lstQurann);
    }

    private void tap(int position) {
        // Clicks a row as the ListView would, with no row view and the position used as the id.
        list.performItemClick(null, position, position);
    }

    private int arabicColour(int position) {
        // Asks the adapter for a fresh row with no view to reuse, so the colour reflects the
        // adapter's state at the time of the call.
        TextView row = list.getAdapter().getView(position, null, list).findViewById(R.id.tvSuraArEn);
        return row.getCurrentTextColor();
    }

    private DataSource fileSource(int rawId) throws Exception {
        // Gives the source a player has when it is set from the clip's raw file descriptor; with
        // the transform set above, two such sources match when their offsets do.
        try (AssetFileDescriptor afd = activity.getResources().openRawResourceFd(rawId)) {
            return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        }
    }

    @Test
    public void listShowsFortySurahs() {
        assertEquals(40, list.getAdapter().getCount());
        TextView english = list.getAdapter().getView(39, null, list).findViewById(R.id.tvSuraEn);
        // Row 39 is the last of the forty.
        assertEquals("The Heart of The Quran", english.getText().toString());
    }

    @Test
    public void tapPlaysThatSurahSelectsItsRowAndTouchShowsController() {
        tap(3);

        // A tap opens its clip by android.resource URI, unlike the file-descriptor sources of
        // chained clips.
        assertEquals(DataSource.toDataSource(activity, Uri.parse("android.resource://platform.tnts.tecvidogren/" + R.raw.q113)),
                shadowOf(activity.mediaPlayer).getDataSource());
        assertTrue(activity.mediaPlayer.isPlaying());
        // Only the playing row turns red; its neighbour stays black.
        assertEquals(Color.RED, arabicColour(3));
        assertEquals(Color.BLACK, arabicColour(2));

        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(activity.mediaController.isShowing());
    }

    @Test
    public void completionPlaysTheNextSurahOfTheList() throws Exception {
        tap(12); // Asr; the list goes on with Tin
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        // After row 12's one-second clip ends, row 13 plays and takes the highlight.
        assertEquals(fileSource(R.raw.q95), shadowOf(activity.mediaPlayer).getDataSource());
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(Color.RED, arabicColour(13));
        assertEquals(Color.BLACK, arabicColour(12));
    }

    @Test
    public void completionOfTheLastSurahReleasesThePlayerAndItsFocus() {
        tap(39);
        // The shadow is kept before the idle because the activity's field is null afterwards.
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        assertNull(activity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals("Maşallah", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.audioFocusListener, shadowOf(activity.audioManager).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void aPausedSurahIsFreedByTheNextTapAndTheControllerOutlivesAFocusLoss() {
        tap(0);
        // Holds the first player's shadow, since the next tap replaces the field.
        ShadowMediaPlayer paused = shadowOf(activity.mediaPlayer);
        activity.pause();
        tap(1);
        assertEquals(ShadowMediaPlayer.State.END, paused.getState());

        // After a focus loss the field is null, and the controller calls that follow must return
        // without throwing.
        activity.audioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        activity.start();
        activity.seekTo(0);
        activity.pause();
        assertNull(activity.mediaPlayer);
    }

    @Test
    public void backStopsPlaybackAndReturnsHome() {
        tap(0);
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        activity.onBackPressed();

        // The intent that back started, as Robolectric recorded it instead of launching it.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertTrue(activity.isFinishing());
    }
}
