/*
 * Runs a timed memory game on a 28-cell grid that holds 14 pairs. onCreate shuffles the pair
 * values, binds the grid and installs a click listener that carries all the game state. The first
 * tap of a turn shows a card and plays its sound, and the first such tap also starts a countdown.
 * The second tap either matches, which hides both cards and adds points based on time taken, or
 * mismatches, which flips both back after one second and costs one point. Clearing every cell
 * opens the win screen and the countdown ending opens the lost screen, while lifecycle callbacks
 * cancel the timer, stop sound and forward to the banner ad manager.
 */
package platform.tnts.tecvidogren.hafizaGame.IkiOtre;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Random;

import game.CountdownTimer;
import game.ImageAdapter;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.hafizaGame.Hafiza_Lost;
import platform.tnts.tecvidogren.hafizaGame.Hafiza_win;
import platform.tnts.tecvidogren.pages.HafizaPage;

import ads.BannerAdManager;

public class IkiOtreLevel2 extends Activity {

    /**
     * Passed to the countdown, and divided by 1000 with integer division it gives the 300 used as
     * the time allowance in the score formula.
     */
    int timeLimit = 300000;
    int remainingTime =timeLimit;
    int highScore = 0; // to save   - 'high score'
    /**
     * True between turns, and false while one card is open and the next tap is meant as its
     * partner.
     */
    boolean awaitingFirst = true;
    /**
     * After a second tap this holds the newest card, while secondCard holds the one opened before
     * it.
     */
    ImageView firstCard = null;
    ImageView secondCard = null;
    /**
     * Static, so the timer callbacks and delayed runnables act on the grid of the most recently
     * created activity.
     */
    static GridView gridView;
    boolean timerStarted = false;
    CountdownTimer timer;
    TextView timerText;
    TextView scoreText;
    boolean mismatched = false;
    /**
     * Static and shared; every new clip releases the previous player first, so only one sound
     * plays at a time.
     */
    static MediaPlayer player;
    /**
     * Each value 0–13 appears twice, and position i shows cardImages[cardValues[i]], so two
     * positions with equal values form a pair.
     */
    int[] cardValues = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,0,1,2,3,4,5,6,7,8,9,10,11,12,13};
    public static int cellSize;

    /**
     * Indexed by card value, not by grid position; cardSounds uses the same order.
     */
    static int[] cardImages = {R.drawable.ikiotre15, R.drawable.ikiotre16, R.drawable.ikiotre17, R.drawable.ikiotre18, R.drawable.ikiotre19, R.drawable.ikiotre20, R.drawable.ikiotre21, R.drawable.ikiotre22, R.drawable.ikiotre23, R.drawable.ikiotre24, R.drawable.ikiotre25, R.drawable.ikiotre26, R.drawable.ikiotre27, R.drawable.ikiotre28};
    static int[] cardSounds = {R.raw.ikiotre15, R.raw.ikiotre16, R.raw.ikiotre17, R.raw.ikiotre18, R.raw.ikiotre19, R.raw.ikiotre20, R.raw.ikiotre21, R.raw.ikiotre22, R.raw.ikiotre23, R.raw.ikiotre24, R.raw.ikiotre25, R.raw.ikiotre26, R.raw.ikiotre27, R.raw.ikiotre28};

    /**
     * One flag per grid position, held as Boolean objects so that Arrays.asList gives a list whose
     * contains(false) reports whether any cell is still open.
     */
    Boolean matched[] = {false, false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Grid position of the open first card, or -1 before any tap.
     */
    int firstIndex = -1;
    /**
     * Set by the match branch and cleared by the scoring step at the end of the same tap;
     * mismatched works the same way.
     */
    boolean  matchFound;
    int baseScore = 0;
    int score = 0;

    /**
     * Writes only when the score beats the stored best. For example, with 120 saved, a score of 90
     * writes nothing.
     */
    private void saveHighScore(int score) {
        SharedPreferences sharedPref = getSharedPreferences("HIGH_SCORE_ikiotrelevel2", MODE_PRIVATE);
        int savedHighScore = sharedPref.getInt("HIGH_SCORE_ikiotrelevel2", 0);

        if (score > savedHighScore) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("HIGH_SCORE_ikiotrelevel2", score);
            editor.apply();
        }
    }

    /**
     * Swaps every position with a random index anywhere in the array, in place, so the multiset of
     * values and therefore the pairs stay intact.
     */
    public static void shuffle(int[] array) {
        Random rnd = new Random();
        for (int i = 0; i < array.length; i++) {
            int index = rnd.nextInt(array.length);
            int tmp = array[index];
            array[index] = array[i];
            array[i] = tmp;
        }
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, HafizaPage.class);
        // Clearing the activities above the menu page means the back tap leaves the game instead
        // of stacking another screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Geri tuşu geri de basınca stack taki bitmemiş activity leri komple bitir hatası için.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The timer exists from the first tap on, and is cancelled even before its first tick.
        if (timer != null) {
            System.out.println(remainingTime + " " + timeLimit + "timer");
            timer.cancel();
        }
        startActivity(intent);
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elifbalevels);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        timerText = findViewById(R.id.timerTextView);
        scoreText = findViewById(R.id.scoreTextView);
        cellSize = (int) getResources().getDimension(R.dimen._92ssp);
        // Shuffled once per activity, and the listener reads the result on every tap.
        shuffle(cardValues);
        ImageAdapter adapter = new ImageAdapter(this);
        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                // Taps on matched positions are ignored when a new turn is starting.
                if (awaitingFirst && !matched[i]) {
                    System.out.println("FIRST PRESS");
                    awaitingFirst = false;
                    firstCard = (ImageView) view;

                    //show picture on first card
                    firstCard.setImageResource(cardImages[cardValues[i]]);
                    if (player != null) {
                        player.release();
                    }

                    player = MediaPlayer.create(getApplicationContext(), cardSounds[cardValues[i]]);
                    player.start();
                    firstIndex = i;
                    // The countdown is created on the first tap, so the clock starts then rather
                    // than when the screen opens.
                    if (!timerStarted) {
                        timerStarted = true;
                        timer = new CountdownTimer(timeLimit) {
                            @Override
                            public void onTick(int i) {
                                timerText.setText(String.valueOf(i));
                                remainingTime = i;
                                System.out.println(remainingTime + "Timer");
                            }


                            @Override
                            public void onFinish() {
                                // Disabling and hiding the grid stops further taps before the lost
                                // screen receives the score and this activity's class.
                                gridView.setEnabled(false);

                                gridView.setVisibility(View.INVISIBLE);
                                Intent intent = new Intent(IkiOtreLevel2.this, Hafiza_Lost.class);
                                getIntent();
                                intent.putExtra("getSkoreEndGame", String.valueOf(score));
                                intent.putExtra("EXTRA_NEXT_ACTIVITY_CLASS", IkiOtreLevel2.class);
                                startActivity(intent);

                                super.onFinish();
                            }

                        };

                        timer.start();
                    }
                } else if (!awaitingFirst) {

                    // the previously opened card becomes the second one, the clicked one the current
                    secondCard = firstCard;
                    firstCard = (ImageView) view;
                    // If the same cell is tapped twice, both references point to one view, so the
                    // second setId overwrites the first and the ids compare equal. Neither branch
                    // below then runs, awaitingFirst stays false, and the tap changes nothing.
                    secondCard.setId(R.id.oldView);
                    firstCard.setId(R.id.currentView);

                    if (cardValues[firstIndex] == cardValues[i] && secondCard.getId() != firstCard.getId()) {
                        System.out.println("MATCH ed");
                        matchFound = true;
                        firstCard.setImageResource(cardImages[cardValues[i]]);
                        if (player != null) {
                            player.release();
                        }

                        player = MediaPlayer.create(getApplicationContext(), cardSounds[cardValues[i]]);
                        player.start();
                        Toast.makeText(IkiOtreLevel2.this, "Match!", Toast.LENGTH_LONG).show();
                        // Both positions are flagged so that later first taps skip them.
                        matched[i] = matched[firstIndex] = true;


                        // The views are disabled at once and hidden 50 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                firstCard.setVisibility(View.GONE);
                                secondCard.setVisibility(View.GONE);
                            }
                        }, 50);
                        firstCard.setEnabled(false);
                        secondCard.setEnabled(false);

                        Toast.makeText(IkiOtreLevel2.this, "\u2714", Toast.LENGTH_LONG).show();
                        // The next tap begins a new turn.
                        awaitingFirst = true;
                        // For example, after the 14th pair all 28 flags are true.
                        if (!Arrays.asList(matched).contains(false)) {
                            timer.cancel();
                            // The runnable reads score one second later, by which time the scoring
                            // step below has added this match's points.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gridView.setEnabled(false);
                                    gridView.setVisibility(View.INVISIBLE);
                                    Intent intent = new Intent(IkiOtreLevel2.this, Hafiza_win.class);
                                    intent.putExtra("getSkoreEndGame", String.valueOf(score));
                                    player.seekTo(0);
                                    if (player != null && player.isPlaying()) {
                                        player.reset();
                                    }
                                    startActivity(intent);
                                }
                            }, 1000);

                        }
                    } else if (cardValues[firstIndex] != cardValues[i]) {
                        System.out.println("MISMATCH");
                        mismatched = true;
                        matched[firstIndex] = false;
                        firstCard.setImageResource(cardImages[cardValues[i]]);
                        // The grid stays disabled during the one-second reveal so no third card
                        // can be opened; the runnable enables it again.
                        gridView.setEnabled(false);
                        if (player != null) {
                            player.release();
                        }

                        player = MediaPlayer.create(getApplicationContext(), cardSounds[cardValues[i]]);
                        player.start();
                        final Handler handler = new Handler();
                        final Runnable runnabl = new Runnable() {
                            @Override
                            public void run() {
                                // turn both cards face down again
                                secondCard.setImageResource(R.drawable.dotted2);
                                firstCard.setImageResource(R.drawable.dotted2);

                                awaitingFirst = true;
                                gridView.setEnabled(true);
                            }
                        };
                        handler.postDelayed(runnabl, 1000);
                    }


                    // The base comes from the displayed text, so the display, not the score field,
                    // carries the running total from tap to tap.
                    int intScoreDisplay = Integer.parseInt(scoreText.getText().toString());
                    baseScore = intScoreDisplay;
                    // The points depend on the time taken: the limit less the remaining seconds
                    // last shown by the timer. Example: 100 s taken gives 100/(100+100) = 0.5, so
                    // +50. 0 s taken gives +100.
                    int timerInt = Integer.parseInt(timerText.getText().toString());
                    if (matchFound) {
                        // For example, a timer showing 250 gives 300 − 250 = 50 taken, and 100/150
                        // ≈ 0.667 becomes +66 after truncation.
                        float timeTaken = timeLimit / 1000 - timerInt;
                        float correct = (float) 100 / (timeTaken + 100);
                        score = baseScore + (int) (correct * 100);
                        scoreText.setText(score + "");
                        matchFound = false;
                        highScore = score;
                        saveHighScore(highScore);
                    } else if (mismatched) {
                        // Only the display drops; score itself changes when the next match reads
                        // this lowered display back, and until then the end screens receive the
                        // unlowered value.
                        int scoreDeath = baseScore - 1;
                        scoreText.setText(scoreDeath + "");
                        mismatched = false;
                    }
                }
            }
        });
        // Attaches the banner to its container once the board is set up.
        BannerAdManager.showBanner(IkiOtreLevel2.this, (ViewGroup) findViewById(R.id.ad_view_container));

    }

    @Override
    public void onDestroy() {
        // The timer may still be running, so it is cancelled here before the activity goes away.
        if (timer != null) {
            timer.cancel();
        }
        BannerAdManager.destroyAdView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BannerAdManager.pauseAdView();
        // Stops playback without releasing, because the static player is released when the next
        // clip is created.
        if (player != null)
            player.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.resumeAdView();
    }
}
