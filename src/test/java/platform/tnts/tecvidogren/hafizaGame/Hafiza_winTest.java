/*
 * Builds the win screen with a score extra and checks four things: the score label, the static
 * victoryPlayer playing victorytheme, a GIF loaded by Glide into the image button, and the back
 * button opening HafizaPage. Glide.tearDown after each test resets Glide's shared instance so
 * loads do not carry over between tests.
 */
package platform.tnts.tecvidogren.hafizaGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.pages.HafizaPage;

@RunWith(RobolectricTestRunner.class)
public class Hafiza_winTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void winShowsScoreGifAndMusicAndGoesBackToTheMenu() throws InterruptedException {
        // A 1000 ms duration lets the shadow player prepare and report isPlaying.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The score extra is a string, and the label shows it prefixed with "Skor ".
        Intent intent = new Intent().putExtra("getSkoreEndGame", "350");
        Hafiza_win win = Robolectric.buildActivity(Hafiza_win.class, intent).setup().get();
        assertEquals("Skor 350", ((TextView) win.findViewById(R.id.getSkoreEndGame)).getText().toString());
        assertTrue(Hafiza_win.victoryPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(win, Uri.parse("android.resource://platform.tnts.tecvidogren/" + R.raw.victorytheme)),
                shadowOf(Hafiza_win.victoryPlayer).getDataSource());
        ImageButton gif = win.findViewById(R.id.imageView);
        // Glide can deliver the image off the main thread, so the loop alternates short sleeps
        // with draining the main looper, giving up after 100 rounds of 20 ms; assertNotNull then
        // fails if no drawable has arrived.
        for (int i = 0; i < 100 && gif.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(gif.getDrawable());

        win.findViewById(R.id.GoBackHafizaMain).performClick();
        assertEquals(HafizaPage.class.getName(), shadowOf(win).getNextStartedActivity().getComponent().getClassName());
    }
}
