/*
 * Runs a timed memory-matching level on a grid. tileIds is shuffled in onCreate and maps each grid
 * position to one of 14 picture and sound pairs, each of which appears twice. The item click
 * listener plays the game as two-tap turns: awaitingFirstTile and firstIndex carry the first tap
 * into the second, matchedTiles records cleared positions, and the score label holds the running
 * score. The countdown starts on the first tap. Clearing every position cancels it and opens
 * Hafiza_win, while running out opens Hafiza_Lost with this class so the level can be restarted.
 * Lifecycle callbacks stop or release the shared sound player, the timer and the banner ad.
 */
package platform.tnts.tecvidogren.hafizaGame.Elifba;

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

public class ElifbaLevel1 extends Activity {

    public static int textSize;
    /**
     * Shared by every tap. The previous player is released before the next one is created.
     */
    static MediaPlayer mediaPlayer;
    CountdownTimer countDownTimer;
    TextView timerTextView;
    TextView scoreTextView;
    /**
     * Game length given to CountdownTimer. The score formula divides it by 1000, so there it is
     * treated as milliseconds: 300000 is 300 s.
     */
    int timerDuration = 300000;
    /**
     * Changes only in onTick, so it equals timerDuration until the timer has ticked.
     */
    int remainingTime = timerDuration;
    /**
     * Copy of finalScore after the latest match, passed to saveHighScore. It is never read back
     * from storage here.
     */
    int highScore = 0;
    /**
     * True between turns. It is false after a first tap until the second tap resolves the turn,
     * which happens at once on a match and 1 s later on a mismatch.
     */
    boolean awaitingFirstTile = true;
    /**
     * firstTile is the most recently tapped view. On a second tap the earlier view moves to
     * secondTile.
     */
    ImageView firstTile = null;
    ImageView secondTile = null;
    /**
     * Ensures the countdown is created only once per activity, on the very first tap.
     */
    boolean timerStarted = false;
    /**
     * This flag and matchFound are set by the second-tap branches, then used and cleared by the
     * scoring step at the end of the same click.
     */
    boolean mismatchFlag = false;
    boolean matchFound;
    GridView gridView;

