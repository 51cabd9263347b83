/*
 * A memory card game screen in which the player uncovers grid positions two at a time to find
 * matching pairs. Each pair has an image and a sound. All play runs through the grid's click
 * listener. The first tap of a pair reveals a card and plays its sound, and the very first tap
 * also starts the countdown. The second tap is compared by pair value: a match hides both cards,
 * adds a time bonus to the score and saves a high score, while a mismatch shows a penalty and
 * turns both cards back after a second. Clearing every position opens the win screen, and running
 * out of time opens the lost screen; the lifecycle methods cancel the timer, stop the sound and
 * manage the banner ad.
 */
package platform.tnts.tecvidogren.hafizaGame.Ustun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

public class UstunLevel1 extends Activity {

    TextView timerView;
    TextView scoreView;
    /**
     * Passed to the countdown; timeLimit / 1000 gives 300, which the score formula treats as the
     * total seconds.
     */
    int timeLimit = 300000;
    /**
     * Updated on each tick but only printed, in onBackPressed; the score is computed from the
     * timer text instead.
     */
    int timeLeft = timeLimit;
    int savedScore=0;

    /**
     * True while the next tap opens a new pair, false while a revealed card waits for its partner
     * or a mismatch is being turned back.
     */
    boolean canFlip = true;
    /**
     * Static, so it can be read without an instance; each onCreate sets it from a dimension
     * resource.
     */
    public static int cardSize;


