/*
 * An Android activity that runs a four-choice listening quiz. Each round shows images for four
 * distinct indexes in 0..29 and plays the sound of one of them, and the player taps the matching
 * button. newRound sets up a round, and res1..res4 judge a tap: a correct tap adds 10 and
 * schedules the next round through roundHandler, and a wrong tap subtracts 3. updateScore compares
 * the session score with a high score stored in SharedPreferences, saves it if it is higher, and
 * passes the larger value to updateStageUi, which changes the hint, the top menu image and, above
 * 749, the button to the next game. Every sound path shares the one mediaPlayer field and releases
 * the old player before it creates a new one.
 */
package platform.tnts.tecvidogren.oyunlar;

import ads.InterstitialAdManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.activity.OyunKategoriler;

public class HarfiMedVavOyun extends AppCompatActivity {

    /**
     * Session score, starting at 0 on each launch. Nothing floors it, so wrong taps early in a
     * session can push it below zero, e.g. two misses give -6.
     */
    private int score = 0;

    private ImageView resultButton;
    private ImageButton optionButton1;
    private ImageButton optionButton2;
    private ImageButton optionButton3;
    private ImageButton optionButton4;
    private TextView hintText;
    private TextView pointsText;
    private TextView scoreText;
    private TextView resetText;
    private ImageButton nextGameButton;
    private AdView adView;

    private FrameLayout adContainer;

    private MediaPlayer mediaPlayer;
    /**
     * Holds the delayed next-round runnables posted by the answer handlers. onBackPressed and
     * onDestroy clear it so newRound cannot run after the screen is left.
     */
    private final Handler roundHandler = new Handler();

    private ImageButton topMenuButton;

    private final Random random = new Random();

    /**
     * Index (0..29) of the sound played this round. Because the four choices are distinct, it
     * equals exactly one of choice1..choice4, and that match decides which resN counts as correct.
     */
    private int correctIndex;

    /**
     * Indexes shown on option buttons 1..4 in the current round, kept so res1..res4 can compare
     * their own choice with correctIndex.
     */
    private int choice1, choice2, choice3, choice4;

    /**
     * Maps index 0..29 to the drawable numbered one higher, e.g. 4 shows medvav5. Any other index
     * matches no case and leaves the button's image as it was.
     */
    private void setButtonImage(ImageButton button, int index) {
        switch (index) {
            case 0:
                button.setImageResource(R.drawable.medvav1);
                break;
            case 1:
                button.setImageResource(R.drawable.medvav2);
                break;
            case 2:
                button.setImageResource(R.drawable.medvav3);
                break;
            case 3:
                button.setImageResource(R.drawable.medvav4);
                break;
            case 4:
                button.setImageResource(R.drawable.medvav5);
                break;
            case 5:
                button.setImageResource(R.drawable.medvav6);
                break;
            case 6:
                button.setImageResource(R.drawable.medvav7);
                break;
            case 7:
                button.setImageResource(R.drawable.medvav8);
                break;
            case 8:
                button.setImageResource(R.drawable.medvav9);
                break;
            case 9:
                button.setImageResource(R.drawable.medvav10);
                break;
            case 10:
                button.setImageResource(R.drawable.medvav11);
                break;
            case 11:
                button.setImageResource(R.drawable.medvav12);
                break;
            case 12:
                button.setImageResource(R.drawable.medvav13);
                break;
            case 13:
                button.setImageResource(R.drawable.medvav14);
                break;
            case 14:
                button.setImageResource(R.drawable.medvav15);
                break;
            case 15:
                button.setImageResource(R.drawable.medvav16);
                break;
            case 16:
                button.setImageResource(R.drawable.medvav17);
                break;
            case 17:
                button.setImageResource(R.drawable.medvav18);
                break;
            case 18:
                button.setImageResource(R.drawable.medvav19);
                break;
            case 19:
                button.setImageResource(R.drawable.medvav20);
                break;
            case 20:
                button.setImageResource(R.drawable.medvav21);
                break;
            case 21:
                button.setImageResource(R.drawable.medvav22);
                break;
            case 22:
                button.setImageResource(R.drawable.medvav23);
                break;
            case 23:
                button.setImageResource(R.drawable.medvav24);
                break;
            case 24:
                button.setImageResource(R.drawable.medvav25);
                break;
            case 25:
                button.setImageResource(R.drawable.medvav26);
                break;
            case 26:
                button.setImageResource(R.drawable.medvav27);
                break;
            case 27:
                button.setImageResource(R.drawable.medvav28);
                break;
            case 28:
                button.setImageResource(R.drawable.medvav29);
                break;
            case 29:
                button.setImageResource(R.drawable.medvav30);
                break;
        }
    }

