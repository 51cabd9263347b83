/*
 * Plays the HarfYazilisOyun written-form game, which runs under the mix game name and keeps its
 * best under HIGH_SCORE_MIX. Each round plays one letter's clip and shows four buttons tagged with
 * a quoted letter name. The test finds the right button by matching its clip to the last one the
 * media provider recorded. A right tap adds 10 and a wrong one takes 3. After a right tap, the
 * next round comes once the looper runs for two seconds.
 */
package platform.tnts.tecvidogren.oyunlar;

import static android.content.Context.MODE_PRIVATE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import platform.tnts.tecvidogren.R;

@RunWith(RobolectricTestRunner.class)
public class HarfYazilisOyunTest {
    /**
     * The four answer buttons, indexed the same way as letters below.
     */
    private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
    private DataSource played;

    @Before
    public void sound() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played = ds;
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    /**
     * The best-score file and its key share one name.
     */
    private static SharedPreferences best() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("HIGH_SCORE_MIX", MODE_PRIVATE);
    }

    private static int id(HarfYazilisOyun game, String name, String type) {
        return game.getResources().getIdentifier(name, type, game.getPackageName());
    }

    @Test
    public void scoresTheExactFormOnly() {
        HarfYazilisOyun game = Robolectric.buildActivity(HarfYazilisOyun.class).setup().get();
        ((Spinner) game.findViewById(R.id.spinner)).setSelection(1); // initial forms
        // Idling lets the spinner's selection callback run, so the round is rebuilt in initial
        // forms before the tags are read.
        shadowOf(getMainLooper()).idle();
        // Rounds are random: answer right until the sound is a letter (elif1, elif2) whose number
        // begins a wrong choice's number (elif10..19, elif20..29), then tap that choice.
        for (int round = 0, score = 0; round < 500; round++) {
            // letters holds the clip name parsed from each tag. right stays -1 until a tag's clip
            // matches the one played.
            String[] letters = new String[4];
            int right = -1;
            for (int i = 0; i < 4; i++) {
                String tag = (String) game.findViewById(BUTTONS[i]).getTag();
                // In initial-forms mode every tag ends with _b and a closing quote.
                assertTrue(tag, tag.endsWith("_b\""));
                // Drops the quotes and keeps the part before the first underscore, so a quoted
                // elif1_b gives elif1.
                letters[i] = tag.replace("\"", "").split("_")[0];
                Uri uri = Uri.parse("android.resource://" + game.getPackageName() + "/" + id(game, letters[i], "raw"));
                if (DataSource.toDataSource(game, uri).equals(played)) right = i;
            }
            // Only the first round checks that the large picture shows the letter heard.
            if (round == 0) {
                ImageButton picture = game.findViewById(R.id.button5);
                assertEquals(id(game, letters[right], "drawable"), shadowOf(picture.getDrawable()).getCreatedFromResId());
            }
            // Prefers a wrong choice whose name starts with the right one's, as elif12 does for
            // elif1. The game must score it as wrong.
            int tap = right;
            for (int i = 0; i < 4; i++) {
                if (i != right && letters[i].startsWith(letters[right])) tap = i;
            }
            game.findViewById(BUTTONS[tap]).performClick();
            // Tracks the expected total from zero, since no best is saved in this test: plus 10
            // for right, minus 3 for wrong.
            score += tap == right ? 10 : -3;
            assertEquals(String.valueOf(score), ((TextView) game.findViewById(R.id.puan)).getText().toString());
            // The look-alike tap has been scored, so the test is done.
            if (tap != right) return;
            // Two seconds of looper time let the next round start before its tags are read.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // Reached only if 500 random rounds never offered a look-alike.
        fail("no round offered a look-alike letter");
    }

    @Test
    public void repeatNextGameAndResetUnderTheMixKey() {
        // A saved best gives the reset below a key to remove.
        best().edit().putInt("HIGH_SCORE_MIX", 800).commit();
        HarfYazilisOyun game = Robolectric.buildActivity(HarfYazilisOyun.class).setup().get();
        // Repeat must reopen the round's clip. Clearing played shows that it really is opened
        // again.
        DataSource roundSound = played;
        played = null;
        ArrayList<View> repeat = new ArrayList<>();
        game.getWindow().getDecorView().findViewsWithText(repeat, game.getString(R.string.oyun_tekrar), View.FIND_VIEWS_WITH_TEXT);
        repeat.get(0).performClick();
        assertEquals(roundSound, played);

        // mix is the last game: the next one is the first, elif
        game.findViewById(R.id.nextgame).performClick();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(ElifbaOyun.class.getName(), next.getComponent().getClassName());
        assertEquals("elif", next.getStringExtra("gameName"));

        // Reset removes the key itself rather than leaving a zero behind.
        game.findViewById(R.id.resetScore).performClick();
        assertFalse(best().contains("HIGH_SCORE_MIX"));
    }
}