    GridView gridView;
    /**
     * firstCard is always the most recently tapped view; on a second tap the previous one moves to
     * secondCard.
     */
    ImageView firstCard = null;
    ImageView secondCard = null;
    boolean timerStarted = false;
    CountdownTimer timer;
    boolean matchFound;
    boolean mismatch=false;
    /**
     * Indexed by pair value 0 to 13, the same index as cardSounds, so each image plays its own
     * sound.
     */
    static int[] cardImages = {
            R.drawable.ustun1, R.drawable.ustun2, R.drawable.ustun3,
            R.drawable.ustun4, R.drawable.ustun5, R.drawable.ustun6,
            R.drawable.ustun7, R.drawable.ustun8, R.drawable.ustun9,
            R.drawable.ustun10,R.drawable.ustun11,R.drawable.ustun12,R.drawable.ustun13,R.drawable.ustun14
    };
    static int[] cardSounds = {
            R.raw.ustun1,R.raw.ustun2,R.raw.ustun3,
            R.raw.ustun4,R.raw.ustun5,R.raw.ustun6
            ,R.raw.ustun7,R.raw.ustun8,R.raw.ustun9,
            R.raw.ustun10,R.raw.ustun11,R.raw.ustun12,R.raw.ustun13,R.raw.ustun14
    };
    /**
     * Reads the stored best under the same key, defaulting to 0, and writes only when the new
     * score is strictly greater; for example, a stored 150 and a score of 120 leave storage
     * unchanged.
     */
    private void saveHighScore(int score) {
        SharedPreferences prefs = getSharedPreferences("HIGH_SCORE_ustunlevel1", Context.MODE_PRIVATE);
        int highScore = prefs.getInt("HIGH_SCORE_ustunlevel1", 0);

        if (score > highScore) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("HIGH_SCORE_ustunlevel1", score);
            editor.apply();
        }
    }
    /**
     * Maps each grid position to a pair value; each of 0 to 13 appears exactly twice, and swapping
     * keeps it so.
     */
    int[] pairValues={0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
    /**
     * Swaps every index in turn with a random index taken from the whole array, which may be the
     * same index; an empty array leaves the loop unrun.
     */
    public static void shuffle(int[] array){
        Random rnd=new Random();
        for(int i=0;i<array.length;i++){
            int randomIndexToSwap=rnd.nextInt(array.length);
            int temp=array[randomIndexToSwap];
            array[randomIndexToSwap]=array[i];
            array[i]=temp;
        }
    }

    /**
     * Boxed Boolean is needed for the win check: Arrays.asList on a Boolean[] gives one list
     * element per position, so contains(false) works.
     */
    Boolean[] matchedCards={false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false};
    /**
     * Holds the position of the open first card; it stays -1 until the first tap.
     */
    int firstPosition=-1;
    int baseScore=0;
    int score=0;
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HafizaPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The timer exists from the first tap on, and is cancelled even before its first tick.
        if (timer != null) {
            System.out.println(timeLeft+" "+timeLimit+"timer");
            timer.cancel();
        }
        startActivity(intent);

        super.onBackPressed();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elifbalevels);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        timerView = findViewById(R.id.timerTextView);
        scoreView = findViewById(R.id.scoreTextView);
        // The dimension arrives as a float in pixels and is truncated to an int.
        int hight=(int) getResources().getDimension(R.dimen._92ssp);
        cardSize=hight;
        // Shuffled once per creation, so each launch gets a new layout; positions index into it
        // from then on.
        UstunLevel1.shuffle(pairValues);
        ImageAdapter ia = new ImageAdapter(this);
        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(ia);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                // A tap on an already matched position while canFlip is true fails both branches
                // and is ignored.
                if (canFlip && ! matchedCards[position]){
                    System.out.println("FIRST PRESS");
                    canFlip = false;
                    firstCard = (ImageView) v;
                    firstCard.setImageResource(cardImages[pairValues[position]]);
                    // Releasing the previous player before creating a new one stops two card
                    // sounds from overlapping.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), cardSounds[pairValues[position]]);
                    mediaPlayer.start();
                    firstPosition=position;
                    // Only the first tap creates the timer, so the clock does not run before play
                    // starts.
                    if (!timerStarted) {
                        timerStarted = true;
                        timer = new CountdownTimer(timeLimit) {
                            @Override
                            public void onTick(int n) {
                                // The shown number is parsed as an int when scoring, so this text
                                // must stay numeric.
                                timerView.setText(String.valueOf(n));
                                timeLeft=n;
                                System.out.println(timeLeft+"Timer");
                            }

                            @Override
                            public void onFinish() {
                                // On timeout the grid is hidden and the lost screen receives the
                                // score as text and this activity's class as an extra.
                                gridView.setEnabled(false);
                                gridView.setVisibility(View.INVISIBLE);
                                Intent intent = new Intent(UstunLevel1.this, Hafiza_Lost.class);
                                getIntent();
                                intent.putExtra("getSkoreEndGame",String.valueOf(score));
                                intent.putExtra("EXTRA_NEXT_ACTIVITY_CLASS", UstunLevel1.class);
                                startActivity(intent);
                                super.onFinish();
                            }
                        };
                        // Start the timer
                        timer.start();
                    }


                }
                else if (!canFlip) {
                    // Second tap of a pair: the view revealed first becomes secondCard and the
                    // current view becomes firstCard.
                    secondCard = firstCard;
                    firstCard = (ImageView) v;

                    secondCard.setId(R.id.oldView);
                    firstCard.setId(R.id.currentView);
                    // Check if the cards match
                    if (( pairValues[firstPosition]== pairValues[position]) && (secondCard.getId() != firstCard.getId()) ) {
                        System.out.println("MATCH ed");
                        matchFound=true;
                        firstCard.setImageResource(cardImages[pairValues[position]]);
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), cardSounds[pairValues[position]]);
                        mediaPlayer.start();

                        Toast.makeText(UstunLevel1.this, "Match!", Toast.LENGTH_LONG).show();
                        // Both positions are flagged, so further taps on them are ignored and the
                        // win check counts them.
                        matchedCards[position] = true;
                        matchedCards[firstPosition] = true;

                        // Remove the cards from the board
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        // Hide both images
                                        firstCard.setVisibility(View.GONE);
                                        secondCard.setVisibility(View.GONE);
                                    }

                                }, 50);
                        // Disable the cards
                        firstCard.setEnabled(false);
                        secondCard.setEnabled(false);
                        Toast.makeText(UstunLevel1.this, "✔", Toast.LENGTH_LONG).show();

                        // Reset at once after a match, so the next tap starts a new pair without a
                        // delay.
                        canFlip = true;
                        // The timer is cancelled right away so onFinish cannot fire during the
                        // one-second delay before the win screen.
                        if (!Arrays.asList(matchedCards).contains(false)) {
                            timer.cancel();
                            Handler handler = new Handler();
                            Runnable r = new Runnable() {
                                public void run() {
                                    gridView.setEnabled(false);
                                    gridView.setVisibility(View.INVISIBLE);
                                    Intent intent = new Intent(UstunLevel1.this, Hafiza_win.class);
                                    intent.putExtra("getSkoreEndGame",String.valueOf(score));
                                    mediaPlayer.seekTo(0);
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        mediaPlayer.reset();
                                    }
                                    startActivity(intent);

                                }
                            };
                            handler.postDelayed(r, 1000); // wait for 1 second
                        }
                    } else if (pairValues[firstPosition]!=pairValues[position]){
                        System.out.println("MISMATCH");
                        mismatch=true;
                        matchedCards[firstPosition]=false;
                        firstCard.setImageResource(cardImages[pairValues[position]]);
                        gridView.setEnabled(false);
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), cardSounds[pairValues[position]]);
                        mediaPlayer.start();
                        // Hide the cards by setting a default image
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                secondCard.setImageResource(R.drawable.dotted2);
                                firstCard.setImageResource(R.drawable.dotted2);
                                canFlip = true;
                                gridView.setEnabled(true);
                            }
                        };
                        handler.postDelayed(r, 1000); // wait for 1 second
                    }
                    // Update the score
                    baseScore = Integer.parseInt(scoreView.getText().toString());
                    int timerTime = Integer.parseInt(timerView.getText().toString());
                    if (matchFound) {
                        // Float division keeps the bonus from truncating to 0. The bonus falls as
                        // the time taken (the limit less the seconds shown) grows: 0 s taken gives
                        // 100, 100 s gives 50 and 200 s gives 33.
                        score = baseScore + (int) (100.0f / (timeLimit / 1000 - timerTime + 100) * 100);
                        scoreView.setText("" + score);
                        matchFound=false;
                        savedScore=score;
                        // The high score is saved after every match, so a lost game still keeps
                        // its best score so far.
                        saveHighScore(savedScore);

                    }
                    else if (mismatch){
                        // The field score is left as it was; only the shown value drops by 1, and
                        // it can go below zero.
                        scoreView.setText(""+(baseScore-1));
                        mismatch=false;

                    }


                }

            }
        });
        BannerAdManager.showBanner(this, findViewById(R.id.ad_view_container));
    }
    @Override
    public void onDestroy() {
        // Cancelling here stops a timer that outlives the screen from opening the lost screen
        // later.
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
        if (mediaPlayer != null) {
            // The player is stopped but kept; the next card tap releases it before making a new
            // one.
            mediaPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.resumeAdView();
    }
    /**
     * Static, so one player is shared by every instance of this screen, and releasing it before
     * each new sound keeps only one alive.
     */
    static MediaPlayer mediaPlayer;
}
