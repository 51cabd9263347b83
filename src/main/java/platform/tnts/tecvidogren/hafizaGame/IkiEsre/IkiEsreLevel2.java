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

/**
 * Memory game screen with 28 face-down cards forming 14 pairs. Each pair shares one image and one
 * sound. The timer starts on the first card press.
 */
public class IkiEsreLevel2 extends Activity
{
    //defining variables

    Boolean[] matched = new Boolean[]{
            false, false, false, false, false, false, false, false, false, false, false, false, false, false,

            false, false, false, false, false, false, false, false, false, false, false, false, false, false
    };

    /**
     * firstPosition stays -1 until the first card is opened. It is read only while firstPress is
     * false.
     */
    int firstPosition = -1, baseScore = 0, score = 0;
    ImageView oldView, currentView;

    CountdownTimer t;
    TextView timerTextView;

    //game time, timer counts down from here
    int initialTime = 300000, timer = initialTime, highscore = 0;
    TextView scoreTextView;

    static GridView gridView;
    boolean firstPress = true, matchFound, timerRun = false, mismatch = false;
    

    //saves the high score locally if it was beaten
    private void saveHighScore(int score) {
        // The preferences file and the key share one name. With the default 0, a score of 0 or
        // below is never stored.
        SharedPreferences sp = getSharedPreferences("HIGH_SCORE_ikiesrelevel2", MODE_PRIVATE);
        int highScore = sp.getInt("HIGH_SCORE_ikiesrelevel2", 0);
        if(score > highScore) {
            SharedPreferences.Editor Ed = sp.edit();
            Ed.putInt("HIGH_SCORE_ikiesrelevel2", score);
            Ed.apply();
        }
    }

    //method to shuffle array(cards)
    public static void shuffle(int[] array) {
        // Only swaps values, so every value still occurs exactly twice after shuffling. An empty
        // array makes no calls to nextInt.
        Random rg = new Random();
        for (int i = 0; i < array.length; i++) {

            int randomPosition = rg.nextInt(array.length);
            int temp = array[randomPosition];
            array[randomPosition] = array[i];
            array[i] = temp;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HafizaPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The timer exists from the first tap on, and is cancelled even before its first tick.
        if (t != null) {
            System.out.println(timer +" "+ initialTime +"timer");
            t.cancel();
        }

        startActivity(intent);


        super.onBackPressed();
    }

    //i defined all the cardImages to cardImages array and cardSounds to cardSounds array
    static int[] cardImages = { R.drawable.ikiesre15,R.drawable.ikiesre16,R.drawable.ikiesre17,R.drawable.ikiesre18,R.drawable.ikiesre19,R.drawable.ikiesre20,R.drawable.ikiesre21,R.drawable.ikiesre22,R.drawable.ikiesre23,R.drawable.ikiesre24,R.drawable.ikiesre25,R.drawable.ikiesre26,R.drawable.ikiesre27,R.drawable.ikiesre28 };
    static int[] cardSounds = { R.raw.ikiesre15,R.raw.ikiesre16,R.raw.ikiesre17,R.raw.ikiesre18,R.raw.ikiesre19,R.raw.ikiesre20,R.raw.ikiesre21,R.raw.ikiesre22,R.raw.ikiesre23,R.raw.ikiesre24,R.raw.ikiesre25,R.raw.ikiesre26,R.raw.ikiesre27,R.raw.ikiesre28 };

    /**
     * Each value 0..13 appears exactly twice, once for each card of a pair. It indexes both
     * cardImages and cardSounds, so those arrays must keep 14 entries in the same order. The
     * length must stay equal to matched.length (28).
     */
    int[] cardOrder = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,0,1,2,3,4,5,6,7,8,9,10,11,12,13};

