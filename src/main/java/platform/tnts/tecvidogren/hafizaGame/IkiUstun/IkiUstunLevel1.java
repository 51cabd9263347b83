/*
 * Runs a timed memory game of 28 face-down cards holding 14 pairs, each pair tied to one image and
 * one sound by its value. onCreate shuffles the values, fills the grid and sets a click listener
 * that alternates between a first and a second flip, tracked by awaitingFirstCard and firstIndex.
 * The first flip starts a countdown whose end opens the lost screen, while finding every pair
 * cancels it and opens the win screen. Each match adds time-based points and may store a new high
 * score, each mismatch shows one point less, and the single static media player is released before
 * each new sound and at destroy.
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

public class IkiUstunLevel1 extends Activity {
    /**
     * Set from a dimension resource in onCreate before the adapter is built; public and static so
     * code outside this activity can read it.
     */
    public static int cellSize;
    /**
     * Static, so it outlives one activity instance; onDestroy releases and nulls it so later null
     * checks skip a released player.
     */
    static MediaPlayer mediaPlayer;
    /**
     * Indexed by card value 0 to 13; entry i here and entry i of soundIds belong to the same pair.
     */
    static int[] imageIds = {
            R.drawable.ikiustun1, R.drawable.ikiustun2, R.drawable.ikiustun3,
            R.drawable.ikiustun4, R.drawable.ikiustun5, R.drawable.ikiustun6,
            R.drawable.ikiustun7, R.drawable.ikiustun8, R.drawable.ikiustun9,
            R.drawable.ikiustun10, R.drawable.ikiustun11, R.drawable.ikiustun12,
            R.drawable.ikiustun13, R.drawable.ikiustun14};
    static int[] soundIds = {
            R.raw.ikiustun1, R.raw.ikiustun2, R.raw.ikiustun3,
            R.raw.ikiustun4, R.raw.ikiustun5, R.raw.ikiustun6,
            R.raw.ikiustun7, R.raw.ikiustun8, R.raw.ikiustun9,
            R.raw.ikiustun10, R.raw.ikiustun11, R.raw.ikiustun12,
            R.raw.ikiustun13, R.raw.ikiustun14};
    GridView gridView;
    boolean matchFound;
    CountdownTimer countDownTimer;
    TextView timerView;
    TextView scoreView;
    int initialTime = 300000;
    int remainingTime = 300000;
    int savedScore = 0;
    /**
     * True while the next tap counts as a first flip; a first flip sets it false, and a match or
     * the delayed flip-back after a mismatch sets it true again.
     */
    boolean awaitingFirstCard = true;
    ImageView firstCard = null;
    ImageView secondCard = null;
    boolean timerStarted = false;
    boolean mismatchFound = false;
    /**
     * Each value 0 to 13 appears exactly twice; after shuffling, index equals grid position, so
     * position p shows imageIds[cardValues[p]].
     */
    int[] cardValues = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13
    };
    /**
     * Boxed Boolean rather than boolean, so Arrays.asList yields a 28-element list and
     * contains(false) tells whether any card is still open; a primitive array would be wrapped as
     * a single element.
     */
    Boolean[] matchedCards = {false, false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Grid position of the pending first flip, read by the second tap to compare values; -1 only
     * before the first tap.
     */
    int firstIndex = -1;
    /**
     * Parsed from the score view on each second flip, so it includes mismatch penalties that were
     * only written to the view.
     */
    int scoreBeforeRound = 0;
    int score = 0;

    //Save Max Score
    private void saveHighScore(int score) {
        // The preferences file and the key share one name; a missing key reads as 0, so any
        // positive score is stored the first time.
        SharedPreferences preferences =  getSharedPreferences(
                "HIGH_SCORE_ikiustunlevel1",
                MODE_PRIVATE
        );

        int currentHighScore = preferences.getInt("HIGH_SCORE_ikiustunlevel1", 0);
        if (score > currentHighScore) {
            // record the new high score
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("HIGH_SCORE_ikiustunlevel1", score);
            editor.apply();
        }
    }

    //Shuffle
    public static void shuffle(int[] cardValues) {
        // Step i swaps position i with a random index from 0 to i inclusive, so step 0 never moves
        // anything and the array keeps exactly two of each value.
        Random randomValue = new Random();
        for (int i = 0; i < cardValues.length; i++) {
            int randomIndexToSwap = randomValue.nextInt(i + 1);
            int temp = cardValues[randomIndexToSwap];
            cardValues[randomIndexToSwap] = cardValues[i];
            cardValues[i] = temp;
        }
    }

    //Back Button Pressed
    @Override
    public void onBackPressed() {

        // With CLEAR_TOP, if a HafizaPage is already in the task, the activities above it are
        // closed instead of another copy being stacked.
        Intent lifeChoice = new Intent(this, HafizaPage.class);
        lifeChoice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        lifeChoice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The timer exists from the first tap on, and is cancelled even before its first tick.
        if (countDownTimer != null) {
            //Timer has started
            System.out.println(remainingTime + " " + initialTime + "timer");
            countDownTimer.cancel();
        }

        startActivity(lifeChoice);
        // Finishes this activity after the menu is started, which leads to onDestroy and its
        // cleanup.
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.elifbalevels);

        //Full Screen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        //Access timer and score view
        timerView = findViewById(R.id.timerTextView);
        scoreView = findViewById(R.id.scoreTextView);

        //Card size depends on the device
        cellSize = (int) getResources().getDimension(R.dimen._92ssp);
        // Shuffles this instance's own array in place, so each new activity deals a fresh layout.
        shuffle(cardValues);
        ImageAdapter adapter = new ImageAdapter(this);
        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(adapter);

        //Game Starts Here
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap on an already matched position does nothing here, and while
                // awaitingFirstCard is false the tap falls to the second-flip branch.
                if (awaitingFirstCard && !matchedCards[position]){
                    System.out.println("FIRST PRESS");
                    awaitingFirstCard = false;
                    firstCard = (ImageView) view;
                    firstCard.setImageResource(
                            imageIds[cardValues[position]]);

                    // The player is static and shared across flips. The previous one is released
                    // before a new one replaces it.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }

                    mediaPlayer = MediaPlayer.create(getApplicationContext(), soundIds[cardValues[position]]);
                    mediaPlayer.start();
                    firstIndex = position;

                    // The countdown starts on the first flip, not when the screen opens, and
                    // timerStarted keeps later first flips from starting a second one.
                    if (!timerStarted) {
                        timerStarted = true;

                        countDownTimer = new CountdownTimer(initialTime) {
                            @Override
                            public void onTick(int millisUntilFinished) {
                                timerView.setText(String.valueOf(millisUntilFinished));
                                remainingTime = millisUntilFinished;
                                System.out.println(remainingTime+"Timer");
                            }
                            @Override
                            public void onFinish() {
                                // Hiding and disabling the grid keeps flips from happening behind
                                // the lost screen; the extra carries the score text as shown,
                                // penalties included.
                                gridView.setEnabled(false);
                                gridView.setVisibility(View.INVISIBLE);
                                Intent congratulation = new Intent(IkiUstunLevel1.this, Hafiza_Lost.class);
                                getIntent();
                                congratulation.putExtra("getSkoreEndGame",scoreView.getText().toString());
                                congratulation.putExtra("EXTRA_NEXT_ACTIVITY_CLASS", IkiUstunLevel1.class);
                                startActivity(congratulation);

                                super.onFinish();
                            }
                        };
                        countDownTimer.start();
                    }
                }else if (!awaitingFirstCard){
                    // The older flip moves to secondCard and the tapped view becomes firstCard,
                    // while firstIndex still points at the older position.
                    secondCard = firstCard;
                    firstCard = (ImageView) view;
                    // If the same card is tapped twice, both fields hold one view, so the second
                    // setId overwrites the first and the ids compare equal; the match test fails,
                    // the equal values make the mismatch test fail too, and the game keeps waiting
                    // for a different card.
                    secondCard.setId(R.id.oldView);
                    firstCard.setId(R.id.currentView);
                    if(cardValues[firstIndex] == cardValues[position] && secondCard.getId() != firstCard.getId()){
                        System.out.println("MATCH ed");
                        matchFound = true;

                        firstCard.setImageResource(imageIds[cardValues[position]]);
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), soundIds[cardValues[position]]);
                        mediaPlayer.start();
                        Toast.makeText(IkiUstunLevel1.this, "Match!", Toast.LENGTH_LONG).show();
                        // Both positions are marked before the completion check below, so the last
                        // pair counts.
                        matchedCards[position] = matchedCards[firstIndex] = true;
                        // The runnable reads firstCard and secondCard when it runs, 50 ms later,
                        // not when it is posted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                firstCard.setVisibility(View.GONE);
                                secondCard.setVisibility(View.GONE);
                            }
                        },50);

                        firstCard.setEnabled(false);
                        secondCard.setEnabled(false);

                        Toast.makeText(IkiUstunLevel1.this, "✔", Toast.LENGTH_LONG).show();
                        awaitingFirstCard = true;
                        // With no false left every pair is found; the win screen opens a second
                        // later, so the points added further down in this same tap are already in
                        // score when its extra is built.
                        if (!Arrays.asList(matchedCards).contains(false)) {
                            countDownTimer.cancel();

                            new Handler().postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            gridView.setEnabled(false);
                                            gridView.setVisibility(View.INVISIBLE);

                                            Intent intent = new Intent(IkiUstunLevel1.this, Hafiza_win.class);//onWin
                                            intent.putExtra("getSkoreEndGame",  String.valueOf(score));
                                            mediaPlayer.seekTo(0);
                                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                                mediaPlayer.reset();
                                            }
                                            startActivity(intent);
                                        }
                                    },1000);
                        }
                    }else if (cardValues[firstIndex] != cardValues[position]){
                        System.out.println("MISMATCH");
                        mismatchFound = true;
                        matchedCards[firstIndex] = false;
                        firstCard.setImageResource(imageIds[cardValues[position]]);
                        // The grid stays disabled until the flip-back runnable re-enables it, so
                        // no third card can be turned while the two mismatched ones show.
                        gridView.setEnabled(false);

                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), soundIds[cardValues[position]]);
                        mediaPlayer.start();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                secondCard.setImageResource(R.drawable.dotted2);
                                firstCard.setImageResource(R.drawable.dotted2);
                                awaitingFirstCard = true;
                                gridView.setEnabled(true);
                            }
                        },1000);
                    }

                    // Integer.parseInt throws NumberFormatException unless both views hold plain
                    // integers; the score view text, not the score field, is the running total.
                    scoreBeforeRound = Integer.parseInt(scoreView.getText().toString());
                    int timeRemaining = Integer.parseInt(timerView.getText().toString());

                    if (matchFound == true){
                        // Points fall as the time taken (the limit less the seconds left) rises,
                        // and the cast truncates: 10 s taken gives 10000 / 110 = 90.9, so 90.
                        int points = (int) (((100.0f / (initialTime / 1000 - timeRemaining + 100.0f)) * (float) 100));
                        score = scoreBeforeRound + points;
                        scoreView.setText(score + "");
                        matchFound = false;
                        savedScore = score;

                        // Runs on every match, so the stored high score follows the running total
                        // as it grows, not only the final one.
                        IkiUstunLevel1.this.saveHighScore(savedScore);
                    }
                    else if(mismatchFound == true){
                        int points = -1;
                        // Only the view changes; the next match reads the lowered text through
                        // scoreBeforeRound, and nothing stops the total going below zero.
                        scoreView.setText((scoreBeforeRound + points) +"");
                        mismatchFound = false;
                    }
                }
            }
        });

        ViewGroup adContainer = (ViewGroup) findViewById(R.id.ad_view_container);
        BannerAdManager.showBanner(this, adContainer);
    }

    @Override
    public void onDestroy() {
        // Null if no card was ever flipped, since the timer is created on the first flip.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        BannerAdManager.destroyAdView();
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
        if (mediaPlayer != null){
            // stop keeps the player object for onDestroy to release; the next flip releases it
            // anyway before creating a new one.
            mediaPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.resumeAdView();
    }
}
