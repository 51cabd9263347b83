/*
 * Runs one timed round of a pairs memory game on a 28-cell grid. onCreate shuffles 14 value pairs
 * into cardValues, and the grid's click listener handles each tap as a first card or a second
 * card. Each tap reveals a picture and plays its sound; a matched pair is then hidden, and a
 * mismatched pair is flipped back after a second. The first accepted tap starts a CountdownTimer,
 * and each match is scored by parsing its displayed value back. Selection flags, matched flags and
 * score are fields shared by the listener, its delayed runnables and the lifecycle methods. The
 * round ends on the win screen when every cell is matched, or on the lost screen when the timer
 * finishes.
 */
package platform.tnts.tecvidogren.hafizaGame.Esre;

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

public class EsreLevel1 extends Activity {
    /**
     * Both views hold numbers as text, and the listener reads them back with Integer.parseInt, so
     * they must only ever show plain integers.
     */
    TextView timerText, scoreText;
    /**
     * timeLeft starts equal to totalTime and changes only in onTick.
     */
    int totalTime = 300000, timeLeft =300000;
    /**
     * Copy of score taken at each match and handed to saveHighScore.
     */
    int savedScore = 0;
    /**
     * Pixel size read from the _92ssp dimension in onCreate before the adapter is built; being
     * static, one value is shared by every instance.
     */
    public static int cardSize;
    /**
     * True while the next tap picks the first card of a pair. That tap clears it, and it is set
     * again after a match or when a mismatch flips back.
     */
    boolean awaitingFirstCard = true;
    /**
     * Set by the match branch and read, then cleared, by the scoring step at the end of the same
     * tap.
     */
    boolean matchFound;
    /**
     * The last card tapped; on a second tap it becomes previousCard, and the delayed runnables
     * read both fields.
     */
    ImageView currentCard = null;
    ImageView previousCard = null;
    /**
     * Ensures that only the first accepted first-card tap builds and starts gameTimer.
     */
    boolean timerStarted = false;
    boolean mismatchFound = false;
    CountdownTimer gameTimer;



