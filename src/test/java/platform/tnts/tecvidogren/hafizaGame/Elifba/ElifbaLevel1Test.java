/*
 * Plays Elifba level 1 of the memory game through its 28-tile GridView. tap performs an item click
 * at a position, partner finds the other position holding the same tile id, and face reports which
 * drawable resource a tile currently shows. The tests read the level's tileIds and matchedTiles
 * and its static mediaPlayer, imageResources and soundResources directly. They advance the main
 * looper to fire delayed work (flipping wrong tiles back, timer ticks, opening the win screen),
 * then check faces, score and timer text, stored high scores and started intents.
 */
package platform.tnts.tecvidogren.hafizaGame.Elifba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.hafizaGame.Hafiza_win;
import platform.tnts.tecvidogren.pages.HafizaPage;

@RunWith(RobolectricTestRunner.class)
public class ElifbaLevel1Test {

    private ElifbaLevel1 level;
    private GridView grid;

    @Before
    public void setUp() {
        // MediaInfo(1000, 0) gives every data source a 1000 ms duration and no preparation delay,
        // so the shadow MediaPlayer can prepare and play any clip.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        level = Robolectric.buildActivity(ElifbaLevel1.class).setup().get();
        grid = level.findViewById(R.id.gridView);
    }

    private ImageView tap(int pos) {
        ImageView tile = (ImageView) grid.getChildAt(pos);
        // The position is passed as both position and id, matching how the grid reports clicks on
        // its children.
        grid.performItemClick(tile, pos, pos);
        return tile;
    }

    /**
     * Linear scan for the first other index with the same tile id; an AssertionError fails the
     * test if the tile has no pair.
     */
    private int partner(int pos) {
        for (int i = 0; i < 28; i++) {
            if (i != pos && level.tileIds[i] == level.tileIds[pos]) return i;
        }
        throw new AssertionError();
    }

    private int face(ImageView tile) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so faces compare as
        // resource ids, e.g. imageResources[card] or R.drawable.dotted2 for a face-down tile.
        return shadowOf(tile.getDrawable()).getCreatedFromResId();
    }

    private String score() {
        return ((TextView) level.findViewById(R.id.scoreTextView)).getText().toString();
    }

    @Test
    public void matchingPairStaysOpenAndScoresWhileWrongPairTurnsBack() {
        assertEquals(28, grid.getChildCount());
        ImageView first = tap(0);
        int card = level.tileIds[0];
        assertEquals(ElifbaLevel1.imageResources[card], face(first));
        Context context = level.getApplicationContext();
        // The expected sound is an android.resource URI built from soundResources at the same card
        // index as the image.
        assertEquals(DataSource.toDataSource(context, Uri.parse("android.resource://platform.tnts.tecvidogren/" + ElifbaLevel1.soundResources[card])),
                shadowOf(ElifbaLevel1.mediaPlayer).getDataSource());
        ImageView second = tap(partner(0));
        // Two seconds of looper time run the pending delayed work; the timer text then reads 298
        // and the matched pair has scored 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ElifbaLevel1.imageResources[card], face(first));
        assertEquals(ElifbaLevel1.imageResources[card], face(second));
        // A matched tile is disabled, so it cannot be clicked again.
        assertFalse(second.isEnabled());
        int timer = Integer.parseInt(((TextView) level.findViewById(R.id.timerTextView)).getText().toString());
        assertEquals(298, timer);
        assertEquals("100", score());

        // a is the first position after 0 that does not hold the matched card, and b is the first
        // position after a holding neither that card nor a's card, so taps on a and b form a wrong
        // pair.
        int a = 1;
        while (level.tileIds[a] == card) a++;
        int b = a + 1;
        while (level.tileIds[b] == card || level.tileIds[b] == level.tileIds[a]) b++;
        ImageView wrong1 = tap(a);
        ImageView wrong2 = tap(b);
        assertEquals(ElifbaLevel1.imageResources[level.tileIds[b]], face(wrong2));
        // The penalty applies on the second tap, before any looper time passes: 100 becomes 99.
        assertEquals("99", score());
        // After one second both wrong tiles are back on dotted2 and the grid accepts clicks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.dotted2, face(wrong1));
        assertEquals(R.drawable.dotted2, face(wrong2));
        assertTrue(grid.isEnabled());
    }

    @Test
    public void eachFlipFreesThePlayerOfThePreviousFlip() {
        tap(0);
        MediaPlayer first = ElifbaLevel1.mediaPlayer;
        tap(partner(0));
        // Flipping a second tile moves the static player to a new instance and leaves the first
        // one released, in shadow state END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void findingAllPairsOpensWinAndSavesTheBestScoreForTheMenu() {
        // Seeding a lower stored best of 100 checks that the higher final score replaces it.
        level.getSharedPreferences("HIGH_SCORE_eliflevel1", Context.MODE_PRIVATE).edit()
                .putInt("HIGH_SCORE_eliflevel1", 100).commit();
        for (int pos = 0; pos < 28; pos++) {
            // matchedTiles skips positions already closed as the partner of an earlier position,
            // so each of the 14 pairs is tapped once; with no looper time passing and no wrong
            // taps the total reaches 1400.
            if (!level.matchedTiles[pos]) {
                tap(pos);
                tap(partner(pos));
            }
        }
        // The win screen does not open at once; it waits for the delayed work that the following
        // one-second idle runs.
        assertNull(shadowOf(level).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent win = shadowOf(level).getNextStartedActivity();
        assertEquals(Hafiza_win.class.getName(), win.getComponent().getClassName());
        assertEquals("1400", win.getStringExtra("getSkoreEndGame"));
        assertEquals(1400, level.getSharedPreferences("HIGH_SCORE_eliflevel1", Context.MODE_PRIVATE)
                .getInt("HIGH_SCORE_eliflevel1", 0));
        HafizaPage menu = Robolectric.buildActivity(HafizaPage.class).setup().get();
        // The menu reads the same preference key and shows the best score followed by three stars.
        assertEquals("1400🌟🌟🌟", ((TextView) menu.findViewById(R.id.eliflevel1Skor)).getText().toString());
    }

    @Test
    public void backPressBeforeTheFirstTickStopsTheTimerAndReturnsToTheMenu() {
        tap(0);
        // Back is pressed straight after the first tap, before the timer has ticked once.
        level.onBackPressed();
        Intent menu = shadowOf(level).getNextStartedActivity();
        assertEquals(HafizaPage.class.getName(), menu.getComponent().getClassName());
        assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Six minutes of looper time would outlast the countdown, so the absence of any further
        // started activity shows the timer was stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertNull(shadowOf(level).getNextStartedActivity());
    }
}