    static public int tileSize;//tileSize will be used to scale the card

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elifbalevels);
        //set game to fullscreen by removing notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //set variable to text views for use on java
        timerTextView = (TextView) findViewById(R.id.timerTextView);
        scoreTextView = (TextView) findViewById(R.id.scoreTextView);

        //need to use this variable to set size of card as per screen size
        tileSize = (int) getResources().getDimension(R.dimen._92ssp);

        //displays cards in random order
        shuffle(cardOrder);

        //initiated imageAdapter class to load cards to grid
        ImageAdapter imageAdapter = new ImageAdapter(this);

        //grid set up on xml and connected through gridView
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(imageAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    final int position, long id)
            {


                //first brick of a pair is opened
                //if clicked brick has been matched do nothing
                if (firstPress && !matched[position]) {

                    System.out.println("FIRST PRESS");
                    //flip the brick from dotted to card choosen
                    firstPress = false;
                    currentView = (ImageView) v;
                    currentView.setImageResource(cardImages[cardOrder[position]]);

                    //the sound player is static and defined outside the method
                    //so the sound can be stopped from elsewhere
                    if (soundPlayer != null) {
                        // The previous player is released before a new one replaces it in the
                        // shared static field.
                        soundPlayer.release();

                    }
                    soundPlayer = MediaPlayer.create(getApplicationContext(),
                            cardSounds[cardOrder[position]]);
                    soundPlayer.start();

                    //remember the position of the first picked card

                    firstPosition = position;

                    //system to measure how long it takes after the first move
                    if(!timerRun)
                    {
                        timerRun = true;
                        t = new CountdownTimer(initialTime) {

                            @Override
                            public void onTick(int second_remaining) {
                                timerTextView.setText(String.valueOf(second_remaining));
                                timer = second_remaining;
                                System.out.println(timer + "Timer");

                            }
                            @Override
                            public void onFinish() {
                                gridView.setEnabled(false);
                                gridView.setVisibility(View.INVISIBLE);

                                Intent intent = new Intent(IkiEsreLevel2.this, Hafiza_Lost.class);
                                Intent intentPrevious = getIntent();
                                intent.putExtra("getSkoreEndGame", String.valueOf(score));
                                // The screen's own class is passed along with the final score.
                                intent.putExtra("EXTRA_NEXT_ACTIVITY_CLASS", IkiEsreLevel2.class);
                                startActivity(intent);


                                super.onFinish();
                            }
                        };
                        t.start();
                    }
                }
                //second brick of a pair is opened
                else{
                    if (!firstPress) {
                        oldView = currentView;
                        currentView = (ImageView) v;
                        // Tapping the same card twice makes oldView and currentView the same view,
                        // so the second setId overwrites the first. Both ids then equal
                        // R.id.currentView, the match test below fails, and since the values are
                        // equal the mismatch branch is skipped too. The tap does nothing and
                        // firstPress stays false.
                        oldView.setId(R.id.oldView);
                        currentView.setId(R.id.currentView);
//check for match if second position card matches firstpositioncard
                        if (cardOrder[firstPosition] == cardOrder[position] && oldView.getId() != currentView.getId()) {
                            System.out.println("MATCH ed");
                            matchFound = true;
                            currentView.setImageResource(cardImages[cardOrder[position]]);



                            if (soundPlayer != null) {
                                soundPlayer.release();
                            }
                            soundPlayer = MediaPlayer.create(getApplicationContext(),
                                    cardSounds[cardOrder[position]]);
                            soundPlayer.start();

                            Toast.makeText(IkiEsreLevel2.this, "Match!",
                                    Toast.LENGTH_LONG).show();

                            //matched cards are hidden and disabled


                            matched[position] = matched[firstPosition] = true;

                            // Both views are disabled at once but only hidden 50 ms later.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    currentView.setVisibility(View.GONE);
                                    oldView.setVisibility(View.GONE);
                                }
                            }, 50);
                            currentView.setEnabled(false);
                            oldView.setEnabled(false);
                            Toast.makeText(IkiEsreLevel2.this, "✔", Toast.LENGTH_LONG).show();
                            firstPress = true;
                            //if all cards are matched
                            if (!Arrays.asList(matched).contains(false)) {
                                // This t is still the CountdownTimer field, because the local int
                                // t is declared further down.
                                t.cancel();
                                Handler handler2 = new Handler();
                                handler2.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        gridView.setEnabled(false);
                                        gridView.setVisibility(View.INVISIBLE);

                                        Intent intent = new Intent(IkiEsreLevel2.this, Hafiza_win.class);
                                        intent.putExtra("getSkoreEndGame", String.valueOf(score));

                                        soundPlayer.seekTo(0);
                                        if (soundPlayer != null && soundPlayer.isPlaying()) {
                                            soundPlayer.reset();
                                        }
                                        startActivity(intent);

                                    }
                                }, 1000);
                            }
                        }
                        //If picked second card mismatch with first card
                        else if (cardOrder[firstPosition] != cardOrder[position]) {
                            System.out.println("MISMATCH");
                            mismatch= true;
                            matched[ firstPosition] = false;
                            currentView.setImageResource(cardImages[cardOrder[position]]);
                            // Disabling the grid during the one-second reveal stops a third card
                            // from being opened. The delayed task turns both cards face down,
                            // re-enables the grid and resets firstPress.
                            gridView.setEnabled(false);

                            if (soundPlayer != null) {
                                soundPlayer.release();
                            }
                            soundPlayer = MediaPlayer
                                    .create(getApplicationContext(),
                                            cardSounds[cardOrder[position]]);
                            soundPlayer.start();

                            Handler handler3 = new Handler();
                            handler3.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    oldView.setImageResource(R.drawable.dotted2);
                                    currentView.setImageResource(R.drawable.dotted2);

                                    firstPress = true;
                                    gridView.setEnabled(true);

                                }
                            }, 1000);
                        }
                        // The displayed text is the running score. A mismatch lowers only the
                        // text, and the next match reads it back here, so the penalty carries into
                        // score.
                        baseScore = Integer.parseInt(scoreTextView.getText().toString());
                        // Throws NumberFormatException if either text view does not hold a plain
                        // integer. Within this block the name shadows the timer field t.
                        int t = Integer.parseInt(timerTextView.getText().toString());


                        if (matchFound) {
                            // Less time taken (the limit less the displayed t) gives more points.
                            // Worked: 200 s taken gives 100 / 300 * 100 = 33.3, truncated to 33.
                            // 0 s gives 100.
                            score = baseScore + (int) (100f / (initialTime / 1000 - t + 100f) * 100);
                            scoreTextView.setText("" + score);
                            matchFound = false;

                            //Save Local High Score
                            saveHighScore(highscore = score);
                        } else if (mismatch) {
                            scoreTextView.setText("" + (baseScore - 1));
                            mismatch = false;
                        }
                    }



                }}

        });

        //Ads Banner added

        BannerAdManager.showBanner(this, (ViewGroup) findViewById(R.id.ad_view_container));

    }

    //ads banner destroyed when page closed
    @Override
    public void onDestroy() {
        if (t != null) {
            t.cancel();
        }
        BannerAdManager.destroyAdView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BannerAdManager.pauseAdView();


        if (soundPlayer != null) {
            soundPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.resumeAdView();
    }

    /**
     * Static, so it is shared by all instances. onPause stops it if present.
     */
    static MediaPlayer soundPlayer;
}
