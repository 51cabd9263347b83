/*
 * Runs a timed memory game over 28 face-down cards in a grid, with 14 letter images each appearing
 * twice. onCreate shuffles the value array, so each grid position maps to a card value that picks
 * both the image and its sound. Taps alternate between a first pick and a second pick, tracked by
 * awaitingFirst, firstPosition and the two ImageView fields, and the first tap of the game also
 * starts the countdown. A match hides both cards, marks them in matchedCards and adds a time-based
 * score, while a mismatch flips both back after a second and takes one point off the shown score.
 * Clearing every card opens the win screen, the countdown running out opens the lost screen, and
 * both receive the score as a string.
 */
package platform.tnts.tecvidogren.hafizaGame.Elifba;

import android.app.Activity;
import android.content.Context;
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

public class ElifbaLevel2 extends Activity {
    static GridView gridView;
    public static int cardSize;
    /**
     * Shared player for the letter sounds; each reveal releases the previous player before
     * creating a new one, and onPause stops it.
     */
    static MediaPlayer player;
    /**
     * Indexed by card value 0 to 13, in step with cardSounds, so entry k of each array belongs to
     * the same letter.
     */
    static int [] cardImages = {
            R.drawable.elif15,
            R.drawable.elif16,
            R.drawable.elif17,
            R.drawable.elif18,
            R.drawable.elif19,
            R.drawable.elif20,
            R.drawable.elif21,
            R.drawable.elif22,
            R.drawable.elif23,
            R.drawable.elif24,
            R.drawable.elif25,
            R.drawable.elif26,
            R.drawable.elif27,
            R.drawable.elif28};
    static int [] cardSounds = {
            R.raw.elif15,
            R.raw.elif16,
            R.raw.elif17,
            R.raw.elif18,
            R.raw.elif19,
            R.raw.elif20,
            R.raw.elif21,
            R.raw.elif22,
            R.raw.elif23,
            R.raw.elif24,
            R.raw.elif25,
            R.raw.elif26,
            R.raw.elif27,
            R.raw.elif28,
    };
    CountdownTimer timer;
    TextView timerView;
    TextView scoreView;
    /**
     * 60 * 5000 is 300,000 ms, which is 300 s; the score formula divides it by 1000 to get the
     * limit in seconds.
     */
    int timerMillis = 60 * 5000;
    int remainingMillis = timerMillis;
    int savedScore = 0;
    /**
     * awaitingFirst is true when the next tap is a first pick; matched and mismatched carry the
     * outcome of a second pick down to the scoring block, which resets them.
     */
    boolean awaitingFirst =true, matched, timerStarted = false, mismatched=false;
    /**
     * firstCard is the most recently tapped card; on a second pick the earlier card moves into
     * secondCard.
     */
    ImageView firstCard = null, secondCard = null;
    /**
     * Each value 0 to 13 appears twice, once per card of a pair; after shuffle, position p in the
     * grid shows the letter cardValues[p].
     */
    int[] cardValues = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 0,1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,12,13
    };

    //Used to store if a card has been matched or not.
    Boolean[] matchedCards = new Boolean[]{
            false, false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false, false
    };

    /**
     * firstPosition holds the grid position of the pending first pick, and is -1 before any pick.
     */
    int firstPosition = -1, baseScore = 0, score = 0;
    /**
     * Uses the same string as the preferences file name and the key, and writes only when the new
     * score beats the stored one, so the stored value never decreases.
     */
    private void saveHighScore(int score) {
        SharedPreferences myPrefs = this.getSharedPreferences("HIGH_SCORE_eliflevel2", Context.MODE_PRIVATE);
        int highscore = myPrefs.getInt("HIGH_SCORE_eliflevel2", 0);
        if (score > highscore){
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("HIGH_SCORE_eliflevel2", score);
            editor.apply();
        }
    }
    /**
     * Each pass swaps x[i] with the element at a random index anywhere in the array, so values are
     * only reordered and every pair stays complete; y serves only as the temporary slot of each
     * swap.
     */
    public static void shuffle(int[] x) {

        Random rand = new Random();
        //create a secondary array of equal size
        int[] y = new int[x.length];
        int r;

        for (int i=0; i<y.length; i++)
        {
            r=rand.nextInt(y.length);

            // swap the current element with a randomly chosen one
            y[r]=x[i];
            x[i]=x[r];
            x[r]= y[r];
        }

    }
    @Override
    public void onBackPressed() {
        // Returns to HafizaPage; CLEAR_TOP drops the activities above it if it is already in the
        // stack.
        Intent intent = new Intent(ElifbaLevel2.this, HafizaPage.class);
        // Define what activity will be launched next
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The timer exists from the first tap on, and is cancelled even before its first tick.
        if (timer != null) {
            System.out.println(remainingMillis + " " + timerMillis + "timer");
            timer.cancel();
        }
        startActivity(intent);
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elifbalevels);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        timerView = findViewById(R.id.timerTextView);
        scoreView = findViewById(R.id.scoreTextView);
        // Card size in pixels, read from a dimension resource and kept public static, so it can be
        // read without an instance.
        cardSize = (int)getResources().getDimension(R.dimen._92ssp);
        // The shuffle runs once per activity creation, so each new game gets a new card layout.
        shuffle(cardValues);
        ImageAdapter imageAdapter = new ImageAdapter(ElifbaLevel2.this);
        gridView =  findViewById(R.id.gridView);
        gridView.setAdapter(imageAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {
                // A first pick is accepted only on a card that is not yet matched; a tap on a
                // matched card while awaiting a first pick falls to the else branch and does
                // nothing there.
                if(awaitingFirst&&!(matchedCards[position])){
                    System.out.println("FIRST PRESS");
                    awaitingFirst = false;
                    firstCard = (ImageView) v;
                    firstCard.setImageResource(cardImages[cardValues[position]]);
                    // Releasing the old player before creating another keeps only one sound
                    // playing at a time.
                    if (player != null) {
                        player.release();
                    }
                    player = MediaPlayer.create(getApplicationContext(), cardSounds[cardValues[position]]);
                    player.start();
                    firstPosition = position;
                    // The countdown starts on the first tap of the game, not when the screen
                    // opens, and is never started again in this activity.
                    if(!timerStarted) {
                        timerStarted = true;
                        timer = new CountdownTimer(timerMillis) {
                            @Override
                            public void onTick(int seconds) {
                                timerView.setText(String.valueOf(seconds));
                                remainingMillis = seconds;
                                System.out.println(remainingMillis + "Timer");
                            }


                            @Override
                            public void onFinish() {

                                // Time is up: the grid is disabled and hidden so that no more
                                // picks can be made before the lost screen opens.
                                gridView.setEnabled(false);
                                gridView.setVisibility(View.INVISIBLE);

                                Intent intent = new Intent(ElifbaLevel2.this, Hafiza_Lost.class);

                                getIntent();
                                String getSkoreEndGame = String.valueOf(score);
                                intent.putExtra("getSkoreEndGame", getSkoreEndGame);
                                // The lost screen is told which level to launch again, namely this
                                // class; the win screen below gets no such extra.
                                intent.putExtra("EXTRA_NEXT_ACTIVITY_CLASS", ElifbaLevel2.class);

                                startActivity(intent);
                                super.onFinish();

                            }

                        };
                        timer.start();
                    }
                }
                else {
                    if (!awaitingFirst) {
                        secondCard = firstCard;
                        firstCard = (ImageView) v;
                        // If the same card is tapped twice, both fields hold one view and both
                        // setId calls hit it, so the ids end up equal and the id test below
                        // rejects the pair. Example: tapping position 4 twice gives equal values
                        // and equal ids, so neither branch runs and the pick stays open.
                        secondCard.setId(R.id.oldView);
                        firstCard.setId(R.id.currentView);
                        if ((cardValues[firstPosition] == cardValues[position]) && !(secondCard.getId() == firstCard.getId())) {
                            System.out.println("MATCH ed");
                            matched = true;
                            firstCard.setImageResource(cardImages[cardValues[position]]);
                            if (player != null) {
                                player.release();
                            }
                            player = MediaPlayer.create(getApplicationContext(), cardSounds[cardValues[position]]);
                            player.start();
                            Toast.makeText(ElifbaLevel2.this, "Match!", Toast.LENGTH_LONG).show();
                            // Both positions are marked, so neither can be taken as a first pick
                            // again and the win check below can count them.
                            matchedCards[position] = true;
                            matchedCards[firstPosition] = true;

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    firstCard.setVisibility(View.GONE);
                                    secondCard.setVisibility(View.GONE);
                                }
                            }, 50);

                            firstCard.setEnabled(false);
                            secondCard.setEnabled(false);
                            Toast.makeText(ElifbaLevel2.this, "\u2714", Toast.LENGTH_LONG).show();
                            // The pair is settled at once, so the next tap is a first pick without
                            // waiting for the delayed hide.
                            awaitingFirst = true;
                            // contains(false) on the list view of the Boolean array is true while
                            // any card is unmatched; once all 28 are marked, the timer is
                            // cancelled and the win screen opens one second later.
                            if (!Arrays.asList(matchedCards).contains(false)) {
                                timer.cancel();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        gridView.setEnabled(false);
                                        gridView.setVisibility(View.INVISIBLE);

                                        Intent intent = new Intent(ElifbaLevel2.this, Hafiza_win.class);

                                        String getSkoreEndGame = String.valueOf(score);
                                        intent.putExtra("getSkoreEndGame", getSkoreEndGame);
                                        player.seekTo(0);

                                        if (player != null && player.isPlaying()) {
                                            player.reset();
                                        }
                                        startActivity(intent);
                                    }
                                }, 1000);


                            }
                        } else if (cardValues[firstPosition] != cardValues[position]) {
                            // The values differ: the second card is shown with its sound, and then
                            // both go back to the face-down image after one second.
                            System.out.println("MISMATCH");
                            mismatched = true;
                            matchedCards[firstPosition] = false;
                            firstCard.setImageResource(cardImages[cardValues[position]]);
                            // Disabling the grid for that second blocks further picks while two
                            // cards are face up; the delayed task turns it back on and reopens the
                            // first pick.
                            gridView.setEnabled(false);
                            if (player != null) {
                                player.release();
                            }
                            player = MediaPlayer.create(getApplicationContext(), cardSounds[cardValues[position]]);
                            player.start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    secondCard.setImageResource(R.drawable.dotted2);
                                    firstCard.setImageResource(R.drawable.dotted2);
                                    awaitingFirst = true;
                                    gridView.setEnabled(true);
                                }
                            }, 1000);
                        }
                        // Both texts must parse as integers or parseInt throws; the base comes
                        // from the shown score, so penalties shown on screen carry into the next
                        // match's total.
                        baseScore = Integer.parseInt(scoreView.getText().toString());
                        int current_score = Integer.parseInt(timerView.getText().toString());
                        if (matched) {
                            // Fewer points the more time taken, the limit less the timer text: 0 s
                            // adds 100, 50 s adds 66 (100/150*100 = 66.67, truncated), 300 s adds 25.
                            score = baseScore + (int) (100 / ((timerMillis / 1000 - current_score + 100f)) * 100);
                            scoreView.setText(score + "");
                            matched = false;
                            savedScore = score;
                            // Every match checks the running score against the stored high score.
                            saveHighScore(savedScore);
                        } else if (mismatched) {
                            // A mismatch only lowers the displayed number by one; the score field
                            // keeps its value.
                            scoreView.setText((baseScore - 1) + "");
                            mismatched = false;
                        }

                    }}


            }

        });
        // The banner follows this activity's lifecycle: it is shown here, then paused, resumed and
        // destroyed in the callbacks below.
        BannerAdManager.showBanner(this, (ViewGroup) findViewById(R.id.ad_view_container));
    }

    @Override
    public void onDestroy() {
        // The timer stays null until the first tap, which is why the check is needed.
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
        // The static player can still exist from an earlier tap; stopping it halts any sound when
        // the screen leaves the foreground.
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.resumeAdView();
    }

}
