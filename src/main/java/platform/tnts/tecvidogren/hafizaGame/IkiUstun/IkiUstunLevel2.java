/*
 * Runs a 28-cell memory matching level. onCreate shuffles fourteen card ids, each present twice,
 * into a grid, and each tap reveals that card's image and plays its sound. The click listener
 * works in two steps: the first pick is kept in firstCard and firstPosition, and the second tap is
 * compared against it, while matched records the cleared cells. The countdown starts on the first
 * pick. A match adds a bonus tied to the timer text and saves a high score, and a mismatch turns
 * both cards back after one second. Clearing every cell opens the win screen and running out of
 * time opens the lost screen, both with the score as a string extra.
 */
package platform.tnts.tecvidogren.hafizaGame.IkiUstun;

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

public class IkiUstunLevel2 extends Activity {
    /**
     * Set to 300000 here; the score formula divides it by 1000, giving 300 as the limit it
     * subtracts the timer value from.
     */
    int timerDuration = 300000;
    int remainingTime = timerDuration;
    TextView timerView, scoreView;
    CountdownTimer timer;
    int lastScore = 0;
    /**
     * True while the next tap counts as a first pick; it turns false after a first pick and true
     * again once a match is handled or a mismatch has been turned back.
     */
    boolean awaitingFirstPick = true;
    /**
     * Holds the most recently tapped card; on a second tap it moves into secondCard and the new
     * tap takes its place.
     */
    ImageView firstCard = null;
    ImageView secondCard = null;
    boolean timerStarted  = false;
    /**
     * Set by the match or mismatch branch and cleared by the scoring step at the end of the same
     * click.
     */
    boolean matchFound, mismatch = false;
    static GridView gridView;


    /**
     * Holds fourteen ids, each twice, so every cell has exactly one partner. Each id indexes both
     * cardImages and cardSounds, which must keep fourteen entries in the same order. The array is
     * shuffled in place in onCreate, so a grid position maps to its id through it.
     */
    int[] cardIds = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

    static int[] cardImages = {
            R.drawable.ikiustun15, R.drawable.ikiustun16, R.drawable.ikiustun17, R.drawable.ikiustun18,
            R.drawable.ikiustun19, R.drawable.ikiustun20, R.drawable.ikiustun21, R.drawable.ikiustun22,
            R.drawable.ikiustun23, R.drawable.ikiustun24, R.drawable.ikiustun25, R.drawable.ikiustun26,
            R.drawable.ikiustun27, R.drawable.ikiustun28
    };
    static int[] cardSounds = {
            R.raw.ikiustun15, R.raw.ikiustun16, R.raw.ikiustun17, R.raw.ikiustun18, R.raw.ikiustun19,
            R.raw.ikiustun20, R.raw.ikiustun21, R.raw.ikiustun22, R.raw.ikiustun23, R.raw.ikiustun24,
            R.raw.ikiustun25, R.raw.ikiustun26, R.raw.ikiustun27, R.raw.ikiustun28
    };
    /**
     * Set in onCreate from a dimension resource before the adapter is created.
     */
    public static int cellSize ;
    /**
     * Uses Boolean objects rather than boolean so that Arrays.asList gives a list of the 28
     * elements, and contains(false) can test whether any cell is still open.
     */
    Boolean[] matched = new Boolean[cardIds.length];
    /**
     * Grid position of the current first pick, -1 until one is made.
     */
    int firstPosition = -1;
    /**
     * baseScore is read back from the score text on each second tap; score holds the running total
     * after the last match.
     */
    int baseScore, score = 0;

    /**
     * Static and shared across taps; each new card sound releases the previous player first.
     */
    static MediaPlayer mediaPlayer;

    public IkiUstunLevel2() {
        // No card is matched at the start
        Arrays.fill(matched, Boolean.FALSE);
    }