    /**
     * Uses one name for both the preferences file and the key. It writes only when the new score
     * beats the stored value (0 if absent), so an equal or lower score changes nothing; apply()
     * writes in the background.
     */
    private void saveHighScore(int highScore) {
        SharedPreferences sharedPreferences = getSharedPreferences("HIGH_SCORE_eliflevel1", MODE_PRIVATE);
        int currentHighScore = sharedPreferences.getInt("HIGH_SCORE_eliflevel1", 0);
        if (highScore > currentHighScore) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("HIGH_SCORE_eliflevel1", highScore);
            editor.apply();
        }
    }

    /**
     * Shuffles in place by swapping each position with a random index drawn from the whole array.
     * Values are only moved, so each tile id still appears exactly twice.
     */
    public static void shuffle(int[] arr) {
        Random random = new Random();
        for (int i = 0; i < arr.length; i++) {
            int swapIndex = random.nextInt(arr.length);
            int temp = arr[swapIndex];
            arr[swapIndex] = arr[i];
            arr[i] = temp;
        }
    }

    /**
     * Indexed by tile id 0 to 13. It must keep the same order and length as soundResources so that
     * a picture and its sound share an id.
     */
    static int[] imageResources = {
            R.drawable.elif1,
            R.drawable.elif2,
            R.drawable.elif3,
            R.drawable.elif4,
            R.drawable.elif5,
            R.drawable.elif6,
            R.drawable.elif7,
            R.drawable.elif8,
            R.drawable.elif9,
            R.drawable.elif10,
            R.drawable.elif11,
            R.drawable.elif12,
            R.drawable.elif13,
            R.drawable.elif14
    };

    static int[] soundResources = {
            R.raw.elif1,
            R.raw.elif2,
            R.raw.elif3,
            R.raw.elif4,
            R.raw.elif5,
            R.raw.elif6,
            R.raw.elif7,
            R.raw.elif8,
            R.raw.elif9,
            R.raw.elif10,
            R.raw.elif11,
            R.raw.elif12,
            R.raw.elif13,
            R.raw.elif14
    };
    /**
     * Maps grid position to tile id. Each id from 0 to 13 appears twice, so the 28 positions form
     * 14 pairs, and the shuffle only reorders them.
     */
    int[] tileIds = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

    /**
     * One flag per grid position, parallel to tileIds. The boxed Boolean type is needed for
     * Arrays.asList(...).contains(false) in the win check: a primitive boolean[] would become a
     * one-element list holding the array, and contains(false) would then always be false.
     */
    Boolean[] matchedTiles = {false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Grid position of the first tap of the current turn, and -1 before any tap.
     */
    int firstIndex = -1;
    int baseScore = 0;
    /**
     * finalScore changes only on a match, so the win and loss screens get the score as of the last
     * match. A -1 penalty shown after that match is only counted once the next match reads the
     * label.
     */
    int finalScore = 0;

    @Override
    public void onBackPressed() {
        // Returns to HafizaPage, clearing activities above it if it is already in the task, then
        // finishes this level through super.
        Intent intent = new Intent(this, HafizaPage.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The timer exists from the first tap on, and is cancelled even before its first tick.
        if (countDownTimer != null) {
            System.out.println(remainingTime + " " + timerDuration + "timer");
            countDownTimer.cancel();
        }
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elifbalevels);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        timerTextView = findViewById(R.id.timerTextView);
        scoreTextView = findViewById(R.id.scoreTextView);

        // getDimension converts the dimension to pixels, and the cast truncates it to an int.
        textSize = (int) getResources().getDimension(R.dimen._24ssp);

        // Shuffled before the adapter is attached, so each onCreate deals a new layout. Click
        // positions index tileIds directly, so any position past 27 would throw.
        shuffle(tileIds);
        ImageAdapter imageAdapter = new ImageAdapter(this);
        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // A first tap on an already matched position is ignored, and the turn keeps
                // waiting.
                if (awaitingFirstTile == true && !matchedTiles[pos]) {
                    System.out.println("FIRST PRESS");
                    awaitingFirstTile = false;
                    firstTile = (ImageView) view;
                    firstTile.setImageResource(imageResources[tileIds[pos]]);

                    // The previous player is released before a new one is created, so only one tap
                    // sound plays at a time.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), soundResources[tileIds[pos]]);
                    mediaPlayer.start();

                    firstIndex = pos;
                    if (!timerStarted) {
                        timerStarted = true;
                        // CountdownTimer comes from the game package. onTick updates the label
                        // that the score formula reads and also remainingTime, while onFinish ends
                        // the level as a loss.
                        countDownTimer = new CountdownTimer(timerDuration) {
                            @Override
                            public void onTick(int tick) {
                                timerTextView.setText(String.valueOf(tick));
                                remainingTime = tick;
                                System.out.println(remainingTime + "Timer");
                            }

                            @Override
                            public void onFinish() {
                                // Hiding and disabling the grid stops further play behind the loss
                                // screen.
                                gridView.setEnabled(false);
                                gridView.setVisibility(View.INVISIBLE); // to lose game

                                Intent intent = new Intent(ElifbaLevel1.this, Hafiza_Lost.class);
                                String skorEndGame;
                                getIntent();

                                skorEndGame = String.valueOf(finalScore);
                                intent.putExtra("getSkoreEndGame", skorEndGame);

                                // Hafiza_Lost reads this class back and relaunches the same level
                                // from its restart button.
                                intent.putExtra("EXTRA_NEXT_ACTIVITY_CLASS", ElifbaLevel1.class);
                                startActivity(intent);

                                super.onFinish();
                            }

                        };
                        countDownTimer.start();
                    }
                } else if (awaitingFirstTile == false) {
                    secondTile = firstTile;
                    firstTile = (ImageView) view;
                    // Ids are reassigned so the two views can be compared. If the same tile is
                    // tapped twice, both setId calls hit one view and the ids are equal. Then
                    // neither branch runs, and the turn stays open with no score change.
                    secondTile.setId(R.id.oldView);
                    firstTile.setId(R.id.currentView);
                    if (tileIds[firstIndex] == tileIds[pos] && secondTile.getId() != firstTile.getId()) {
                        System.out.println("MATCH ed");
                        matchFound = true;

                        firstTile.setImageResource(imageResources[tileIds[pos]]);

                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), soundResources[tileIds[pos]]);
                        mediaPlayer.start();

                        Toast.makeText(ElifbaLevel1.this, "Match!", Toast.LENGTH_LONG).show();
                        // Both positions are marked before the win check below reads the array.
                        matchedTiles[pos] = true;
                        matchedTiles[firstIndex] = true;

                        // Both views are hidden after 50 ms on the main thread. They are disabled
                        // at once below, so they cannot be tapped during the delay.
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        firstTile.setVisibility(View.GONE);
                                        secondTile.setVisibility(View.GONE);
                                    }
                                }, 50);

                        firstTile.setEnabled(false);
                        secondTile.setEnabled(false);

                        Toast.makeText(ElifbaLevel1.this, "\u2714", Toast.LENGTH_LONG).show();

                        // A match ends the turn at once, so the next tap starts a new turn.
                        awaitingFirstTile = true;
                        // The win check is true only when all 28 positions are matched.
                        if (!Arrays.asList(matchedTiles).contains(false)) {

                            // Cancelled at once so that onFinish cannot open the loss screen
                            // during the 1 s delay before the win screen.
                            countDownTimer.cancel();
                            Handler handle = new Handler();
                            handle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gridView.setEnabled(false);
                                    gridView.setVisibility(View.INVISIBLE); // to win game
                                    // Sends finalScore under getSkoreEndGame, the key Hafiza_win
                                    // reads. Unlike the loss path, no level class is passed.
                                    Intent intent = new Intent(ElifbaLevel1.this, Hafiza_win.class);
                                    String stringSenderOnWin;
                                    stringSenderOnWin = String.valueOf(finalScore);
                                    intent.putExtra("getSkoreEndGame", stringSenderOnWin);
                                    mediaPlayer.seekTo(0);
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        mediaPlayer.reset();
                                    }
                                    startActivity(intent);
                                }

                            }, 1000);
                        }


                    } else if (tileIds[firstIndex] != tileIds[pos]) {
                        System.out.println("MISMATCH");
                        mismatchFlag = true;
                        matchedTiles[firstIndex] = false;
                        // Reveals the second picture. Both pictures turn back to dotted2 after 1
                        // s.
                        firstTile.setImageResource(imageResources[tileIds[pos]]);

                        // The grid is disabled for that second. The delayed runnable re-enables it
                        // and reopens the turn.
                        gridView.setEnabled(false);

                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), soundResources[tileIds[pos]]);
                        mediaPlayer.start();

                        Handler handle = new Handler();
                        handle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                secondTile.setImageResource(R.drawable.dotted2);
                                firstTile.setImageResource(R.drawable.dotted2);
                                awaitingFirstTile = true;
                                gridView.setEnabled(true);
                            }
                        }, 1000);

                    }

                    // The running score exists only in scoreTextView, so it is read back from the
                    // label on every second tap.
                    baseScore = Integer.parseInt(scoreTextView.getText().toString());
                    // The match bonus shrinks as the time taken (the limit less the shown timer
                    // value) grows: 0 s gives 100, 100 s gives 50, 300 s gives 25 (100/400*100,
                    // truncated). Both labels must hold integer text, or parseInt throws
                    // NumberFormatException.
                    int a = (int) (100.0f / (100 + timerDuration / 1000 - Integer.parseInt(timerTextView.getText().toString())) * 100);
                    if (matchFound) {
                        // Example: a label of 120 with 40 s taken gives a bonus of 100/140*100 =
                        // 71, so the new score is 191. That score is also offered to
                        // saveHighScore.
                        finalScore = baseScore + a;
                        scoreTextView.setText(finalScore + "");
                        matchFound = false;
                        highScore = finalScore;
                        saveHighScore(highScore);
                    } else if (mismatchFlag) {
                        // A mismatch costs one point with no lower bound, so the score can go
                        // negative: 0 becomes -1.
                        scoreTextView.setText((baseScore - 1) + "");
                        mismatchFlag = false;
                    }
                }
            }
        });

        final ViewGroup adBanner = findViewById(R.id.ad_view_container);
        BannerAdManager.showBanner(this, adBanner);
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops onFinish from opening the loss screen after this level has gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        BannerAdManager.destroyAdView();
        // The static player is set to null after release so that the next tap does not release it
        // again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        BannerAdManager.pauseAdView();

        // Pausing stops the tap sound without releasing the player. The next tap or onDestroy
        // releases it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        BannerAdManager.resumeAdView();
    }
}
