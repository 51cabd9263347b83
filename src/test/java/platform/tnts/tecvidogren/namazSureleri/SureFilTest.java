/*
 * Drives the SureFil surah screen under Robolectric by tapping rows of its verse list, then checks
 * which row is highlighted and which clip the screen's mediaPlayer holds. Both tests give every
 * clip a 1000 ms length and no preparation delay, so the player is ready as soon as a row is
 * tapped. The second test also checks that the screen's own start, seekTo, pause and isPlaying
 * calls still work after audio focus is lost. It then checks that destroying the screen releases
 * the player it holds.
 */
package platform.tnts.tecvidogren.namazSureleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import platform.tnts.tecvidogren.R;

@RunWith(RobolectricTestRunner.class)
public class SureFilTest {

    @Test
    public void tappedVerseIsHighlightedAndPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SureFil activity = Robolectric.buildActivity(SureFil.class).setup().get();
        ListView list = activity.findViewById(R.id.lstQuran);
        // Row 3 is tapped before row 1, so each tap in turn has to set its own highlight and load
        // its own clip.
        for (int verse : new int[]{3, 1}) {
            list.performItemClick(null, verse, verse);
            // A fresh row is built with no view to reuse, so its text colour comes from the
            // adapter's current state rather than from a recycled view.
            TextView arabic = list.getAdapter().getView(verse, null, list).findViewById(R.id.tvSuraArEn);
            assertEquals(Color.RED, arabic.getCurrentTextColor());
            // The expected source is the android.resource address built from the row's raw id,
            // compared by value with what the player was given.
            assertEquals(DataSource.toDataSource(activity, Uri.parse("android.resource://platform.tnts.tecvidogren/"
                    + ((SuraInfo) list.getAdapter().getItem(verse)).getResId())), shadowOf(activity.mediaPlayer).getDataSource());
        }
    }

    @Test
    public void controllerOutlivesThePlayerAfterFocusLossAndTheScreenStopsItsSoundOnDestroy() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<SureFil> controller = Robolectric.buildActivity(SureFil.class).setup();
        SureFil activity = controller.get();
        ListView list = activity.findViewById(R.id.lstQuran);
        list.performItemClick(null, 1, 1);
        // After the focus loss, these player-control calls go to the screen rather than to a
        // player. They must neither throw nor leave it playing.
        activity.audioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        activity.start();
        activity.seekTo(0);
        activity.pause();
        assertFalse(activity.isPlaying());

        list.performItemClick(null, 2, 2);
        // The player is captured before teardown because the screen's field may change while it is
        // destroyed. END is the state Robolectric gives a released player.
        MediaPlayer playing = activity.mediaPlayer;
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }
}
