/*
 * Runs a timed matching game of 28 cards, two of each of 14 values, shown in a grid. onCreate
 * shuffles the values and sets up a click listener that works in two states. A first tap reveals a
 * card and plays its sound, and the very first tap also starts the countdown. A second tap
 * compares the two values, hides a matched pair or turns a mismatched pair back after a second,
 * and adjusts the score. Clearing every card opens the win screen and running out of time opens
 * the lost screen, while the back key and lifecycle methods cancel the timer, stop or free the
 * shared media player and drive the banner ad.
 */
package platform.tnts.tecvidogren.hafizaGame.IkiEsre;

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

public class IkiEsreLevel1 extends Activity {

    // Game timer, and the image and sound resources for each card value
    CountdownTimer timer;
    /**
     * Indexed by card value, so entry v is the picture for value v; it needs one entry for each
     * value used in cardValues, 0 to 13 here.
     */
    static int[] imageIds = {
            R.drawable.ikiesre1,
            R.drawable.ikiesre2,
            R.drawable.ikiesre3,
            R.drawable.ikiesre4,
            R.drawable.ikiesre5,
            R.drawable.ikiesre6,
            R.drawable.ikiesre7,
            R.drawable.ikiesre8,
            R.drawable.ikiesre9,
            R.drawable.ikiesre10,
            R.drawable.ikiesre11,
            R.drawable.ikiesre12,
            R.drawable.ikiesre13,
            R.drawable.ikiesre14
    };
    /**
     * Parallel to imageIds: entry v is the sound played when a card of value v is revealed.
     */
    static int[] soundIds = {
            R.raw.ikiesre1,
            R.raw.ikiesre2,
            R.raw.ikiesre3,
            R.raw.ikiesre4,
            R.raw.ikiesre5,
            R.raw.ikiesre6,
            R.raw.ikiesre7,
            R.raw.ikiesre8,
            R.raw.ikiesre9,
            R.raw.ikiesre10,
            R.raw.ikiesre11,
            R.raw.ikiesre12,
            R.raw.ikiesre13,
            R.raw.ikiesre14
    };

    // UI elements and variables
    TextView timerTextView, scoreTextView;
    /**
     * Passed to CountdownTimer as the game length; the score formula divides it by 1000, giving
     * 300 as the limit it compares with the timer text.
     */
    int totalTime = 300000;
    /**
     * Overwritten with secondsLeft on every tick; scoring reads the timer text instead of this
     * field.
     */
    int remainingTime = 300000;
    /**
     * Copy of score after each match, the value handed to saveHighScore.
     */
    int lastScore = 0;

    /**
     * Static, so one player is shared and replaced on each reveal; onDestroy releases it and sets
     * it back to null.
     */
    static MediaPlayer mediaPlayer;
    static GridView gridView;

    /**
     * Turns false on a first tap and back to true only after a match or after the delayed mismatch
     * reset.
     */
    boolean firstPick = true; // True if it's the first card picked
    ImageView firstCard = null; // Stores the first selected card
    ImageView secondCard = null;
    boolean timerStarted = false; // True if the timer has started
    /**
     * Set by the match branch, then read and cleared by the scoring step later in the same tap;
     * mismatchFound works the same way for the mismatch branch.
     */
    boolean matchFound; // True if a match was found
    boolean mismatchFound = false; // True if a mismatch was found

    public static int textSize; // Text size for the UI

