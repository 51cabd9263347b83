/*
 * Runs one level of a card-matching memory game on a 28-cell grid that holds 14 picture pairs.
 * Each tap goes through the grid's click listener, which flips a card by showing its picture and
 * playing its clip through one static MediaPlayer. The first flipped card also starts the
 * countdown. A second tap is compared with the card stored in firstIndex: a matching pair is
 * hidden and scored, while a mismatch costs a point and both cards flip back after a second.
 * Clearing every pair cancels the timer and opens the win screen, and the timer running out opens
 * the lost screen; both screens receive finalScore.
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

public class IkiOtreLevel1 extends Activity {

    /**
     * Created on the first card tap, so it stays null if the player leaves before tapping.
     */
    CountdownTimer timer;
    int totalTime = 300000;
    /**
     * Static, so it outlives a single activity instance; onDestroy releases it and sets it back to
     * null.
     */
    static MediaPlayer mediaPlayer;
    /**
     * Updated on each tick and read only by the log line in onBackPressed.
     */
    int remainingTime = totalTime;
    TextView timerText, scoreText;
    int lastScore = 0;
    /**
     * True while the next tap opens a new pair, and false while one card is face up and a second
     * tap is awaited.
     */
    boolean waitingForFirst = true;
    GridView gridView;
    ImageView currentCard = null;
    ImageView previousCard = null;
    boolean timerStarted = false;

    boolean matchFound;
    boolean mismatch = false;

    public static int textSize;

    /**
     * Maps each grid position to a picture index. Each index from 0 to 13 appears exactly twice,
     * and it selects both the drawable in imageIds and the clip in soundIds, which hold 14 entries
     * each.
     */
    int[] cardValues = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
    /**
     * The boxed Boolean type is needed so Arrays.asList gives a List of 28 Booleans. With a
     * primitive boolean array, asList would wrap the whole array as one element, and
     * contains(false) would never be true.
     */
    Boolean[] cardMatched = {false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};


    static int[] imageIds = {R.drawable.ikiotre1, R.drawable.ikiotre2, R.drawable.ikiotre3, R.drawable.ikiotre4, R.drawable.ikiotre5,
            R.drawable.ikiotre6, R.drawable.ikiotre7, R.drawable.ikiotre8, R.drawable.ikiotre9, R.drawable.ikiotre10, R.drawable.ikiotre11,
            R.drawable.ikiotre12, R.drawable.ikiotre13, R.drawable.ikiotre14};


    static int[] soundIds = {R.raw.ikiotre1, R.raw.ikiotre2, R.raw.ikiotre3, R.raw.ikiotre4, R.raw.ikiotre5, R.raw.ikiotre6, R.raw.ikiotre7,
            R.raw.ikiotre8, R.raw.ikiotre9, R.raw.ikiotre10, R.raw.ikiotre11, R.raw.ikiotre12, R.raw.ikiotre13, R.raw.ikiotre14};

    /**
     * Swaps each slot in place with a randomly chosen slot, possibly itself. The pairs survive
     * because values are only moved, never changed.
     */
    public static void shuffle(int[] ar) {
        Random rnd = new Random();
        for (int i = 0; i < ar.length; i++) {
            int index = rnd.nextInt(ar.length);
            int temp = ar[index];
            ar[index] = ar[i];
            ar[i] = temp;
        }
    }

    /**
     * Grid position of the face-up card in the current attempt; it is -1 until the first tap.
     */
    int firstIndex = -1;
    int score = 0;
    int finalScore = 0;


    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes any activities above an existing menu page so that page comes to the
        // front, and super.onBackPressed then finishes this level.
        Intent back = new Intent(IkiOtreLevel1.this, HafizaPage.class);
        back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The timer exists from the first tap on, and is cancelled even before its first tick.
        if (timer != null) {
            System.out.println(String.valueOf(remainingTime) + " " + totalTime + "timer");
            timer.cancel();
        }


        startActivity(back);
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.elifbalevels);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        timerText = (TextView) findViewById(R.id.timerTextView);
        scoreText = (TextView) findViewById(R.id.scoreTextView);


        // getDimension returns pixels as a float, which is truncated here. The value is published
        // as a public static field and reset on every onCreate.
        textSize = (int) getResources().getDimension(R.dimen._92ssp);


        // Shuffling before the adapter is set gives every position its value before any tap can
        // read it.
        shuffle(cardValues);

        ImageAdapter imageAdapter = new ImageAdapter(IkiOtreLevel1.this);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {
                // While waiting for the first card, a tap on an already matched card does nothing.
                if (waitingForFirst && !cardMatched[position]) {
                    System.out.println("FIRST PRESS");
                    waitingForFirst = false;
                    currentCard = (ImageView) v;
                    // The media player is static and shared by every tap. A clip that is still
                    // playing is reset, and the old player is released, before a new player
                    // replaces it.
                    currentCard.setImageResource(imageIds[cardValues[position]]);
                    if (!(mediaPlayer == null)) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.reset();
                        }
                        mediaPlayer.release();
                    }
                    // MediaPlayer.create returns a player that is already prepared, so start can
                    // follow at once.
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), soundIds[cardValues[position]]);
                    mediaPlayer.start();

                    firstIndex = position;
                    // The flag makes the timer start only once per activity instance, on the first
                    // flipped card.
                    if (!timerStarted) {
                        timerStarted = true;
                        timer = new CountdownTimer((int) totalTime) {
                            @Override
                            public void onTick(int millisUntilFinished) {
                                timerText.setText(String.valueOf((int) millisUntilFinished));
                                remainingTime = millisUntilFinished;
                                System.out.println(remainingTime + "Timer");
                            }

                            @Override
                            public void onFinish() {
                                gridView.setEnabled(false);
                                gridView.setVisibility(View.INVISIBLE);
                                Intent goToGameOverScreen = new Intent(IkiOtreLevel1.this, Hafiza_Lost.class);
                                getIntent();
                                // The score passed is the total after the last match, not the
                                // displayed text, which may include later mismatch penalties.
                                goToGameOverScreen.putExtra("getSkoreEndGame", String.valueOf(finalScore));
                                // A Class object is Serializable, so it can travel in the intent
                                // as the level to restart.
                                goToGameOverScreen.putExtra("EXTRA_NEXT_ACTIVITY_CLASS", IkiOtreLevel1.class);
                                startActivity(goToGameOverScreen);
                                super.onFinish();
                            }
                        };

                        timer.start();
                    }
                } else if (!waitingForFirst) {

                    // Rotating the references keeps the first card in previousCard for the match,
                    // hide and flip-back steps.
                    previousCard = currentCard;
                    currentCard = (ImageView) v;
                    // Tapping the same card twice gives the same view, which ends up with the
                    // currentView id. The id test below then fails and neither branch runs, so
                    // waitingForFirst stays false and the next tap is compared with the same first
                    // card.
                    previousCard.setId(R.id.oldView);
                    currentCard.setId(R.id.currentView);

                    if (cardValues[firstIndex] == cardValues[position] && previousCard.getId() != currentCard.getId()) {
                        System.out.println("MATCH ed");
                        matchFound=true;
                        currentCard.setImageResource(imageIds[cardValues[position]]);
                        if (!(mediaPlayer == null)) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.reset();
                            }
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), soundIds[cardValues[position]]);
                        mediaPlayer.start();
                        Toast.makeText(IkiOtreLevel1.this, "Match!", Toast.LENGTH_LONG).show();

                        // Hide the matched pair
                        cardMatched[position] =
                                cardMatched[firstIndex] = true;
                        // Hiding is posted 50 ms later, while the disabling below happens at once,
                        // so the pair cannot be tapped in between.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                currentCard.setVisibility(View.GONE);
                                previousCard.setVisibility(View.GONE);
                            }
                        }, 50);
                        currentCard.setEnabled(false);
                        previousCard.setEnabled(false);
                        Toast.makeText(IkiOtreLevel1.this, "✔", Toast.LENGTH_LONG).show();
                        waitingForFirst = true;

                        // The win check runs after both positions are marked. The timer is
                        // cancelled first so that its onFinish cannot open the lost screen.
                        if (!Arrays.asList(cardMatched).contains(false)) {
                            timer.cancel();

                            Handler handlerWin = new Handler();
                            // The one-second delay lets the match sound and the toasts begin
                            // before the win screen opens.
                            handlerWin.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gridView.setEnabled(false);
                                    gridView.setVisibility(View.INVISIBLE);
                                    Intent goToGameOverScreen = new Intent(IkiOtreLevel1.this, Hafiza_win.class);
                                    goToGameOverScreen.putExtra("getSkoreEndGame", String.valueOf(finalScore));
                                    if (!(mediaPlayer == null)) {
                                        mediaPlayer.seekTo(0);
                                        if (mediaPlayer.isPlaying()) {
                                            mediaPlayer.reset();
                                        }
                                    }
                                    startActivity(goToGameOverScreen);

                                }
                            }, 1000);
                        }
                    } else if (cardValues[firstIndex] != cardValues[position]) {
                        System.out.println("MISMATCH");
                        mismatch=true;
                        cardMatched[firstIndex] = false;
                        currentCard.setImageResource(imageIds[cardValues[position]]);
                        // The grid stays disabled for the second in which both unmatched cards are
                        // face up, so no third card can be flipped. The delayed task then turns
                        // both cards face down and re-enables the grid.
                        gridView.setEnabled(false);

                        if (!(mediaPlayer == null)) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.reset();
                            }
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), soundIds[cardValues[position]]);

                        mediaPlayer.start();
                        Handler handlerLost = new Handler();
                        handlerLost.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                previousCard.setImageResource(R.drawable.dotted2);
                                currentCard.setImageResource(R.drawable.dotted2);
                                waitingForFirst = true;
                                gridView.setEnabled(true);
                            }
                        }, 1000);
                    }

                    // Score increase and decrease
                    score = Integer.parseInt(scoreText.getText().toString());
                    // Both text views must hold plain integers whenever a second card is tapped,
                    // or parseInt throws NumberFormatException. Because the score is read back
                    // from the screen, a mismatch penalty written earlier becomes the base of the
                    // next bonus.
                    int skorTimer = Integer.parseInt(timerText.getText().toString());

                    // The bonus is truncated by the int cast. For example, 200 s taken gives
                    // 100/300*100 = 33.3, which adds 33.
                    if (matchFound) {
                        // Less time taken (the limit less the seconds shown) gives a bigger bonus.
                        // 100 s taken adds 100/200*100 = 50, 0 s adds 100.
                        finalScore = score + (int) ((100.0F / (totalTime / 1000 - skorTimer + 100.0F) * 100.0F));
                        scoreText.setText(finalScore + "");
                        matchFound = false;
                        lastScore = finalScore;
                        // Called on every match with the running total, so the stored best follows
                        // the score during play and not only at the end.
                        saveHighScore(lastScore);
                    } else if (mismatch) {
                        // Only the displayed text drops by one; finalScore and the saved best keep
                        // their values from the last match.
                        scoreText.setText((score - 1) + "");
                        mismatch = false;
                    }

                }
            }


        });

        // Retrieve the ad container from the layout
        ViewGroup adContainerView = findViewById(R.id.ad_view_container);
        BannerAdManager.showBanner(this, adContainerView);  // Show the banner ad


    }

    /**
     * Keeps the larger of the stored value and score2, using the same name for both the
     * preferences file and the key. Since the default is 0, a score of 0 or below is never
     * written.
     */
    private void saveHighScore(int score2) {
        SharedPreferences databaseForElifba = getSharedPreferences("HIGH_SCORE_ikiotrelevel1", MODE_PRIVATE);
        int highScore = databaseForElifba.getInt("HIGH_SCORE_ikiotrelevel1", 0);
        if (score2 > highScore) {
            SharedPreferences.Editor editor = databaseForElifba.edit();
            editor.putInt("HIGH_SCORE_ikiotrelevel1", score2);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
        }
    }


    @Override
    public void onDestroy() {
        // Destroy the AdView
        BannerAdManager.destroyAdView();
        // Cancelling here stops ticks and onFinish from touching views or opening the lost screen
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            // Nulling the static reference stops a later instance from releasing a player that has
            // already been released.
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
            // stop leaves the player unable to play until it is prepared again. The next tap
            // releases it and creates a fresh one, so playback never resumes from this point.
            mediaPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        // Resume the AdView
        super.onResume();
        // Only the ad is resumed here; onPause does not pause the timer, so it keeps running while
        // the activity is paused.
        BannerAdManager.resumeAdView();
    }

}
