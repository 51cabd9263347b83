/*
 * Runs level two of the card-matching memory game, with its own 14 image-and-sound pairs spread
 * over 28 shuffled grid cells. A single click listener treats two taps as one turn. The first tap
 * shows and sounds a card and starts the countdown the first time. The second tap either marks and
 * hides a matching pair or shows both cards for a second before turning them back. The listener
 * and the Runnables it posts share turn state through fields. The score view is parsed after each
 * second tap to build the new score, which is stored as this level's best when it is higher. The
 * game ends in the lost screen when time runs out or in the win screen once every cell is matched.
 */
package platform.tnts.tecvidogren.hafizaGame.Otre;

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

public class OtreLevel2 extends Activity {

    static MediaPlayer mediaPlayer;
    /**
     * Static, so this field points at the grid of the most recently created instance.
     */
    static GridView gridView;
    /**
     * Indexed by card value 0 to 13, the same index used for cardSounds, so both arrays must keep
     * the same order for each card's picture and sound to match.
     */
    static int[] cardImages = new int[]{
            R.drawable.otre15,
            R.drawable.otre16,
            R.drawable.otre17,
            R.drawable.otre18,
            R.drawable.otre19,
            R.drawable.otre20,
            R.drawable.otre21,
            R.drawable.otre22,
            R.drawable.otre23,
            R.drawable.otre24,
            R.drawable.otre25,
            R.drawable.otre26,
            R.drawable.otre27,
            R.drawable.otre28
    };
    static int[] cardSounds = new int[]{
            R.raw.otre15,
            R.raw.otre16,
            R.raw.otre17,
            R.raw.otre18,
            R.raw.otre19,
            R.raw.otre20,
            R.raw.otre21,
            R.raw.otre22,
            R.raw.otre23,
            R.raw.otre24,
            R.raw.otre25,
            R.raw.otre26,
            R.raw.otre27,
            R.raw.otre28
    };
    /**
     * Written in onCreate from a dimension resource; static, so the latest instance's value wins.
     */
    public static int textSize;
    /**
     * Passed to CountdownTimer on the first card press. remainingTime keeps this value until the
     * first onTick.
     */
    int timeLimit = 300000;
    int remainingTime = timeLimit;
    int savedScore = 0;
    /**
     * True between turns; it selects which branch of the click listener handles a tap.
     */
    boolean awaitingFirstCard = true;
    /**
     * Latest card tapped in the current turn; the second tap shifts it into secondCard.
     */
    ImageView firstCard = null;
    ImageView secondCard = null;
    boolean timerStarted = false; // Flag to track if timer is started
    boolean matchFound;
    boolean mismatchFound = false;
    /**
     * Each of the 28 grid positions maps to a card value, and every value 0 to 13 occurs twice;
     * shuffle only swaps, so the pairs stay intact. Positions index this array, so they must be
     * below 28.
     */
    int[] cardValues = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
    /**
     * Boxed Boolean so that Arrays.asList gives one list element per cell and contains(false) can
     * test all 28; a boolean array would become a single-element list.
     */
    Boolean[] cardMatched = new Boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Stays -1 before the first tap, then holds the position of the current turn's first card.
     */
    int firstIndex = -1;
    int scoreBeforeTurn = 0;
    int score = 0;
    TextView timerView;
    TextView scoreView;
    CountdownTimer countdownTimer;