    /**
     * The thresholds are checked in rising order and are not exclusive, so each later match
     * overwrites the hint and top menu image set by an earlier one. For example, 600 passes the
     * 249 and 499 checks and ends with dinle3 and iki. A value of exactly 249 matches neither of
     * the first two checks and leaves the hint as it was. A value of exactly 1000 stops at dinle4,
     * because the last check needs more than 1000.
     */
    private void updateStageUi(int score) {
        animateHintText();
        if (score < 249) {
            hintText.setText(R.string.topla);
        }
        if (score > 249) {
            hintText.setText(R.string.dinle2);
            topMenuButton.setBackgroundResource(R.drawable.bir);
        }
        if (score > 499) {
            hintText.setText(R.string.dinle3);
            topMenuButton.setBackgroundResource(R.drawable.iki);
        }
        if (score > 749) {
            nextGameButton.setVisibility(View.VISIBLE);
            hintText.setText(R.string.dinle4);
            topMenuButton.setBackgroundResource(R.drawable.uc);
            animateNextButton();
            // Set again on every call above 749. Each call replaces the previous listener, so taps
            // open the next game once, not once per call.
            nextGameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), HarfiMedYeOyun.class);
                    startActivity(intent);
                }
            });
        }
        if (score > 1000) {
            hintText.setText(R.string.dinle5);
        }
    }

    /**
     * Uses the same index-to-number mapping as setButtonImage, but for raw sounds. Any index
     * outside 0..28, including 29, falls to the default and gives medvav30. Returns a new player
     * that has not been started; the caller starts it and must release it later.
     */
    private MediaPlayer createSoundForIndex(int i) {

        Context context = getBaseContext();
        int resId;
        switch (i) {
            case 0:
                resId = R.raw.medvav1;
                break;
            case 1:
                resId = R.raw.medvav2;
                break;
            case 2:
                resId = R.raw.medvav3;
                break;
            case 3:
                resId = R.raw.medvav4;
                break;
            case 4:
                resId = R.raw.medvav5;
                break;
            case 5:
                resId = R.raw.medvav6;
                break;
            case 6:
                resId = R.raw.medvav7;
                break;
            case 7:
                resId = R.raw.medvav8;
                break;
            case 8:
                resId = R.raw.medvav9;
                break;
            case 9:
                resId = R.raw.medvav10;
                break;
            case 10:
                resId = R.raw.medvav11;
                break;
            case 11:
                resId = R.raw.medvav12;
                break;
            case 12:
                resId = R.raw.medvav13;
                break;
            case 13:
                resId = R.raw.medvav14;
                break;
            case 14:
                resId = R.raw.medvav15;
                break;
            case 15:
                resId = R.raw.medvav16;
                break;
            case 16:
                resId = R.raw.medvav17;
                break;
            case 17:
                resId = R.raw.medvav18;
                break;
            case 18:
                resId = R.raw.medvav19;
                break;
            case 19:
                resId = R.raw.medvav20;
                break;
            case 20:
                resId = R.raw.medvav21;
                break;
            case 21:
                resId = R.raw.medvav22;
                break;
            case 22:
                resId = R.raw.medvav23;
                break;
            case 23:
                resId = R.raw.medvav24;
                break;
            case 24:
                resId = R.raw.medvav25;
                break;
            case 25:
                resId = R.raw.medvav26;
                break;
            case 26:
                resId = R.raw.medvav27;
                break;
            case 27:
                resId = R.raw.medvav28;
                break;
            case 28:
                resId = R.raw.medvav29;
                break;
            default:
                resId = R.raw.medvav30;
        }
        return MediaPlayer.create(context, resId);
    }

    private void wiggleResultRight() {
        // Rotates 1 to 7 degrees around a pivot 2.5 view widths to the right, at the view's top
        // edge, over one second. SwingInterpolator shapes the motion. It runs on a correct answer.
        Animation wiggleAnimation = new RotateAnimation(1, 7, Animation.RELATIVE_TO_SELF, 2.5f, Animation.RELATIVE_TO_SELF, 0);
        wiggleAnimation.setInterpolator(new SwingInterpolator());
        wiggleAnimation.setDuration(1000);
        resultButton.startAnimation(wiggleAnimation);
    }

    private void wiggleResultLeft() {
        // Mirror of the right wiggle: the pivot is 2.5 widths to the left and the animation lasts
        // 1.5 seconds. It runs on a wrong answer.
        Animation wiggleAnimation = new RotateAnimation(1, 7, Animation.RELATIVE_TO_SELF, -2.5f, Animation.RELATIVE_TO_SELF, 0);
        wiggleAnimation.setInterpolator(new SwingInterpolator());
        wiggleAnimation.setDuration(1500);
        resultButton.startAnimation(wiggleAnimation);
    }

    private void animateHintText() {
        // The animation is loaded fresh on each call, and every updateStageUi call triggers it, so
        // the hint pulses on each score change.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        hintText.startAnimation(anim);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392.7, which is truncated to 392 dp. The full display width is used, not
     * the container's width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Must run after the AdView has its unit ID and sits in its container, as onCreate arranges.
     * The size must be set before loadAd is called.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private void animateTopMenuIn() {
        Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in);
        topMenuButton.startAnimation(anim1);
    }

    private void animateNextButton() {
        Animation zoom_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        nextGameButton.startAnimation(zoom_out);
    }

    /**
     * If the session score beats the stored one, it is saved and drives the stage UI. Otherwise
     * the stored high score is shown and drives the stage UI. Example: stored 300 and session 300
     * is not greater, so 300 is shown from storage; at 310 the value 310 is written.
     */
    private void updateScore() {
        int tempScore = score;
        scoreText.setText("" + tempScore);
        // The preference file name and the key inside it are the same string. The reset listener
        // in onCreate uses that string too, so all three uses must change together.
        SharedPreferences prefs = getSharedPreferences("HIGH_SCORE_hMedVavOYun", MODE_PRIVATE);
        int highscore = prefs.getInt("HIGH_SCORE_hMedVavOYun", 0);
        if (tempScore > highscore) {
            scoreText.setText("" + tempScore);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("HIGH_SCORE_hMedVavOYun", tempScore);
            updateStageUi(tempScore);
            // Only a new record above 749 replays the top menu animation. Below that, the label
            // reads as a score rather than a reset option.
            if (tempScore > 749) {
                animateTopMenuIn();
                resetText.setText(R.string.reset);
            } else {
                resetText.setText(R.string.skor);
            }
            // apply writes in the background, after the UI for the new record has already been
            // updated.
            editor.apply();
        } else {
            updateStageUi(highscore);
            scoreText.setText("" + highscore);
            if (highscore > 749) {
                resetText.setText(R.string.reset);
            }
        }
        String s = scoreText.getText().toString();
        Bundle bundleSkor = new Bundle();
        bundleSkor.putString("HIGH_SCORE_hMedVavOYun", s);
    }

    /**
     * Re-enables the buttons that a correct answer disabled, and restores their plain background
     * over any tick or cross left from the last round.
     */
    private void newRound() {
        optionButton1.setEnabled(true);
        optionButton2.setEnabled(true);
        optionButton3.setEnabled(true);
        optionButton4.setEnabled(true);

        optionButton1.setBackgroundResource(R.drawable.elifler);
        optionButton2.setBackgroundResource(R.drawable.elifler);
        optionButton3.setBackgroundResource(R.drawable.elifler);
        optionButton4.setBackgroundResource(R.drawable.elifler);

        // rastgele secenekleri sec
        choice1 = random.nextInt(30);
        // Each loop redraws until the value differs from the earlier picks. With 30 values, a draw
        // repeats with chance of at most 3 in 30, so the loops end quickly.
        do {
            choice2 = random.nextInt(30);
        } while (choice2 == choice1);

        do {
            choice3 = random.nextInt(30);
        } while (choice3 == choice1 || choice3 == choice2);

        do {
            choice4 = random.nextInt(30);
        } while (choice4 == choice1 || choice4 == choice2 || choice4 == choice3);

        setButtonImage(optionButton1, choice1);
        setButtonImage(optionButton2, choice2);
        setButtonImage(optionButton3, choice3);
        setButtonImage(optionButton4, choice4);

        // dogru secim secilir
        int questionChoice = random.nextInt(4);
        switch (questionChoice) {
            case 0:
                correctIndex = choice1;
                break;
            case 1:
                correctIndex = choice2;
                break;
            case 2:
                correctIndex = choice3;
                break;
            case 3:
                correctIndex = choice4;
                break;
        }

        // dogru secim seslendirilir
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The same mediaPlayer field is reused by the retry button and the answer handlers. Each
        // of them releases it before assigning a new player.
        mediaPlayer = createSoundForIndex(correctIndex);
        mediaPlayer.start();

    }

    /**
     * Shows the session score. scoreText, by contrast, shows the high score as set in updateScore.
     */
    private void updateScoreText() {
        pointsText.setText(String.valueOf(score));
    }

    /**
     * Cancels any pending next-round runnable and resets the current player before this screen
     * goes away. Then it opens the category screen with CLEAR_TOP and NEW_TASK and lets super
     * finish this activity.
     */
    @Override
    public void onBackPressed() {
        roundHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        Intent i = new Intent(HarfiMedVavOyun.this, OyunKategoriler.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Calls maybeLoadInterstitial on a new InterstitialAdManager for this activity, before the
        // category screen is started.
        new InterstitialAdManager(this).maybeLoadInterstitial();

        startActivity(i);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_elifba_oyun);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // The AdView is created in code, so the container is cleared first to ensure it holds only
        // this banner.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        loadBannerAd();

        optionButton1 = findViewById(R.id.button1);
        optionButton2 = findViewById(R.id.button2);
        optionButton3 = findViewById(R.id.button3);
        optionButton4 = findViewById(R.id.button4);
        topMenuButton = findViewById(R.id.ustmenu);
        resultButton = findViewById(R.id.yuzpuandegistir);
        ImageView retryButton = findViewById(R.id.tekrar);
        hintText = findViewById(R.id.basari);
        pointsText = findViewById(R.id.puan);
        nextGameButton = findViewById(R.id.nextgame);
        scoreText = findViewById(R.id.skor);
        resetText = findViewById(R.id.resetScore);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
        resetText.setTypeface(typeface);
        // Clears the stored high score, the session score and the stage UI only when the stored
        // value is above 749. Otherwise it just shows the stored value again, so a tap on the
        // label below that level changes nothing.
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown at once, then overwritten by either branch below.
                scoreText.setText(0 + " ");
                SharedPreferences prefs = getSharedPreferences("HIGH_SCORE_hMedVavOYun", MODE_PRIVATE);
                int highscore = prefs.getInt("HIGH_SCORE_hMedVavOYun", 0);
                if (highscore > 749) {
                    score = 0;
                    updateScoreText();
                    nextGameButton.setVisibility(View.GONE);
                    scoreText.setText(" " + 0);
                    updateStageUi(0);
                    topMenuButton.setBackgroundResource(R.drawable.sifir);
                    prefs.edit().remove("HIGH_SCORE_hMedVavOYun").apply();
                } else {
                    scoreText.setText("" + highscore);
                }
            }
        });

        // updateScore runs before the first round, so the stage UI and the high score reflect
        // stored progress from the start. With score 0, the stored-value branch is taken.
        updateScore();
        newRound();

        // Replays the current round's sound. It releases the shared player first, the same as the
        // answer handlers do.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = createSoundForIndex(correctIndex);
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        roundHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Handles a tap on option 1; res2..res4 do the same for their own buttons. A correct tap locks
     * all four buttons, posts newRound after 2000 ms and adds 10. A wrong tap subtracts 3 and
     * leaves the buttons enabled, so each extra miss costs 3 more. For example, two misses and
     * then a hit net +4.
     */
    public void res1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (correctIndex == choice1) {
            wiggleResultRight();
            optionButton1.setBackgroundColor(Color.GREEN);
            optionButton1.setBackgroundResource(R.drawable.tik);
            resultButton.setBackgroundResource(R.drawable.basari);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            mediaPlayer.start();
            optionButton1.setEnabled(false);
            optionButton2.setEnabled(false);
            optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);

            // The shared roundHandler is used so that leaving the screen can cancel this post.
            Handler handlerDogru = roundHandler;

            handlerDogru.postDelayed(new Runnable() {
                public void run() {
                    // Resets whatever player is in the field when the delay ends. That is the
                    // success sound, unless the retry button replaced it meanwhile.
                    mediaPlayer.reset();
                    newRound();
                }
            }, 2000);

            // Added after the next round is scheduled. updateScore may then save a new record and
            // move the stage UI.
            score += 10;
            updateScore();

        } else {
            wiggleResultLeft();
            optionButton1.setBackgroundResource(R.drawable.tik2);
            score -= 3;
            updateScore();
            resultButton.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        // Runs for both outcomes, so the session score shown always follows the change just made.
        updateScoreText();
    }

    /**
     * Same flow as res1, but for option 2 and choice2.
     */
    public void res2(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (correctIndex == choice2) {
            wiggleResultRight();
            optionButton2.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            resultButton.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            optionButton1.setEnabled(false);
            optionButton2.setEnabled(false);
            optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);

            Handler handlerDogru = roundHandler;

            handlerDogru.postDelayed(new Runnable() {
                public void run() {
                    mediaPlayer.reset();
                    newRound();
                }
            }, 2000);

            score += 10;
            updateScore();

        } else {
            wiggleResultLeft();
            optionButton2.setBackgroundResource(R.drawable.tik2);
            score -= 3;
            updateScore();
            resultButton.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updateScoreText();
    }

    /**
     * Same flow as res1, but for option 3 and choice3.
     */
    public void res3(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (correctIndex == choice3) {
            wiggleResultRight();
            optionButton3.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            resultButton.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            optionButton1.setEnabled(false);
            optionButton2.setEnabled(false);
            optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);

            Handler handlerDogru = roundHandler;

            handlerDogru.postDelayed(new Runnable() {
                public void run() {
                    mediaPlayer.reset();
                    newRound();
                }
            }, 2000);

            score += 10;
            updateScore();

        } else {
            wiggleResultLeft();
            optionButton3.setBackgroundResource(R.drawable.tik2);
            score -= 3;
            updateScore();
            resultButton.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updateScoreText();
    }

    /**
     * Same flow as res1, but for option 4 and choice4.
     */
    public void res4(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (correctIndex == choice4) {
            wiggleResultRight();
            optionButton4.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            resultButton.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            optionButton1.setEnabled(false);
            optionButton2.setEnabled(false);
            optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);

            Handler handlerDogru = roundHandler;

            handlerDogru.postDelayed(new Runnable() {
                public void run() {
                    mediaPlayer.reset();
                    newRound();
                }
            }, 2000);

            score += 10;
            updateScore();

        } else {
            wiggleResultLeft();
            optionButton4.setBackgroundResource(R.drawable.tik2);
            score -= 3;
            updateScore();
            resultButton.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updateScoreText();
    }
}