    /**
     * Maps grid position to picture number. Each of 0..13 appears twice, so the 28 positions form
     * 14 pairs, and a value indexes both cardImages and cardSounds.
     */
    int[] cardValues = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,0,1,2,3,4,5,6,7,8,9,10,11,12,13};
    static  int[] cardImages = {R.drawable.esre1,R.drawable.esre2,R.drawable.esre3,R.drawable.esre4,R.drawable.esre5,
            R.drawable.esre6,R.drawable.esre7,R.drawable.esre8,R.drawable.esre9,R.drawable.esre10,
            R.drawable.esre11,R.drawable.esre12,R.drawable.esre13,R.drawable.esre14};
    static int[] cardSounds = {R.raw.esre1,R.raw.esre2,R.raw.esre3,R.raw.esre4,R.raw.esre5,R.raw.esre6
            ,R.raw.esre7,R.raw.esre8,R.raw.esre9,R.raw.esre10,R.raw.esre11,R.raw.esre12,R.raw.esre13,R.raw.esre14};
    /**
     * Boolean objects rather than boolean, so that Arrays.asList yields a 28-element list for the
     * contains(false) win check; a primitive array would turn into a one-element list holding the
     * array.
     */
    Boolean[] cardMatched = {false,false,false,false,false,false,false,false,
            false,false,false,false,false,false,false,false,
            false,false,false,false,false,false,false,false,
            false,false,false,false};

    /**
     * firstIndex is the grid position of the first card of the current pair, -1 until the first
     * tap sets it.
     */
    int firstIndex = -1, scoreBefore = 0, score = 0;
    /**
     * Static, so one player is shared by all instances; each tap releases it before creating the
     * next, so this field holds at most one clip.
     */
    static MediaPlayer soundPlayer;
    GridView gridView;

    /**
     * Keeps the best score per level in its own preferences file and key. A score not above the
     * stored value, which defaults to 0, writes nothing.
     */
    private void saveHighScore(int score) {
        SharedPreferences sharedPreferences = getSharedPreferences("HIGH_SCORE_esrelevel1", MODE_PRIVATE);
        int highScore = sharedPreferences.getInt("HIGH_SCORE_esrelevel1", 0);
        if (score > highScore) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("HIGH_SCORE_esrelevel1", score);
            editor.apply();
        }
    }

    @Override
    public void onBackPressed() {

        // The base call finishes this screen. The menu is then started with CLEAR_TOP, so if it is
        // already in the task the screens above it are closed.
        super.onBackPressed();
        Intent intent = new Intent(this, HafizaPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        // The timer exists from the first tap on, and is cancelled even before its first tick.
        if (gameTimer != null) {
            System.out.println(timeLeft + " " + totalTime + "timer");
            gameTimer.cancel();
        }
        startActivity(intent);

    }

    /**
     * Swaps each index in place with a position drawn from the whole array. Because it only swaps,
     * every value keeps its count, so the pairs stay intact.
     */
    public static void shuffle(int[] array) {
        Random random = new Random();
        for (int i = 0; i < array.length; i++) {
            int randomIndex = random.nextInt(array.length);
            int temp = array[randomIndex];
            array[randomIndex] = array[i];
            array[i] = temp;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elifbalevels);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        timerText = findViewById(R.id.timerTextView);
        scoreText = findViewById(R.id.scoreTextView);



        cardSize = (int)getResources().getDimension(R.dimen._92ssp);

        // Shuffled once, in onCreate before the adapter is set, so each new screen gets a fresh
        // layout.
        shuffle(cardValues);

        ImageAdapter ia = new ImageAdapter(this);

        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(ia);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A tap on an already matched cell while a first card is awaited reaches neither
                // branch and is ignored.
                if (awaitingFirstCard && !cardMatched[position]) {
                    System.out.println("FIRST PRESS");
                    awaitingFirstCard = false;
                    currentCard = (ImageView) view;
                    currentCard.setImageResource(cardImages[cardValues[position]]);

                    if (soundPlayer != null) {
                        soundPlayer.release();
                    }
                    // The sound comes from the same value as the picture just shown.
                    soundPlayer = MediaPlayer.create(getApplicationContext(), cardSounds[cardValues[position]]);
                    soundPlayer.start();
                    firstIndex = position;
                    if (!timerStarted) {
                        timerStarted = true;
                        // Built once with totalTime. onTick writes each value to timerText and
                        // timeLeft, and onFinish ends the round as a loss.
                        gameTimer = new CountdownTimer(totalTime) {

                            @Override
                            public void onTick(int second) {
                                timerText.setText(String.valueOf(second));
                                timeLeft = second;
                                System.out.println(timeLeft + "Timer");

                            }

                            @Override
                            public void onFinish() {
                                gridView.setEnabled(false);
                                gridView.setVisibility(View.INVISIBLE);
                                // The lost screen gets the score field as text, and this class
                                // under EXTRA_NEXT_ACTIVITY_CLASS; a Class is Serializable, so it
                                // fits putExtra.
                                Intent intent = new Intent(EsreLevel1.this, Hafiza_Lost.class);
                                getIntent();
                                intent.putExtra("getSkoreEndGame", String.valueOf(score));
                                intent.putExtra("EXTRA_NEXT_ACTIVITY_CLASS", EsreLevel1.class);
                                startActivity(intent);

                                super.onFinish();

                            }
                        };
                        gameTimer.start();
                    }

                } else if (!awaitingFirstCard) {
                    // The earlier card moves to previousCard before currentCard takes the tapped
                    // view.
                    previousCard = currentCard;
                    currentCard = (ImageView) view;
                    // Distinct ids reveal a repeat tap. When the same view is tapped twice, both
                    // fields point to it and the second setId wins, so the ids are equal and
                    // neither branch runs. awaitingFirstCard then stays false and the game keeps
                    // waiting for another card.
                    previousCard.setId(R.id.oldView);
                    currentCard.setId(R.id.currentView);
                    if (cardValues[firstIndex] == cardValues[position] && previousCard.getId() != currentCard.getId()) {
                        System.out.println("MATCH ed");
                        matchFound = true;
                        currentCard.setImageResource(cardImages[cardValues[position]]);
                        if (soundPlayer != null) {
                            soundPlayer.release(); // Stop the currently playing sound
                        }
                        soundPlayer = MediaPlayer.create(getApplicationContext(), cardSounds[cardValues[position]]);
                        soundPlayer.start();

                        Toast.makeText(EsreLevel1.this, "Match!", Toast.LENGTH_LONG).show();
                        // Both positions are marked before the win check below scans the array.
                        cardMatched[position] = cardMatched[firstIndex] = true;
                        // The runnable reads currentCard and previousCard when it runs 50 ms
                        // later, not when it is posted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                currentCard.setVisibility(View.GONE);
                                previousCard.setVisibility(View.GONE);
                            }
                        }, 50);
                        // Disabled at once, while the 50 ms hide is still pending.
                        currentCard.setEnabled(false);
                        previousCard.setEnabled(false);
                        Toast.makeText(EsreLevel1.this, "✔", Toast.LENGTH_LONG).show();
                        awaitingFirstCard = true;
                        // Runs only once all 28 flags are true. The countdown is cancelled before
                        // the 1 s wait that precedes the win screen.
                        if (!Arrays.asList(cardMatched).contains(false)) {
                            gameTimer.cancel();
                            Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    gridView.setEnabled(false);
                                    gridView.setVisibility(View.INVISIBLE);
                                    Intent intent = new Intent(EsreLevel1.this, Hafiza_win.class);
                                    intent.putExtra("getSkoreEndGame", String.valueOf(score));
                                    soundPlayer.seekTo(0);
                                    if (soundPlayer != null && soundPlayer.isPlaying()) {
                                        soundPlayer.reset(); // Stop the currently playing sound
                                    }
                                    startActivity(intent);
                                }
                            };
                            handler.postDelayed(runnable, 1000L);
                        }
                    } else if (cardValues[firstIndex] != cardValues[position]) {
                        System.out.println("MISMATCH");
                        // The second card's picture is shown and the grid is disabled, so no third
                        // card can be turned during the 1 s reveal.
                        mismatchFound = true;
                        cardMatched[firstIndex] = false;
                        currentCard.setImageResource(cardImages[cardValues[position]]);
                        gridView.setEnabled(false);
                        if (soundPlayer != null) {
                            soundPlayer.release(); // Stop the currently playing sound
                        }
                        soundPlayer = MediaPlayer.create(getApplicationContext(), cardSounds[cardValues[position]]);
                        soundPlayer.start();
                        Handler handlerMismatch = new Handler();
                        // After 1 s both cards return to the dotted2 face and taps are accepted
                        // again; the disabled grid kept previousCard and currentCard unchanged
                        // meanwhile.
                        Runnable runnableMismatch = new Runnable() {
                            @Override
                            public void run() {

                                previousCard.setImageResource(R.drawable.dotted2);
                                currentCard.setImageResource(R.drawable.dotted2);
                                awaitingFirstCard = true;
                                gridView.setEnabled(true);

                            }

                        };
                        handlerMismatch.postDelayed(runnableMismatch, 1000L);

                    }//end mismatch

                    // The running total comes from the display, not the score field, so it
                    // includes earlier mismatch penalties.
                    scoreBefore = Integer.parseInt(scoreText.getText().toString());
                    // The last value onTick wrote; it must parse as an integer.
                    int remainingTime = Integer.parseInt(timerText.getText().toString());
                    String scoreString;
                    if (matchFound) {
                        // Scored on the time taken, the limit less remainingTime: 200 s taken
                        // gives (100 / 300) * 100 = 33.3, truncated to 33; 0 s gives 100. The
                        // score field changes only here.
                        score = scoreBefore + (int) ((100 / ((100f + totalTime / 1000 - remainingTime) )) * 100);
                        scoreText.setText(score + "");
                        matchFound = false;
                        savedScore = score;
                        // Save high score to SharedPreferences
                        saveHighScore(savedScore);
                    } else if (mismatchFound){
                        // A mismatch costs one point on the display only; from 0 it shows -1,
                        // which the next parse reads back. The score field sent to the end screens
                        // is not changed here.
                        scoreString = scoreBefore - 1 + "";
                        scoreText.setText(scoreString);
                        mismatchFound = false;
                    }
                }
            }//end onItemClick
        });

        BannerAdManager.showBanner(this, (ViewGroup) findViewById(R.id.ad_view_container));


    }



    @Override
    public void onDestroy() {

        // gameTimer stays null if no first card was ever accepted.
        if (gameTimer != null) {
            gameTimer.cancel();
        }
        BannerAdManager.destroyAdView();
        super.onDestroy();
    }


    @Override
    protected void onPause(){

        super.onPause();
        BannerAdManager.pauseAdView();

        // After stop(), the next tap releases this player and creates a new
        // player.
        if (soundPlayer != null) {
            soundPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with pauseAdView in onPause and destroyAdView in onDestroy.
        BannerAdManager.resumeAdView();
    }
}