    /**
     * Holds each value 0 to 13 exactly twice; grid position p shows the card of value
     * cardValues[p] once shuffle has reordered the array in place.
     */
    int[] cardValues = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13}; // Card values for the game
    /**
     * Boxed so that Arrays.asList gives a list of Booleans whose contains(false) tells whether any
     * card is still unmatched; its length must match cardValues.
     */
    Boolean[] cardMatched = new Boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false}; // Tracks matched cards

    /**
     * Set on the first tap so the second tap can compare the values at both positions.
     */
    int firstPosition = -1; // Position of the first selected card
    int previousScore = 0; // Previous score
    int score = 0; // Current score

    // Saves the high score in SharedPreferences
    private void saveHighScore(int score) {
        // The same string names both the preferences file and the key; a missing key reads as 0,
        // so any positive first score is stored.
        SharedPreferences sharedPreferences = getSharedPreferences("HIGH_SCORE_ikiesrelevel1",MODE_PRIVATE);
        int highScore = sharedPreferences.getInt("HIGH_SCORE_ikiesrelevel1", 0);

        // Only a strictly higher score is written, and apply saves it asynchronously.
        if (score > highScore) {
            // Save the new high score
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("HIGH_SCORE_ikiesrelevel1", score);
            editor.apply();
        }
    }

    // Shuffles the card values
    public static void shuffle(int[] array) {
        Random rand = new Random();
        // Each index in turn swaps with an index chosen from the whole array, so the same values
        // keep the same counts, and an empty array is left as it is.
        for (int i = 0; i < array.length; i++) {
            int randomIndexToSwap = rand.nextInt(array.length);
            int temp = array[randomIndexToSwap];
            array[randomIndexToSwap] = array[i];
            array[i] = temp;
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back to HafizaPage, closing activities above it if it is already in the task,
        // before super finishes this activity.
        Intent intent = new Intent(this, HafizaPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The timer exists from the first tap on, and is cancelled even before its first tick.
        if (timer != null) {
            System.out.println(remainingTime + " " + totalTime + "timer");
            timer.cancel();

        }
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the timer, score, grid and ad container views looked up below.
        setContentView(R.layout.elifbalevels);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        timerTextView = findViewById(R.id.timerTextView);
        scoreTextView = findViewById(R.id.scoreTextView);

        // getDimension returns the size in pixels as a float, which is truncated here to int.
        textSize = (int) getResources().getDimension(R.dimen._92ssp);

        // Shuffle card values and create the adapter for the grid view
        shuffle(cardValues);
        ImageAdapter adapter = new ImageAdapter(this);

        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While no card is open, a tap on a matched position does nothing.
                if (firstPick && !cardMatched[position]) { // First card of a pair, if not already matched
                    System.out.println("FIRST PRESS");
                    firstPick = false;
                    ImageView thisCard = (ImageView) view;
                    firstCard = thisCard;
                    firstCard.setImageResource(imageIds[cardValues[position]]);

                    // Release the current media player
                    if (mediaPlayer != null) {
                        // A new player is created for every card, so the previous one is released
                        // before the reference is replaced.
                        mediaPlayer.release();
                    }
                    // The card's value picks both the picture set above and this sound.
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), soundIds[cardValues[position]]);
                    mediaPlayer.start();

                    firstPosition = position;
                    // Only the first reveal of the game creates and starts the timer, so time runs
                    // from the first tap and not from onCreate.
                    if (!timerStarted) { // Start the timer if it hasn't started yet
                        timerStarted = true;
                        timer = new CountdownTimer(totalTime) {
                            @Override
                            public void onTick(int secondsLeft) {
                                // The scoring step parses this number, so the text must stay a
                                // plain integer.
                                timerTextView.setText(String.valueOf(secondsLeft));
                                remainingTime = secondsLeft;
                                System.out.println(remainingTime + "Timer");
                            }

                            @Override
                            public void onFinish() {
                                // Timer finished. Disable GridView and start Hafiza_Lost activity
                                gridView.setEnabled(false);
                                gridView.setVisibility(View.INVISIBLE);
                                // With the grid hidden, play stops; the lost screen gets the score
                                // as a string and this class under the EXTRA_NEXT_ACTIVITY_CLASS
                                // key.
                                Intent intent = new Intent(IkiEsreLevel1.this, Hafiza_Lost.class);
                                getIntent();
                                intent.putExtra("getSkoreEndGame", String.valueOf(score));
                                intent.putExtra("EXTRA_NEXT_ACTIVITY_CLASS", IkiEsreLevel1.class);
                                startActivity(intent);

                                super.onFinish();
                            }
                        };
                        timer.start();
                    }
                } else if (!firstPick) { // If the second card is picked
                    // The earlier card moves to secondCard and firstCard now holds the card just
                    // tapped.
                    secondCard = firstCard;
                    ImageView secondCard2 = (ImageView) view;
                    firstCard = secondCard2;
                    // Different ids tell apart a card tapped twice: on one view the second setId
                    // overwrites the first, the ids compare equal, the values are also equal, so
                    // neither branch runs, the score stays as it is and firstPick stays false with
                    // that card still open.
                    secondCard.setId(R.id.oldView);
                    firstCard.setId(R.id.currentView);
                    if (cardValues[firstPosition] == cardValues[position] && secondCard.getId() != firstCard.getId()) {
                        // If the cards match
                        System.out.println("MATCH ed");
                        matchFound = true;
                        firstCard.setImageResource(imageIds[cardValues[position]]);
                        // Release the current media player
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), soundIds[cardValues[position]]);
                        mediaPlayer.start();
                        Toast.makeText(IkiEsreLevel1.this, "Match!", Toast.LENGTH_LONG).show();
                        // Marking both positions lets the all-matched check and the first-tap
                        // guard skip them.
                        cardMatched[position] = true;
                        cardMatched[firstPosition] = true;
                        // Both views are hidden after 50 ms and disabled at once below.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                firstCard.setVisibility(View.GONE);
                                secondCard.setVisibility(View.GONE);
                            }
                        }, 50);

                        firstCard.setEnabled(false);
                        secondCard.setEnabled(false);
                        // Show a toast message with a check mark
                        Toast.makeText(IkiEsreLevel1.this, "\u2714", Toast.LENGTH_LONG).show(); // u2714 is a check mark

                        // A match needs no reset delay, so the next tap counts as a first pick
                        // straight away.
                        firstPick = true;

                        // Example: once the 14th pair is marked no false is left, so the timer is
                        // cancelled before it can open the lost screen, and the win screen opens
                        // one second later.
                        if (!Arrays.asList(cardMatched).contains(false)) { // If all cards are matched
                            timer.cancel();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Disable GridView and start Hafiza_win activity
                                    gridView.setEnabled(false);
                                    gridView.setVisibility(View.INVISIBLE);
                                    Intent intent2 = new Intent(IkiEsreLevel1.this, Hafiza_win.class);

                                    intent2.putExtra("getSkoreEndGame", String.valueOf(score));
                                    mediaPlayer.seekTo(0);
                                    // Reset the current media player if it's playing
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        mediaPlayer.reset();
                                    }
                                    startActivity(intent2);
                                }
                            }, 1000);
                        }
                    } else if (cardValues[firstPosition] != cardValues[position]) {
                        // If the cards don't match
                        System.out.println("MISMATCH");
                        mismatchFound = true;
                        cardMatched[firstPosition] = false;
                        firstCard.setImageResource(imageIds[cardValues[position]]);
                        // The grid stays disabled while both cards show, until the delayed reset
                        // below turns them face down, sets firstPick and enables it again.
                        gridView.setEnabled(false);

                        // Release the current media player
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), soundIds[cardValues[position]]);
                        mediaPlayer.start();

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Reset the card images and enable GridView
                                secondCard.setImageResource(R.drawable.dotted2);
                                firstCard.setImageResource(R.drawable.dotted2);
                                firstPick = true;
                                gridView.setEnabled(true);
                            }
                        }, 1000);
                    }
                    // Both numbers are read back from the text views, so each must hold integer
                    // text or parseInt throws NumberFormatException.
                    previousScore = Integer.parseInt(scoreTextView.getText().toString());
                    int time = Integer.parseInt(timerTextView.getText().toString());
                    if (matchFound) {
                        // Calculate the new score from the time taken, the limit less the value
                        // shown by the timer
                        score = previousScore + (int) (100.0f / (totalTime / 1000 - time + 100.0f) * 100);
                        scoreTextView.setText(score + "");
                        matchFound = false;
                        lastScore = score;
                        // Only matches save, so the stored high score is the best score reached
                        // right after a match.
                        saveHighScore(lastScore);
                    } else if (mismatchFound) {
                        // Show one point less after a mismatch
                        score = previousScore - 1;
                        // Repeated mismatches can take the score below zero; two mismatches from 0
                        // give -2.
                        scoreTextView.setText(score + "");
                        mismatchFound = false;
                    }
                }
            }
        });

        // Show banner ad
        BannerAdManager.showBanner(this, (ViewGroup) findViewById(R.id.ad_view_container));
    }

    @Override
    public void onDestroy() {
        // The timer is still null if no card was ever tapped.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // With the static reference set to null, a later instance does not release this player
            // a second time.
            mediaPlayer = null;
        }
        BannerAdManager.destroyAdView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BannerAdManager.pauseAdView();

        if (mediaPlayer != null) {
            // The player is only stopped here; the next reveal releases it and creates a new one.
            mediaPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.resumeAdView();
    }
}