    /**
     * Swaps each position with a random position anywhere in the array, in place; the multiset of
     * ids is unchanged, so every id still has its pair.
     */
    public static void shuffle(int[] cardIds) {
        Random rgen = new Random();

        for (int i = 0; i < cardIds.length; i++) {
            int randomPosition = rgen.nextInt(cardIds.length);
            int temp = cardIds[i];
            cardIds[i] = cardIds[randomPosition];
            cardIds[randomPosition] = temp;
        }
    }

    /**
     * Writes the value only when it beats the stored one, and a missing key reads as 0; the
     * preference file and the key share one name, and apply writes in the background.
     */
    private void saveHighScore(int highScore) {
        SharedPreferences prefs = getSharedPreferences("HIGH_SCORE_ikiustunlevel2", MODE_PRIVATE);
        int currentHighScore = prefs.getInt("HIGH_SCORE_ikiustunlevel2", 0); // Default to 0

        if (highScore > currentHighScore) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("HIGH_SCORE_ikiustunlevel2", highScore);
            editor.apply();
        }
    }

    @Override
    public void onBackPressed() {
        // The clear-top and new-task flags bring the level list page to the front, removing
        // activities above it if it is already in the task.
        Intent intent = new Intent(this, HafizaPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The timer exists from the first tap on, and is cancelled even before its first tick.
        if (timer != null) {
            System.out.println(remainingTime + " " + timerDuration + "timer");
            timer.cancel();
        }
        startActivity(intent);
        // Finishes this level after the page has been started.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elifbalevels);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Initialize views
        timerView = findViewById(R.id.timerTextView);
        scoreView = findViewById(R.id.scoreTextView);

        cellSize = (int)getResources().getDimension(R.dimen._92ssp);

        // Shuffled before the adapter is attached, so the grid is built over the new order.
        shuffle(cardIds);

        // Set up GridView adapter
        ImageAdapter adapter = new ImageAdapter(IkiUstunLevel2.this);
        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(adapter);

        // Handle clicks
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Start timer at first pick
                if (awaitingFirstPick && matched[position] != true) {
                    System.out.println("FIRST PRESS");
                    awaitingFirstPick = false;
                    firstCard = (ImageView) view;
                    firstCard.setImageResource(cardImages[cardIds[position]]);

                    // The previous player is released before a new one replaces it, so two
                    // card sounds do not overlap.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), cardSounds[cardIds[position]]);
                    mediaPlayer.start();

                    firstPosition = position;
                    // timerStarted keeps a single timer for the whole level; later first picks
                    // skip this block.
                    if (!timerStarted) {
                        timerStarted = true;
                        timer = new CountdownTimer(timerDuration) {
                            @Override
                            public void onTick(int secondsRemaining) {
                                timerView.setText(String.valueOf(secondsRemaining));
                                remainingTime = secondsRemaining;
                                System.out.println(remainingTime + "Timer");
                            }
                            @Override
                            public void onFinish() {
                                    // Hiding and disabling the grid stops further taps before the
                                    // lost screen opens.
                                    gridView.setEnabled(false);
                                    gridView.setVisibility(View.INVISIBLE);
                                    Intent intent = new Intent(IkiUstunLevel2.this, Hafiza_Lost.class);
                                    getIntent();
                                    intent.putExtra("getSkoreEndGame",String.valueOf(score));
                                    // The extra carries this class object, which is a Serializable
                                    // value.
                                    intent.putExtra("EXTRA_NEXT_ACTIVITY_CLASS", IkiUstunLevel2.class);
                                    startActivity(intent);
                                    super.onFinish();
                            }
                        };
                        timer.start();
                    }
                } else if (!awaitingFirstPick) {
                    // Shift current to previous, and set new current
                    secondCard = firstCard;
                    firstCard = (ImageView) view;
                    secondCard.setId(R.id.oldView);
                    firstCard.setId(R.id.currentView);
                    // Check match
                    // If it is a match, assign the card images without resetting them
                    // If mismatch, set previous cards back to placeholders
                    if (cardIds[firstPosition] == cardIds[position] && secondCard.getId() != firstCard.getId()) {
                        System.out.println("MATCH ed");
                        matchFound = true;
                        firstCard.setImageResource(cardImages[cardIds[position]]);
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), cardSounds[cardIds[position]]);
                        mediaPlayer.start();
                        Toast.makeText(IkiUstunLevel2.this, "Match!", Toast.LENGTH_LONG).show();
                        // Both cells are marked before the all-matched check below.
                        matched[position] = matched[firstPosition] = true;

                        android.os.Handler handler = new Handler();
                        // The 50 ms delay lets the revealed image appear before both cards are
                        // hidden, while disabling them stops further taps at once.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                firstCard.setVisibility(View.GONE);
                                secondCard.setVisibility(View.GONE);
                            }
                        }, 50);
                        firstCard.setEnabled(false);
                        secondCard.setEnabled(false);
                        Toast.makeText(IkiUstunLevel2.this, "\u2714", Toast.LENGTH_LONG).show();
                        awaitingFirstPick = true;
                        // For example, after the fourteenth match all 28 entries are true and
                        // contains(false) is false, so the timer stops and the win screen opens
                        // one second later.
                        if (!Arrays.asList(matched).contains(false)) {
                            timer.cancel();

                            android.os.Handler handler2 = new Handler();
                            handler2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gridView.setEnabled(false);
                                    gridView.setVisibility(View.INVISIBLE);
                                    Intent intent = new Intent(IkiUstunLevel2.this, Hafiza_win.class);
                                    intent.putExtra("getSkoreEndGame",String.valueOf(score));
                                    mediaPlayer.seekTo(0);
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        mediaPlayer.reset();
                                    }
                                    startActivity(intent);
                                }
                            }, 1000);
                        }
                    } else if (cardIds[firstPosition] != cardIds[position]) {
                        System.out.println("MISMATCH");
                        mismatch = true;
                        matched[firstPosition] = false;
                        firstCard.setImageResource(cardImages[cardIds[position]]);
                        // Disabling the grid keeps a third card from being tapped while both are
                        // face up; the delayed task turns both back to the placeholder and enables
                        // the grid again.
                        gridView.setEnabled(false);
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), cardSounds[cardIds[position]]);
                        mediaPlayer.start();
                        android.os.Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                secondCard.setImageResource(R.drawable.dotted2);
                                firstCard.setImageResource(R.drawable.dotted2);
                                awaitingFirstPick = true;
                                gridView.setEnabled(true);
                            }
                        }, 1000);
                    }
                    // Score and time are parsed from their text views, so the values on screen are
                    // what the scoring reads.
                    baseScore = Integer.parseInt(scoreView.getText().toString());
                    int remainingTimer = Integer.parseInt(timerView.getText().toString());
                    if (matchFound == true) {
                        // Bonus depends on the time taken, the limit less the current timer value
                        int remainingEffect = (int) (100 / ((float) (timerDuration / 1000 - remainingTimer) + 100) * 100);
                        score = baseScore + remainingEffect;
                        scoreView.setText("" + score);
                        matchFound = false;
                        lastScore = score;
                        saveHighScore(lastScore);
                    }
                    else if(mismatch == true) {
                        // Only the shown text drops by 1; the score field keeps its value, and the
                        // next match reads its base from this text.
                        scoreView.setText("" + (baseScore - 1));
                        mismatch = false;
                    }
                }
            }

        });

        // Show banner
        BannerAdManager.showBanner(this, (ViewGroup) findViewById(R.id.ad_view_container));
    }
    @Override
    public void onDestroy() {
        // The timer exists only after the first pick, hence the null check; cancelling stops its
        // callbacks once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        BannerAdManager.destroyAdView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BannerAdManager.pauseAdView();  // Pause the AdView
        // Stops the sound when the screen is left; the player itself is not released here.
        if (mediaPlayer != null) {
            mediaPlayer.stop();        }
    }
    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.resumeAdView();
    }
}