    /**
     * The same string names both the preferences file and the key. The stored value changes only
     * when the new score is strictly greater; apply saves without blocking.
     */
    private void saveHighScore(int score) {
        String highScoreKey = "HIGH_SCORE_otrelevel2";
        SharedPreferences sharedPreferences = getSharedPreferences(highScoreKey, MODE_PRIVATE);
        int currentHighScore = sharedPreferences.getInt(highScoreKey, 0);

        if (score > currentHighScore) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(highScoreKey, score);
            editor.apply();
        }
    }


    /**
     * Swaps each index with a random index anywhere in the array, so the contents are reordered
     * but unchanged; every card value still appears twice.
     */
    public static void shuffle(int[] array) {
        Random rand = new Random();
        for (int i = 0; i < array.length; i++) {
            int index = rand.nextInt(array.length);
            int temp = array[index];
            array[index] = array[i];
            array[i] = temp;
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the game menu; CLEAR_TOP clears any activities above an existing menu instance in
        // the task.
        Intent intent = new Intent(this, HafizaPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The timer exists from the first tap on, and is cancelled even before its first tick.
        if (countdownTimer != null) {
            System.out.println(remainingTime + " " + timeLimit + "timer");
            countdownTimer.cancel(); // Cancel countdown timer
        }
        startActivity(intent);
        // Finishes this activity once the menu is launched, which leads to onDestroy freeing the
        // player and the ad.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elifbalevels);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        timerView = findViewById(R.id.timerTextView);
        scoreView = findViewById(R.id.scoreTextView);
        textSize = (int) getResources().getDimension(R.dimen._92ssp);


        // Shuffle the card values
        shuffle(cardValues);

        // Grid positions from this adapter's grid index cardValues and cardMatched directly.
        ImageAdapter adapter = new ImageAdapter(this);

        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentAdapter, View view, final int position, long id) {
                // Start the timer if it hasn't been started and this is the first press
                if (awaitingFirstCard && !cardMatched[position]) {
                    // Runs only between turns and only on an unmatched cell; tapping a matched
                    // cell while waiting changes nothing.
                    System.out.println("FIRST PRESS");
                    awaitingFirstCard = false; // Prevent further first card presses until this turn ends
                    firstCard = (ImageView) view;
                    ImageView imageView = (ImageView) firstCard;
                    imageView.setImageResource(cardImages[cardValues[position]]);

                    // Any previous player is released before the reference is overwritten just
                    // below.
                    if (mediaPlayer != null) {
                        mediaPlayer.release(); // Stop the previous sound before starting the new one
                    }
                    // The new player is stored in the static field, so it is freed by the next tap
                    // or by onDestroy.
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), cardSounds[cardValues[position]]);
                    mediaPlayer.start();


                    // Kept so the second tap can compare card values.
                    firstIndex = position;

                    // Start the timer only when the first press is detected
                    if (!timerStarted) {
                        timerStarted = true; // Set the flag to true after timer is started
                        // Created once; timerStarted stays true, so later turns keep the same
                        // running timer.
                        countdownTimer = new CountdownTimer(timeLimit) {
                            @Override
                            public void onTick(int millisUntilFinished) {
                                // This text is parsed as an int on each second tap to score a
                                // match.
                                timerView.setText(String.valueOf(millisUntilFinished));
                                remainingTime = millisUntilFinished;
                                System.out.println(remainingTime + "Timer");
                            }

                            @Override
                            public void onFinish() {
                                // With the grid disabled and hidden, no further taps reach the
                                // listener after time runs out.
                                gridView.setEnabled(false);
                                gridView.setVisibility(View.INVISIBLE);
                                Intent intent = new Intent(OtreLevel2.this, Hafiza_Lost.class);
                                Intent getIntent = getIntent();
                                String getSkoreEndGame = String.valueOf(score);
                                intent.putExtra("getSkoreEndGame", getSkoreEndGame);
                                // Gives the lost screen this class under
                                // EXTRA_NEXT_ACTIVITY_CLASS.
                                intent.putExtra("EXTRA_NEXT_ACTIVITY_CLASS", OtreLevel2.class);
                                startActivity(intent);
                                super.onFinish();
                            }
                        };
                        countdownTimer.start(); // Start the timer
                    }


                } else if (!awaitingFirstCard) {
                    // Second tap: the previous card becomes secondCard, the tapped one becomes
                    // firstCard, and each gets its own view id.
                    secondCard = firstCard;
                    firstCard = (ImageView) view;
                    secondCard.setId(R.id.oldView);
                    firstCard.setId(R.id.currentView);

                    // This is the second card in the turn
                    if (cardValues[firstIndex] == cardValues[position]) {
                        // Rejects tapping the same card twice. With one view behind both
                        // references, the later setId leaves currentView on it, so the ids are
                        // equal, nothing happens, and the turn stays open.
                        if (secondCard.getId() != firstCard.getId()) {
                            System.out.println("MATCH ed");
                            matchFound = true;
                            // Set the image of the second card
                            ImageView imageView = (ImageView) firstCard;
                            imageView.setImageResource(cardImages[cardValues[position]]);
                            if (mediaPlayer != null) {
                                mediaPlayer.release(); // Stop the previous sound before starting the new one
                            }
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), cardSounds[cardValues[position]]);
                            mediaPlayer.start();

                            Toast.makeText(OtreLevel2.this, "Match!", Toast.LENGTH_LONG).show();

                            // Hide the first and second cards
                            cardMatched[position] = cardMatched[firstIndex] = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // The Runnable reads the firstCard and secondCard fields when
                                    // it runs, 50 ms after posting, not at the moment it is
                                    // posted.
                                    firstCard.setVisibility(View.GONE);
                                    secondCard.setVisibility(View.GONE);

                                }
                            }, 50);

                            // Disabled immediately, ahead of the delayed hide.
                            firstCard.setEnabled(false);
                            secondCard.setEnabled(false);


                            Toast.makeText(OtreLevel2.this, "✔", Toast.LENGTH_LONG).show();
                            // Reset the awaitingFirstCard flag to true
                            awaitingFirstCard = true;


                            // Once no cell is still false, all 14 pairs have been found and the
                            // level is won.
                            Boolean[] arrayFalse = cardMatched;
                            Boolean areAllContainsBool = Arrays.asList(arrayFalse).contains(false);
                            if (!areAllContainsBool) {
                                // Cancelled before the one-second wait so the timer cannot reach
                                // onFinish and open the lost screen while the win screen is
                                // pending.
                                countdownTimer.cancel();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        gridView.setEnabled(false);
                                        gridView.setVisibility(View.INVISIBLE);
                                        Intent intent = new Intent(OtreLevel2.this, Hafiza_win.class);
                                        String getSkoreEndGame = String.valueOf(score);
                                        intent.putExtra("getSkoreEndGame", getSkoreEndGame);
                                        if (mediaPlayer != null) mediaPlayer.seekTo(0);
                                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                            mediaPlayer.reset(); // Stop the previous sound before starting the new one
                                        }
                                        startActivity(intent);
                                    }
                                }, 1000);
                            }
                        }
                    } else if (cardValues[firstIndex] != cardValues[position]) {
                        // Different values: the tapped card is shown with its sound, then both are
                        // hidden again after a delay.
                        System.out.println("MISMATCH");
                        mismatchFound = true;

                        // The cards didn't match, so set their images back to the original state after a 1-second delay
                        cardMatched[firstIndex] = false;
                        ImageView imageView = (ImageView) firstCard;
                        imageView.setImageResource(cardImages[cardValues[position]]);

                        // Kept disabled until the Runnable below enables it, so a third card
                        // cannot be turned during the one-second reveal.
                        gridView.setEnabled(false);
                        if (mediaPlayer != null) {
                            mediaPlayer.release(); // Stop the previous sound before starting the new one
                        }
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), cardSounds[cardValues[position]]);
                        mediaPlayer.start();
                        // After one second both cards show the dotted back again and the next turn
                        // can begin.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                secondCard.setImageResource(R.drawable.dotted2);
                                firstCard.setImageResource(R.drawable.dotted2);
                                // Reset the awaitingFirstCard flag to true and re-enable gridView
                                awaitingFirstCard = true;
                                gridView.setEnabled(true);
                            }
                        }, 1000);
                    }

                    // Runs after either outcome. Reading the score from the view means the
                    // one-point mismatch penalty, which only changes the view, is included in the
                    // next match's total.
                    scoreBeforeTurn = Integer.parseInt(scoreView.getText().toString()); // gets score prior to this turn

                    // Reflects the latest onTick value written to the timer view.
                    int remainingTimeNow = Integer.parseInt(timerView.getText().toString());

                    // Example: with 250 left, 100 / (300 - 250 + 100) * 100 is 66.66, cast down to
                    // 66, so a shown score of 10 becomes 76.
                    if (matchFound) {
                        // Less time taken (the limit less the seconds left) gives more points.
                        // After 300 s this adds 100/400*100 = 25, at once it adds 100.
                        score = scoreBeforeTurn + (int) (100.0f / (timeLimit / 1000 - remainingTimeNow + 100.0f) * 100);
                        scoreView.setText("" + score);
                        matchFound = false;
                        savedScore = score;
                        // Saved on each match, so the best score is kept even if the player leaves
                        // before winning.
                        saveHighScore(score);
                    } else if (mismatchFound) {
                        // Lowers only the displayed score; the score field keeps its value until
                        // the next match.
                        scoreView.setText((scoreBeforeTurn - 1) + "");
                        mismatchFound = false;
                    }
                }
            }
        });

        // Banner ad
        ViewGroup bannerContainer = findViewById(R.id.ad_view_container);
        // BannerAdManager is also paused, resumed and destroyed by the lifecycle methods below.
        BannerAdManager.showBanner(this, bannerContainer);
    }


    @Override
    public void onDestroy() {
        // Stops the timer however the activity ends, not only through the back button.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        BannerAdManager.destroyAdView(); // Destroy the ad view when the activity is destroyed
        if (mediaPlayer != null) {
            // Freed and cleared because the static field would otherwise keep this player past
            // this instance.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BannerAdManager.pauseAdView();
        if (mediaPlayer != null) {
            // A stopped player must be prepared again to play, but the next tap replaces it
            // anyway.
            mediaPlayer.stop(); // Stop the sound if the activity is paused
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.resumeAdView();
    }
}
