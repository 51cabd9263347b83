/*
 * Tests the SureIhlas verse screen, opened with the gameName extra the way the surah page starts
 * it. Rows come from the screen's data, and a tap plays the tapped verse. When a clip ends after
 * its 1000 ms length, the screen moves on to the next row. When the last row ends, it frees the
 * player and its audio focus. Later clips are opened from a raw resource descriptor, so setUp
 * names them by their offset. The meaning line under each verse follows the isTafsirShow
 * preference.
 */
package platform.tnts.tecvidogren.namazSureleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import platform.tnts.tecvidogren.R;

@RunWith(RobolectricTestRunner.class)
public class SureIhlasTest {

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A clip opened from a descriptor is known by its place in the resources apk.
        DataSource.setFileDescriptorTransform((fd, offset) -> "apk@" + offset);
    }

    /**
     * Builds a fresh screen through create, start and resume, so each call reads the preferences
     * again.
     */
    private SureIhlas open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SureIhlas.class)
                .putExtra("gameName", "SureIhlas");
        return Robolectric.buildActivity(SureIhlas.class, intent).setup().get();
    }

    @Test
    public void listsTheRowsOfItsJson() {
        ListView list = open().findViewById(R.id.lstQuran);
        // The list holds five rows. Row 1 is the first verse: its number as name, the numbered
        // meaning line as English name and q112b as its clip.
        assertEquals(5, list.getAdapter().getCount());
        SuraInfo row = (SuraInfo) list.getAdapter().getItem(1);
        assertEquals(" 1 ", row.getName());
        assertEquals("﴾1﴿ De ki: “O Allah, Ehad’dir (birdir)!”", row.getEnglishName());
        assertEquals(R.raw.q112b, row.getResId());
    }

    @Test
    public void tappedVersePlaysThenTheNextOne() throws Exception {
        SureIhlas activity = open();
        ListView list = activity.findViewById(R.id.lstQuran);
        list.performItemClick(null, 1, 1);
        // A tapped verse is opened by its resource address, not by a descriptor.
        assertEquals(DataSource.toDataSource(activity, Uri.parse("android.resource://platform.tnts.tecvidogren/" + R.raw.q112b)),
                shadowOf(activity.mediaPlayer).getDataSource());

        // Running the looper past the 1000 ms clip length fires completion. The next clip, q112c,
        // is then opened from a descriptor, so its expected source is built from that resource's
        // start offset in the form setUp gives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        long next = activity.getResources().openRawResourceFd(R.raw.q112c).getStartOffset();
        assertEquals(DataSource.toDataSource("apk@" + next), shadowOf(activity.mediaPlayer).getDataSource());
        // currentIndex moves from the tapped row 1 to row 2.
        assertEquals(2, activity.currentIndex);
    }

    @Test
    public void controllerOutlivesThePlayerAfterAFocusLoss() {
        SureIhlas activity = open();
        ((ListView) activity.findViewById(R.id.lstQuran)).performItemClick(null, 1, 1);
        // Once focus is lost, these calls must not throw and must not leave the screen reporting
        // that it is playing.
        activity.audioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        activity.start();
        activity.seekTo(0);
        activity.pause();
        assertFalse(activity.isPlaying());
    }

    @Test
    public void endOfTheLastVerseFreesThePlayerAndItsFocus() {
        SureIhlas activity = open();
        ((ListView) activity.findViewById(R.id.lstQuran)).performItemClick(null, 4, 4);
        // Row 4 is the last of the five, so its completion has no next verse. The player is kept
        // here because the screen clears its field afterwards.
        MediaPlayer player = activity.mediaPlayer;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(activity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // The listener given up must be the same one the screen registered for focus.
        assertEquals(activity.audioFocusListener, shadowOf(activity.audioManager).getLastAbandonedAudioFocusListener());
        // With no player left, start must do nothing rather than throw or begin playing.
        activity.start();
        assertFalse(activity.isPlaying());
    }

    @Test
    public void meaningLineFollowsTheTafsirSetting() {
        ListView list = open().findViewById(R.id.lstQuran);
        // With no setting saved, the meaning line is shown.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.tvSuraEn).getVisibility());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("isTafsirShow", "hide").commit();
        // A second screen is opened, since the stored choice is picked up when a screen is set up.
        list = open().findViewById(R.id.lstQuran);
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.tvSuraEn).getVisibility());
    }
}
