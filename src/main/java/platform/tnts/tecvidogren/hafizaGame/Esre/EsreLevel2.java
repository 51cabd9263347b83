/*
 * Plays the second level of the same pairs memory game with its own 14 pictures and sounds, on a
 * 28-cell grid whose positions are shuffled in onCreate. Each tap on the grid goes through one
 * click listener: a first tap reveals a card and starts the countdown on the first round, and a
 * second tap either hides a matched pair or flips a mismatched pair back after a second. Match
 * scores come from the timer value shown on screen, penalties from the score display, and the best
 * score is kept in preferences. Flags, card references and score are fields shared by the
 * listener, its delayed runnables and the lifecycle methods. Winning opens the win screen after
 * every cell is matched; the timer finishing opens the lost screen.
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

public class EsreLevel2 extends Activity {
    /**
     * Both views show numbers as text and are parsed back with Integer.parseInt, so they must only
     * hold plain integers.
     */
    TextView timerText, scoreText;
    /**
     * timeLeft changes only in onTick. Until the first tick it equals totalTime.
     */
    int totalTime = 300000, timeLeft =300000;
    /**
     * Snapshot of score passed to saveHighScore after each match.
     */
    int savedScore = 0;
    /**
     * Starts at 0 and changes only on a match; this is the value the end screens receive.
     */
    int score;
    /**
     * Pixel size read from the _92ssp dimension before the adapter is created; static, so shared
     * across instances.
     */
    public static int cardSize;
    /**
     * True while the next tap chooses the first card of a pair. Cleared by that tap, it is set
     * again after a match or when a mismatch is turned back.
     */
    boolean awaitingFirstCard = true;
    /**
     * Raised in the match branch and consumed by the scoring step at the end of the same tap.
     */
    boolean matchFound;
    /**
     * Most recent card tapped; the second tap shifts it into previousCard, and the delayed
     * runnables read both fields.
     */
    ImageView currentCard = null;
    ImageView previousCard = null;
    /**
     * Makes only the first accepted first-card tap create and start gameTimer.
     */
    boolean timerStarted = false;
    boolean mismatchFound = false;
    CountdownTimer gameTimer;



    /**
     * Grid position to picture number. Values 0..13 each occur twice, making 14 pairs over 28
     * positions, and a value selects both the image and the sound.
     */
    int[] cardValues = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,0,1,2,3,4,5,6,7,8,9,10,11,12,13};
    static int[] cardImages = {R.drawable.esre15, R.drawable.esre16, R.drawable.esre17, R.drawable.esre18, R.drawable.esre19,
            R.drawable.esre20, R.drawable.esre21, R.drawable.esre22, R.drawable.esre23, R.drawable.esre24,
            R.drawable.esre25, R.drawable.esre26, R.drawable.esre27, R.drawable.esre28};
    static int[] cardSounds = {R.raw.esre15, R.raw.esre16, R.raw.esre17, R.raw.esre18, R.raw.esre19, R.raw.esre20, R.raw.esre21,
            R.raw.esre22, R.raw.esre23, R.raw.esre24, R.raw.esre25, R.raw.esre26, R.raw.esre27, R.raw.esre28};


    /**
     * An array of Boolean objects, so that Arrays.asList gives a 28-element list that
     * contains(false) can search; a boolean[] would become a single-element list.
     */
    Boolean[] cardMatched = {false,false,false,false,false,false,false,false,
            false,false,false,false,false,false,false,false,
            false,false,false,false,false,false,false,false,
            false,false,false,false};

    /**
     * firstIndex is the position of the pair's first card, -1 before any tap.
     */
    int firstIndex = -1, scoreBefore = 0;
    /**
     * One player shared through a static field; each tap releases the old one before creating a
     * new one.
     */
    static MediaPlayer soundPlayer;
    /**
     * Static, so the grid reference is shared by all instances and replaced by each onCreate.
     */
    static GridView gridView;

    /**
     * Stores the level's best score in its own preferences file and key. The stored value defaults
     * to 0, so only a higher positive score is saved.
     */
    private void saveHighScore(int score) {
        SharedPreferences sharedPreferences = getSharedPreferences("HIGH_SCORE_esrelevel2", MODE_PRIVATE);
        int highScore = sharedPreferences.getInt("HIGH_SCORE_esrelevel2", 0);
        if (score > highScore) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("HIGH_SCORE_esrelevel2", score);
            editor.apply();
        }
    }
    @Override
    public void onBackPressed() {
        // The menu is started with CLEAR_TOP and NEW_TASK before the base call finishes this
        // screen.
        Intent intent = new Intent(this, HafizaPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        // The timer exists from the first tap on, and is cancelled even before its first tick.
        if (gameTimer != null) {
            System.out.println(timeLeft + " " + totalTime + "timer");
            gameTimer.cancel();
        }
        startActivity(intent);
        super.onBackPressed();

    }

    /**
     * Swaps each index in place with one drawn from the full range. Only swaps happen, so each
     * value still occurs twice and the pairs survive.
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

        // Shuffled once per onCreate, before the adapter is attached.
        shuffle(cardValues);

        ImageAdapter ia = new ImageAdapter(this);

        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(ia);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A tap on a matched cell while awaiting a first card falls through both branches
                // and does nothing.
                if (awaitingFirstCard && !cardMatched[position]) {
                    System.out.println("FIRST PRESS");
                    awaitingFirstCard = false;
                    currentCard = (ImageView) view;
                    currentCard.setImageResource(cardImages[cardValues[position]]);

                    if (soundPlayer != null) {
                        soundPlayer.release();
                    }
                    // The clip belongs to the same value as the picture just shown.
                    soundPlayer = MediaPlayer.create(getApplicationContext(), cardSounds[cardValues[position]]);
                    soundPlayer.start();
                    firstIndex = position;
                    if (!timerStarted) {
                        timerStarted = true;
                        // onTick writes each value to timerText and timeLeft; onFinish ends the
                        // round as a loss.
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
                                // The lost screen receives the score field as text, plus this
                                // class as a Serializable extra under EXTRA_NEXT_ACTIVITY_CLASS.
                                Intent intent = new Intent(EsreLevel2.this, Hafiza_Lost.class);
                                getIntent();
                                intent.putExtra("getSkoreEndGame", String.valueOf(score));
                                intent.putExtra("EXTRA_NEXT_ACTIVITY_CLASS", EsreLevel2.class);
                                startActivity(intent);

                                super.onFinish();

                            }
                        };
                        gameTimer.start();
                    }

                } else if (!awaitingFirstCard) {
                    // Shift the earlier card into previousCard before recording the new one.
                    previousCard = currentCard;
                    currentCard = (ImageView) view;
                    // A repeat tap on one view makes both fields the same view, so the second
                    // setId overwrites the first and the ids match. Neither branch then runs, and
                    // the game stays waiting for a second, different card.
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

                        Toast.makeText(EsreLevel2.this, "Match!", Toast.LENGTH_LONG).show();
                        // Both positions are flagged before the completion check scans the array.
                        cardMatched[position] = cardMatched[firstIndex] = true;
                        // Hides the pair after 50 ms. The cards are captured when the runnable is
                        // posted.
                        final ImageView matchedCurrent = currentCard, matchedPrevious = previousCard;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                matchedCurrent.setVisibility(View.GONE);
                                matchedPrevious.setVisibility(View.GONE);
                            }
                        }, 50);
                        // Disabled immediately, while the 50 ms hide is still pending.
                        currentCard.setEnabled(false);
                        previousCard.setEnabled(false);
                        Toast.makeText(EsreLevel2.this, "✔", Toast.LENGTH_LONG).show();
                        awaitingFirstCard = true;
                        // True only when all 28 flags are set. The countdown is cancelled before
                        // the 1 s delay that leads to the win screen.
                        if (!Arrays.asList(cardMatched).contains(false)) {
                            gameTimer.cancel();
                            Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    gridView.setEnabled(false);
                                    gridView.setVisibility(View.INVISIBLE);
                                    Intent intent = new Intent(EsreLevel2.this, Hafiza_win.class);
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
                        // The grid is disabled after the second card is revealed, so no further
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
                        // After 1 s both cards show dotted2 again and taps resume; while the grid
                        // was disabled, no tap could move previousCard or currentCard.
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

                    // The base for this tap comes from the display, so earlier penalties are
                    // counted.
                    scoreBefore = Integer.parseInt(scoreText.getText().toString());
                    // The value onTick wrote last, which must parse as an integer.
                    int remainingTime = Integer.parseInt(timerText.getText().toString());
                    String scoreString;
                    if (matchFound) {
                        // Scored on the time taken, the limit less remainingTime: 200 s taken
                        // gives (100 / 300) * 100 = 33.3, so 33 points; 0 s gives the full 100.
                        score = scoreBefore + (int) ((100 / ((100f + totalTime / 1000 - remainingTime) )) * 100);
                        scoreText.setText(score + "");
                        matchFound = false;
                        savedScore = score;
                        // Save high score to SharedPreferences
                        saveHighScore(savedScore);
                    } else if (mismatchFound){
                        // The penalty is shown but never written to score, so the end screens do
                        // not see it; a display of 0 drops to -1.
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

        // gameTimer is null when no first card was ever accepted.
        if (gameTimer != null) {
            gameTimer.cancel();
        }
        BannerAdManager.destroyAdView();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        BannerAdManager.pauseAdView();


        // After stop(), the next tap releases this player and creates a new one.
        if (soundPlayer != null) {
            soundPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matches pauseAdView in onPause and destroyAdView in onDestroy.
        BannerAdManager.resumeAdView();
    }
}
