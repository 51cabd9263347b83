/*
 * Runs a listening quiz: each round plays one of thirty item sounds and shows four distinct item
 * images, and the player taps the matching image. A right tap adds 10 points, locks the buttons
 * and starts the next round two seconds later; a wrong tap subtracts 3 and leaves the round open.
 * After each tap the session score is checked against the best score stored in SharedPreferences,
 * and the higher one sets the progress message, the top menu image and the next-game button. One
 * mediaPlayer field holds whichever sound is current and is released before every reassignment.
 * The banner ad follows the activity lifecycle.
 */
package platform.tnts.tecvidogren.oyunlar;

import ads.InterstitialAdManager;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class OtreOyun extends AppCompatActivity {
    /**
     * Draws the four options and picks which of them is correct in newQuestion.
     */
    private final Random random = new Random();
    /**
     * Created with the activity on the main thread, so the delayed next-round runnables posted on
     * it may touch views; onBackPressed and onDestroy remove them.
     */
    private final Handler handler = new Handler();
    /**
     * Session score, starting at 0 for every new activity instance; each wrong tap subtracts 3
     * with no floor, so 0 becomes -3.
     */
    private int score = 0;

    private ImageButton firstButton;
    private ImageButton secondButton;
    private ImageButton thirdButton;
    private ImageButton fourthButton;
    private TextView pointsText;
    private ImageButton topMenuButton;
    private ImageView resultImage;
    private TextView successText;
    /**
     * Shared by the question sound, the replay button and the right and wrong feedback sounds;
     * every path that assigns it releases the old instance first.
     */
    private MediaPlayer mediaPlayer;
    private TextView scoreText;
    private TextView resetText;
    /**
     * Item numbers 0..29 shown on the four buttons, kept pairwise distinct by newQuestion.
     */
    private int firstOption;
    private int secondOption;
    private int thirdOption;
    private int fourthOption;
    /**
     * Holds the item number of the sound being played, not a button position, so a button is right
     * when its option equals this value.
     */
    private int correctIndex;
    private AdView adView;
    private FrameLayout adContainer;
    private ImageButton nextGameButton;

    // ========== Şık resimleri ==========

    private void setOptionImage(ImageButton button, int index) {
        // Maps item number 0..29 to drawables otre1..otre30, one higher than the index; any other
        // index hits the default and returns, leaving the button image unchanged.
        int resId;
        switch (index) {
            case 0: resId = R.drawable.otre1; break;
            case 1: resId = R.drawable.otre2; break;
            case 2: resId = R.drawable.otre3; break;
            case 3: resId = R.drawable.otre4; break;
            case 4: resId = R.drawable.otre5; break;
            case 5: resId = R.drawable.otre6; break;
            case 6: resId = R.drawable.otre7; break;
            case 7: resId = R.drawable.otre8; break;
            case 8: resId = R.drawable.otre9; break;
            case 9: resId = R.drawable.otre10; break;
            case 10: resId = R.drawable.otre11; break;
            case 11: resId = R.drawable.otre12; break;
            case 12: resId = R.drawable.otre13; break;
            case 13: resId = R.drawable.otre14; break;
            case 14: resId = R.drawable.otre15; break;
            case 15: resId = R.drawable.otre16; break;
            case 16: resId = R.drawable.otre17; break;
            case 17: resId = R.drawable.otre18; break;
            case 18: resId = R.drawable.otre19; break;
            case 19: resId = R.drawable.otre20; break;
            case 20: resId = R.drawable.otre21; break;
            case 21: resId = R.drawable.otre22; break;
            case 22: resId = R.drawable.otre23; break;
            case 23: resId = R.drawable.otre24; break;
            case 24: resId = R.drawable.otre25; break;
            case 25: resId = R.drawable.otre26; break;
            case 26: resId = R.drawable.otre27; break;
            case 27: resId = R.drawable.otre28; break;
            case 28: resId = R.drawable.otre29; break;
            case 29: resId = R.drawable.otre30; break;
            default: return;
        }
        button.setImageResource(resId);
    }

    // ========== İlerleme ve motivasyon mesajları ==========

    private void updateProgress(int score) {
        // Plays the message animation, then applies the thresholds in increasing order, so a
        // higher score overwrites what a lower threshold set; for example 800 sets dinle2, then
        // dinle3, then dinle4 with image uc, and shows the next-game button.
        animateMessage();
        if (score < 249) {
            successText.setText(R.string.topla);
        }
        // The thresholds use a strict greater-than, so 250 is the first score that gives dinle2
        // and image bir.
        if (score > 249) {
            successText.setText(R.string.dinle2);
            topMenuButton.setBackgroundResource(R.drawable.bir);
        }
        if (score > 499) {
            successText.setText(R.string.dinle3);
            topMenuButton.setBackgroundResource(R.drawable.iki);
        }
        if (score > 749) {
            nextGameButton.setVisibility(View.VISIBLE);
            successText.setText(R.string.dinle4);
            topMenuButton.setBackgroundResource(R.drawable.uc);
            animateZoomOut();
            // The listener is set again on every call above 749. Each click opens the cez game (ElifbaOyun).
            nextGameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(getApplicationContext(), ElifbaOyun.class);
                    myIntent.putExtra("gameName", "cez");
                    // The call does not finish this activity.
                    startActivity(myIntent);
                }
            });
        }
        // Past 1000 only the message changes; the top menu image stays the one set for scores
        // above 749.
        if (score > 1000) {
            successText.setText(R.string.dinle5);
        }
    }

    private void updateScore(int score) {
        // Reads the field rather than the parameter; callers pass score += 10 or score -= 3, so
        // the field already holds the new value when this runs.
        int currentScore = this.score;
        scoreText.setText(currentScore + "");

        // The file name and the key are the same string; getInt returns 0 when nothing is stored
        // yet or after the reset label removed the key.
        SharedPreferences sharedPref = getSharedPreferences(
                "HIGH_SCORE_otre", MODE_PRIVATE);
        int highScore = sharedPref.getInt("HIGH_SCORE_otre", 0);

        // A new best is written and its level shown; otherwise the stored best stays on screen and
        // sets the level, so a session score of 40 against a stored 300 still shows 300 and the
        // dinle2 message.
        if (currentScore > highScore) {
            scoreText.setText(currentScore + "");
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("HIGH_SCORE_otre", currentScore);
            updateProgress(currentScore);
            // Above 749 the reset label text appears and the top menu animates in; below it the
            // label reads skor.
            if (currentScore > 749) {
                animateModalIn();
                resetText.setText(R.string.reset);
            } else {
                resetText.setText(R.string.skor);
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next getInt already sees the new best.
            editor.apply();
        } else {
            updateProgress(highScore);
            scoreText.setText(highScore + "");
            // At or below 749 the label keeps whatever text it last had.
            if (highScore > 749) {
                resetText.setText(R.string.reset);
            }
        }

        String highScoreText = scoreText.getText().toString();
        Bundle params = new Bundle();
        params.putString("HIGH_SCORE_otre", highScoreText);
    }

    // ========== Ses çalma ==========

    private MediaPlayer createSoundPlayer(int index) {
        // Uses the same numbering as setOptionImage, so sound and image match for one item: index
        // 0 plays otre1; indexes 0..28 are listed and every other value, including 29 from
        // newQuestion, falls to the default otre30.
        switch (index) {
            case 0: return MediaPlayer.create(getBaseContext(), R.raw.otre1);
            case 1: return MediaPlayer.create(getBaseContext(), R.raw.otre2);
            case 2: return MediaPlayer.create(getBaseContext(), R.raw.otre3);
            case 3: return MediaPlayer.create(getBaseContext(), R.raw.otre4);
            case 4: return MediaPlayer.create(getBaseContext(), R.raw.otre5);
            case 5: return MediaPlayer.create(getBaseContext(), R.raw.otre6);
            case 6: return MediaPlayer.create(getBaseContext(), R.raw.otre7);
            case 7: return MediaPlayer.create(getBaseContext(), R.raw.otre8);
            case 8: return MediaPlayer.create(getBaseContext(), R.raw.otre9);
            case 9: return MediaPlayer.create(getBaseContext(), R.raw.otre10);
            case 10: return MediaPlayer.create(getBaseContext(), R.raw.otre11);
            case 11: return MediaPlayer.create(getBaseContext(), R.raw.otre12);
            case 12: return MediaPlayer.create(getBaseContext(), R.raw.otre13);
            case 13: return MediaPlayer.create(getBaseContext(), R.raw.otre14);
            case 14: return MediaPlayer.create(getBaseContext(), R.raw.otre15);
            case 15: return MediaPlayer.create(getBaseContext(), R.raw.otre16);
            case 16: return MediaPlayer.create(getBaseContext(), R.raw.otre17);
            case 17: return MediaPlayer.create(getBaseContext(), R.raw.otre18);
            case 18: return MediaPlayer.create(getBaseContext(), R.raw.otre19);
            case 19: return MediaPlayer.create(getBaseContext(), R.raw.otre20);
            case 20: return MediaPlayer.create(getBaseContext(), R.raw.otre21);
            case 21: return MediaPlayer.create(getBaseContext(), R.raw.otre22);
            case 22: return MediaPlayer.create(getBaseContext(), R.raw.otre23);
            case 23: return MediaPlayer.create(getBaseContext(), R.raw.otre24);
            case 24: return MediaPlayer.create(getBaseContext(), R.raw.otre25);
            case 25: return MediaPlayer.create(getBaseContext(), R.raw.otre26);
            case 26: return MediaPlayer.create(getBaseContext(), R.raw.otre27);
            case 27: return MediaPlayer.create(getBaseContext(), R.raw.otre28);
            case 28: return MediaPlayer.create(getBaseContext(), R.raw.otre29);
            default: return MediaPlayer.create(getBaseContext(), R.raw.otre30);
        }
    }

    private void updateScoreText(int currentScore) {
        // pointsText shows the session score from the field, which callers have already updated,
        // while scoreText shows the best score.
        pointsText.setText(String.valueOf(score));
    }

    // ========== Animasyonlar ==========

    private void animateRightAnswer() {
        // Rotates resultImage from 1 to 7 degrees over 1000 ms; the pivot is relative to the
        // view's own size, so 2.5 puts it two and a half widths right of the left edge at the top,
        // for example 250 px for a 100 px wide view.
        float fromAngleZ = 1;
        float toAngleZ = 7;
        float pivotXValue = 2.5f;
        float pivotYValue = 0.0f;
        RotateAnimation rotate = new RotateAnimation(fromAngleZ, toAngleZ,
                Animation.RELATIVE_TO_SELF, pivotXValue,
                Animation.RELATIVE_TO_SELF, pivotYValue);
        rotate.setInterpolator(new SwingInterpolator());
        long duration = 1000;
        rotate.setDuration(duration);
        resultImage.startAnimation(rotate);
    }

    private void animateWrongAnswer() {
        // Same rotation as animateRightAnswer but pivoted 2.5 widths to the left of the view and
        // stretched to 1500 ms, so the image swings about a point on its other side and for
        // longer.
        float fromAngleZ = 1;
        float toAngleZ = 7;
        float pivotXValue = -2.5f;
        float pivotYValue = 0.0f;
        RotateAnimation rotate = new RotateAnimation(fromAngleZ, toAngleZ,
                Animation.RELATIVE_TO_SELF, pivotXValue,
                Animation.RELATIVE_TO_SELF, pivotYValue);
        rotate.setInterpolator(new SwingInterpolator());
        long duration = 1500;
        rotate.setDuration(duration);
        resultImage.startAnimation(rotate);
    }

    private void animateMessage() {
        // Runs the kutucuk animation on the success message each time updateProgress is called,
        // which happens at start and after every tap.
        Animation message = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.kutucuk);
        successText.startAnimation(message);
    }

    // ========== Reklam (Banner) işlemleri ==========

    private AdSize getAdSize() {
        // The anchored adaptive banner takes its width in dp, so the screen width in pixels is
        // divided by density: 1080 px at density 2.75 gives 392 dp after the int cast drops the
        // fraction.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = adRequestBuilder.build();
        AdSize adSize = getAdSize();
        // AdView needs both its size and its ad unit id, set in onCreate, before loadAd is called.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private void animateModalIn() {
        // Run only when a new best above 749 is saved.
        Animation modalIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.modal_in);
        topMenuButton.startAnimation(modalIn);
    }

    private void animateZoomOut() {
        // Run by updateProgress each time the level it is given is above 749.
        Animation zoomOut = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_out);
        nextGameButton.startAnimation(zoomOut);
    }

    // ========== Yeni soru oluşturma ==========

    private void newQuestion() {
        // Re-enables the buttons a right answer disabled and restores the elifler background,
        // clearing the tik or tik2 mark from the last round.
        firstButton.setEnabled(true);
        secondButton.setEnabled(true);
        thirdButton.setEnabled(true);
        fourthButton.setEnabled(true);
        firstButton.setBackgroundResource(R.drawable.elifler);
        secondButton.setBackgroundResource(R.drawable.elifler);
        thirdButton.setBackgroundResource(R.drawable.elifler);
        fourthButton.setBackgroundResource(R.drawable.elifler);

        // 4 benzersiz şık (0..29)
        firstOption = random.nextInt(30);
        // Each later option is redrawn until it differs from those already drawn, for example if
        // firstOption is 5 and the second draw is 5 the loop draws again; each redraw fails with a
        // chance of at most 3 in 30.
        do {
            secondOption = random.nextInt(30);
        } while (secondOption == firstOption);
        do {
            thirdOption = random.nextInt(30);
        } while (thirdOption == firstOption || thirdOption == secondOption);
        do {
            fourthOption = random.nextInt(30);
        } while (fourthOption == firstOption || fourthOption == secondOption || fourthOption == thirdOption);

        setOptionImage(firstButton, firstOption);
        setOptionImage(secondButton, secondOption);
        setOptionImage(thirdButton, thirdOption);
        setOptionImage(fourthButton, fourthOption);

        // Picks a button position 0..3 and stores that option's item number, so the answer is
        // always one of the four images on screen.
        int correctChoice = random.nextInt(4);
        switch (correctChoice) {
            case 0: correctIndex = firstOption; break;
            case 1: correctIndex = secondOption; break;
            case 2: correctIndex = thirdOption; break;
            case 3: correctIndex = fourthOption; break;
        }

        // The previous player is released before the field is overwritten, which stops its playback.
        if (mediaPlayer != null) mediaPlayer.release();
        // Plays the new question's sound right away; the replay button uses correctIndex to play
        // it again.
        mediaPlayer = createSoundPlayer(correctIndex);
        mediaPlayer.start();
    }

    // ========== Yaşam döngüsü ==========

    @Override
    public void onBackPressed() {
        // Drops any pending next-round runnable so newQuestion does not run after leaving.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) mediaPlayer.reset();
        // Opens OyunKategoriler with CLEAR_TOP and NEW_TASK, asks InterstitialAdManager to maybe
        // load an interstitial, and only then lets super.onBackPressed finish this activity.
        Intent myIntent = new Intent(OtreOyun.this, OyunKategoriler.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new InterstitialAdManager(this).maybeLoadInterstitial();
        startActivity(myIntent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView or Android throws; the flags then
        // make the window fullscreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_elifba_oyun);

        // The completion callback is empty, so the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // Clears the container before adding the fresh AdView so only this one is attached when it
        // loads.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        loadAd();

        firstButton = findViewById(R.id.button1);
        secondButton = findViewById(R.id.button2);
        thirdButton = findViewById(R.id.button3);
        fourthButton = findViewById(R.id.button4);
        topMenuButton = findViewById(R.id.ustmenu);
        // The view is cast to ImageButton but kept in an ImageView field; only background and
        // animation calls are made on it.
        resultImage = (ImageButton) findViewById(R.id.yuzpuandegistir);
        ImageView tekrarDinle = findViewById(R.id.tekrar);
        successText = findViewById(R.id.basari);
        pointsText = findViewById(R.id.puan);
        nextGameButton = findViewById(R.id.nextgame);
        scoreText = findViewById(R.id.skor);
        resetText = findViewById(R.id.resetScore);
        // The grobold font from assets is applied to the reset label only.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
        resetText.setTypeface(custom_font);

        // Resets only when the stored best is above 749: session score, both score labels, the
        // level (updateProgress(0) sets topla) and the top menu image return to zero, and the key
        // is removed so the next read gives 0. Otherwise the label just shows the stored best
        // again.
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches below overwrite this text.
                scoreText.setText(0 + " ");
                SharedPreferences sharedPref = getSharedPreferences(
                        "HIGH_SCORE_otre", MODE_PRIVATE);
                int highScore = sharedPref.getInt("HIGH_SCORE_otre", 0);
                if (highScore > 749) {
                    score = 0;
                    updateScoreText(score);
                    nextGameButton.setVisibility(View.GONE);
                    scoreText.setText(" " + 0);
                    updateProgress(0);
                    topMenuButton.setBackgroundResource(R.drawable.sifir);
                    sharedPref.edit().remove("HIGH_SCORE_otre").apply();
                } else {
                    scoreText.setText(highScore + "");
                }
            }
        });

        // With the session score still 0, this shows the stored best and its level before the
        // first question plays.
        updateScore(score);
        newQuestion();

        tekrarDinle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh player for the same item each time, since a released MediaPlayer
                // cannot be started again.
                if (mediaPlayer != null) mediaPlayer.release();
                mediaPlayer = createSoundPlayer(correctIndex);
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroys the banner and removes the pending next-round runnable so it cannot touch a
        // released player, then releases and nulls the player before the superclass call.
        if (adView != null) {
            adView.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the banner while the activity is hidden; onResume resumes it after the
            // superclass call.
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

    // ========== Şık tıklama kontrolleri ==========

    public void res1(View v) {
        // res1..res4 differ only in which option and button they check. The current sound is
        // released first so feedback audio does not overlap it.
        if (mediaPlayer != null) mediaPlayer.release();
        // A right tap marks the button with tik, shows basari, plays dogru and disables all four
        // buttons, so no second tap can score during the two-second wait.
        if (correctIndex == firstOption) {
            animateRightAnswer();
            firstButton.setBackgroundColor(0xff00ff00);
            firstButton.setBackgroundResource(R.drawable.tik);
            resultImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            mediaPlayer.start();
            firstButton.setEnabled(false);
            secondButton.setEnabled(false);
            thirdButton.setEnabled(false);
            fourthButton.setEnabled(false);
            // After 2000 ms the runnable resets the player the field then holds and calls
            // newQuestion, which releases it and plays the next sound.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);
            // The score changes before updateScore reads it; a right answer from 7 gives 17.
            updateScore(score += 10);
        } else {
            // A wrong tap leaves the buttons enabled, so the player can try again, and each miss
            // costs 3: 10 followed by two misses becomes 4.
            animateWrongAnswer();
            firstButton.setBackgroundResource(R.drawable.tik2);
            updateScore(score -= 3);
            resultImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        // Refreshes the session score label on both paths.
        updateScoreText(score);
    }

    /**
     * Same flow as res1, checking secondOption and marking the second button.
     */
    public void res2(View v) {
        if (mediaPlayer != null) mediaPlayer.release();
        if (correctIndex == secondOption) {
            animateRightAnswer();
            secondButton.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            resultImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            firstButton.setEnabled(false);
            secondButton.setEnabled(false);
            thirdButton.setEnabled(false);
            fourthButton.setEnabled(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);
            updateScore(score += 10);
        } else {
            animateWrongAnswer();
            secondButton.setBackgroundResource(R.drawable.tik2);
            updateScore(score -= 3);
            resultImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updateScoreText(score);
    }

    /**
     * Same flow as res1, checking thirdOption and marking the third button.
     */
    public void res3(View v) {
        if (mediaPlayer != null) mediaPlayer.release();
        if (correctIndex == thirdOption) {
            animateRightAnswer();
            thirdButton.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            resultImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            firstButton.setEnabled(false);
            secondButton.setEnabled(false);
            thirdButton.setEnabled(false);
            fourthButton.setEnabled(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);
            updateScore(score += 10);
        } else {
            animateWrongAnswer();
            thirdButton.setBackgroundResource(R.drawable.tik2);
            updateScore(score -= 3);
            resultImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updateScoreText(score);
    }

    /**
     * Same flow as res1, checking fourthOption and marking the fourth button.
     */
    public void res4(View v) {
        if (mediaPlayer != null) mediaPlayer.release();
        if (correctIndex == fourthOption) {
            animateRightAnswer();
            fourthButton.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            resultImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            firstButton.setEnabled(false);
            secondButton.setEnabled(false);
            thirdButton.setEnabled(false);
            fourthButton.setEnabled(false);
            // If the activity ends during the delay, onBackPressed or onDestroy removes this
            // runnable first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);
            updateScore(score += 10);
        } else {
            animateWrongAnswer();
            fourthButton.setBackgroundResource(R.drawable.tik2);
            // A session score below the stored best is never saved; since the stored value starts
            // at 0 and only grows, a negative score is never written.
            updateScore(score -= 3);
            resultImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updateScoreText(score);
    }
}
