/*
 * Plays the ElifbaOyun listening game under Robolectric. Each round plays one letter's clip and
 * shows four image buttons, one of them for the letter heard. The media provider records the last
 * clip opened in played. The tests compare it with each button's raw clip, named from the game
 * name and the button's tag plus one, to tell the right button from the wrong ones. Each game's
 * best is kept in a preferences file and key both named HIGH_SCORE_ plus the upper-cased game
 * name, and the games page reads the same key for its star images.
 */
package platform.tnts.tecvidogren.oyunlar;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.pages.OyunlarPage;

@RunWith(RobolectricTestRunner.class)
public class ElifbaOyunTest {
    /**
     * The default locale at construction, put back after each test because one test switches to
     * Turkish.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * The last data source handed to any MediaPlayer, written by the provider installed in sound.
     */
    private DataSource played;

    @Before
    public void sound() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played = ds;
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * The file and the key share one name, matching how the scores are read back.
     */
    private static SharedPreferences best(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(key, MODE_PRIVATE);
    }

    private static ElifbaOyun start(String game) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElifbaOyun.class).putExtra("gameName", game);
        return Robolectric.buildActivity(ElifbaOyun.class, intent).setup().get();
    }

    /**
     * Builds the resource address a raw clip is played from, so it can be compared with played by
     * value. For example, tag 0 in the ikiesre game maps to the clip ikiesre1.
     */
    private static DataSource raw(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
        return DataSource.toDataSource(activity, Uri.parse("android.resource://" + activity.getPackageName() + "/" + id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rightAndWrongAnswersScoreAndTheBestShowsOnThePage() {
        // Under a Turkish locale, a locale-dependent upper-casing would dot the capital I. The
        // read at the end checks that the best still lands under the plain key.
        Locale.setDefault(new Locale("tr", "TR"));
        // The running score starts at the saved best. 495 minus 3 for a wrong tap gives 492, and
        // plus 10 for a right tap gives 502, which beats 495 and is saved.
        best("HIGH_SCORE_IKIESRE").edit().putInt("HIGH_SCORE_IKIESRE", 495).commit();
        ElifbaOyun game = start("ikiesre");
        ImageButton right = null, wrong = null;
        for (int id : new int[]{R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
            ImageButton button = game.findViewById(id);
            // Only one button's clip matches the one heard. Any of the other three may end up as
            // wrong.
            if (raw(game, "ikiesre" + ((Integer) button.getTag() + 1)).equals(played)) right = button;
            else wrong = button;
        }

        // The right button shows the picture with the same name as its clip.
        int picture = game.getResources().getIdentifier("ikiesre" + ((Integer) right.getTag() + 1), "drawable", game.getPackageName());
        assertEquals(picture, shadowOf(right.getDrawable()).getCreatedFromResId());
        wrong.performClick();
        assertEquals("492", text(game, R.id.puan));
        // A wrong tap starts an animation on the score-change view.
        assertNotNull(game.findViewById(R.id.yuzpuandegistir).getAnimation());
        right.performClick();
        assertEquals("502", text(game, R.id.puan));
        assertEquals(502, best("HIGH_SCORE_IKIESRE").getInt("HIGH_SCORE_IKIESRE", 0));

        // The games page reads the new best of 502 and shows the iki image on the ikiesre level.
        OyunlarPage page = Robolectric.buildActivity(OyunlarPage.class).setup().get();
        assertEquals(R.drawable.iki, shadowOf(page.findViewById(R.id.level8).getBackground()).getCreatedFromResId());
    }

    @Test
    public void firstStarComesAt250AsOnTheGamesPage() {
        // 249 is one short of the first star, so the status line keeps the topla text and the top
        // bar lacks the bir image.
        best("HIGH_SCORE_ELIF").edit().putInt("HIGH_SCORE_ELIF", 249).commit();
        ElifbaOyun game = start("elif");
        assertEquals(game.getString(R.string.topla), text(game, R.id.basari));
        assertNotEquals(R.drawable.bir, shadowOf(game.findViewById(R.id.ustmenu).getBackground()).getCreatedFromResId());

        // At exactly 250 the first star shows, the same threshold the games page uses.
        best("HIGH_SCORE_ELIF").edit().putInt("HIGH_SCORE_ELIF", 250).commit();
        game = start("elif");
        assertEquals(game.getString(R.string.dinle2), text(game, R.id.basari));
        assertEquals(R.drawable.bir, shadowOf(game.findViewById(R.id.ustmenu).getBackground()).getCreatedFromResId());
    }

    @Test
    public void repeatNextGameAndReset() {
        best("HIGH_SCORE_MEDYE").edit().putInt("HIGH_SCORE_MEDYE", 800).commit();
        ElifbaOyun game = start("medye");
        // This is the opening round's sound. played is cleared so the repeat has to open a clip
        // again.
        DataSource roundSound = played;
        played = null;
        ArrayList<View> repeat = new ArrayList<>();
        // The repeat control is looked up by its label text.
        game.getWindow().getDecorView().findViewsWithText(repeat, game.getString(R.string.oyun_tekrar), View.FIND_VIEWS_WITH_TEXT);
        repeat.get(0).performClick();
        assertEquals(roundSound, played);

        // medye is followed by mix, which is the written-form game
        game.findViewById(R.id.nextgame).performClick();
        // The next game opens a different activity, chosen along with its name extra.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(HarfYazilisOyun.class.getName(), next.getComponent().getClassName());
        assertEquals("mix", next.getStringExtra("gameName"));

        // Reset removes the key rather than writing zero, and the skor view then shows 0.
        game.findViewById(R.id.resetScore).performClick();
        assertFalse(best("HIGH_SCORE_MEDYE").contains("HIGH_SCORE_MEDYE"));
        assertEquals("0", text(game, R.id.skor));
    }

    @Test
    public void aRoundCutShortByLeavingStartsOnlyOnReturn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElifbaOyun.class).putExtra("gameName", "elif");
        // The controller is kept so the test can pause and resume the screen.
        ActivityController<ElifbaOyun> controller = Robolectric.buildActivity(ElifbaOyun.class, intent).setup();
        ElifbaOyun game = controller.get();
        // Taps the button whose clip is playing, so a right answer schedules the next round.
        for (int id : new int[]{R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
            View button = game.findViewById(id);
            if (raw(game, "elif" + ((Integer) button.getTag() + 1)).equals(played)) {
                button.performClick();
                break;
            }
        }
        // The screen is left right after the right tap. Two seconds of looper time must then play
        // nothing new and leave the buttons disabled.
        controller.pause();
        DataSource lastSound = played;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(lastSound, played);
        assertFalse(game.findViewById(R.id.button1).isEnabled());

        // On return the cut-short round starts: the buttons are enabled again and a new clip
        // plays.
        controller.resume();
        assertTrue(game.findViewById(R.id.button1).isEnabled());
        assertNotEquals(lastSound, played);
    }
}
