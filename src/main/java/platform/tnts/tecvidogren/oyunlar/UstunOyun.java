/*
 * Runs a listening quiz screen in which each round puts four distinct pictures, drawn from a pool
 * of 30 indices, on four buttons and plays the sound of one of them. The player taps the matching
 * button. The answer handlers (res1 to res4) change the shared score field and call updateScore,
 * which keeps the best score in SharedPreferences and drives level messages through
 * showLevelMessage. A correct tap locks the buttons and posts nextRound after two seconds on a
 * Handler. onCreate must wire every view before it calls updateScore and nextRound, and a banner
 * ad is created there and paused, resumed and destroyed along with the activity lifecycle.
 */
package platform.tnts.tecvidogren.oyunlar;

import ads.InterstitialAdManager;
import android.content.Context;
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

/**
 * One activity instance holds a whole game session; only the high score outlives it, through
 * SharedPreferences.
 */
public class UstunOyun extends AppCompatActivity {

    // ads
    private AdView adView;
    /**
     * Container for the AdView built in onCreate; it is emptied first so that it only ever holds
     * that one banner.
     */
    private FrameLayout adContainer;

    // views
    private ImageButton answerButton1, answerButton2, answerButton3, answerButton4, menuButton, nextGameButton;
    private TextView messageText, scoreText, pointsText, resetScoreText;
    private ImageView resultImage;

    // game logic
    private final Handler handler = new Handler();
    /**
     * A single player is shared by the prompt sound, the replay button and the right/wrong
     * feedback sounds; most paths release the old one before assigning a new one.
     */
    private MediaPlayer mediaPlayer;
    private final Random random = new Random();
    /**
     * index1 to index4 hold the 0 to 29 picture/sound index shown on each button, and correctIndex
     * always equals one of them after nextRound; score is the running total for this session only
     * and may go negative.
     */
    private int index1, index2, index3, index4, correctIndex, score = 0;

    // helper: set button image by index
    private void setButtonImage(ImageButton button, int index) {
        // Callers pass values from nextInt(30), so every index in 0 to 29 has a case; any other
        // value would leave the button's old image in place.
        switch (index) {
            case 0: button.setImageResource(R.drawable.razeka); break;
            case 1: button.setImageResource(R.drawable.vezera); break;
            case 2: button.setImageResource(R.drawable.zerae); break;
            case 3: button.setImageResource(R.drawable.verade); break;
            case 4: button.setImageResource(R.drawable.vezene); break;
            case 5: button.setImageResource(R.drawable.adele); break;
            case 6: button.setImageResource(R.drawable.kadera); break;
            case 7: button.setImageResource(R.drawable.nezele); break;
            case 8: button.setImageResource(R.drawable.sadeka); break;
            case 9: button.setImageResource(R.drawable.darabe); break;
            case 10: button.setImageResource(R.drawable.vekabe); break;
            case 11: button.setImageResource(R.drawable.vecede); break;
            case 12: button.setImageResource(R.drawable.zekera); break;
            case 13: button.setImageResource(R.drawable.ehade); break;
            case 14: button.setImageResource(R.drawable.emera); break;
            case 15: button.setImageResource(R.drawable.zehebe); break;
            case 16: button.setImageResource(R.drawable.veseka); break;
            case 17: button.setImageResource(R.drawable.ehaze); break;
            case 18: button.setImageResource(R.drawable.velede); break;
            case 19: button.setImageResource(R.drawable.rafese); break;
            case 20: button.setImageResource(R.drawable.yaratti); break;
            case 21: button.setImageResource(R.drawable.bir1); break;
            case 22: button.setImageResource(R.drawable.kesebe); break;
            case 23: button.setImageResource(R.drawable.feale); break;
            case 24: button.setImageResource(R.drawable.cemea); break;
            case 25: button.setImageResource(R.drawable.bease); break;
            case 26: button.setImageResource(R.drawable.fetara); break;
            case 27: button.setImageResource(R.drawable.ceale); break;
            case 28: button.setImageResource(R.drawable.besara); break;
            case 29: button.setImageResource(R.drawable.hasera); break;
        }
    }

    // helper: show message and visuals based on score
    private void showLevelMessage(int newHighScore) {
        animateMessage();
        // The checks are not exclusive, so a later match overwrites an earlier one; for example
        // 600 passes the >249 and >499 tests and ends with dinle3 text and the iki background.
        if (newHighScore < 249) {
            messageText.setText(R.string.topla);
        }
        if (newHighScore > 249) {
            messageText.setText(R.string.dinle2);
            menuButton.setBackgroundResource(R.drawable.bir);
        }
        if (newHighScore > 499) {
            messageText.setText(R.string.dinle3);
            menuButton.setBackgroundResource(R.drawable.iki);
        }
        // From 750 upward the next-game button is shown and pointed at EsreOyun; calling this
        // again just replaces the listener with an identical one.
        if (newHighScore > 749) {
            nextGameButton.setVisibility(View.VISIBLE);
            messageText.setText(R.string.dinle4);
            menuButton.setBackgroundResource(R.drawable.uc);
            animateNextButton();
            nextGameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), EsreOyun.class);
                    startActivity(intent);
                }
            });
        }
        // Above 1000 only the text changes; the menu background stays at the one set by the >749
        // step.
        if (newHighScore > 1000) {
            messageText.setText(R.string.dinle5);
        }
    }

    // update score display and shared preferences; the current score is read from the field
    private void updateScore(int points) {
        // This value is overwritten in both branches below, so scoreText ends up showing the best
        // score. For example, with a stored 40 and a current 20 it shows 40.
        scoreText.setText(score + "");

        // The preferences file and the key share one name; the reset listener in onCreate reads
        // and removes the same key.
        SharedPreferences sharedPreferences = getSharedPreferences("HIGH_SCORE_ustun", Context.MODE_PRIVATE);
        int highScore = sharedPreferences.getInt("HIGH_SCORE_ustun", 0);
        // The stored score is written only when the session score beats it, so a lower or negative
        // session score never lowers the saved record.
        if (score > highScore) {
            highScore = score;
            scoreText.setText(highScore + "");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("HIGH_SCORE_ustun", highScore);
            showLevelMessage(highScore);

            // On a new record above 749 the menu button also animates and the reset label appears;
            // below that the label shows the score caption instead.
            if (highScore > 749) {
                animateResetButton();
                resetScoreText.setText(R.string.reset);
            } else {
                resetScoreText.setText(R.string.skor);
            }
            // apply() writes asynchronously, after the visuals above have already been updated
            // from the local highScore.
            editor.apply();
        } else {
            showLevelMessage(highScore);
            scoreText.setText(highScore + "");
            // When no record is set, the reset label is updated only above 749; otherwise it keeps
            // whatever text it already had.
            if (highScore > 749) {
                resetScoreText.setText(R.string.reset);
            }
        }

        String scoreValue = scoreText.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("HIGH_SCORE_ustun", scoreValue);
    }

    // creates a MediaPlayer for the given index
    private MediaPlayer loadSound(int index) {
        MediaPlayer player;
        switch (index) {
            case 0: player = MediaPlayer.create(getBaseContext(), R.raw.razeka); break;
            case 1: player = MediaPlayer.create(getBaseContext(), R.raw.vezera); break;
            case 2: player = MediaPlayer.create(getBaseContext(), R.raw.zerae); break;
            case 3: player = MediaPlayer.create(getBaseContext(), R.raw.verade); break;
            case 4: player = MediaPlayer.create(getBaseContext(), R.raw.vezene); break;
            case 5: player = MediaPlayer.create(getBaseContext(), R.raw.adele); break;
            case 6: player = MediaPlayer.create(getBaseContext(), R.raw.kadera); break;
            case 7: player = MediaPlayer.create(getBaseContext(), R.raw.nezele); break;
            case 8: player = MediaPlayer.create(getBaseContext(), R.raw.sadeka); break;
            case 9: player = MediaPlayer.create(getBaseContext(), R.raw.darabe); break;
            case 10: player = MediaPlayer.create(getBaseContext(), R.raw.vekabe); break;
            case 11: player = MediaPlayer.create(getBaseContext(), R.raw.vecede); break;
            case 12: player = MediaPlayer.create(getBaseContext(), R.raw.zekera); break;
            case 13: player = MediaPlayer.create(getBaseContext(), R.raw.ehade); break;
            case 14: player = MediaPlayer.create(getBaseContext(), R.raw.emera); break;
            case 15: player = MediaPlayer.create(getBaseContext(), R.raw.zehebe); break;
            case 16: player = MediaPlayer.create(getBaseContext(), R.raw.veseka); break;
            case 17: player = MediaPlayer.create(getBaseContext(), R.raw.ehaze); break;
            case 18: player = MediaPlayer.create(getBaseContext(), R.raw.velede); break;
            case 19: player = MediaPlayer.create(getBaseContext(), R.raw.rafese); break;
            case 20: player = MediaPlayer.create(getBaseContext(), R.raw.yaratti); break;
            case 21: player = MediaPlayer.create(getBaseContext(), R.raw.bir); break;
            case 22: player = MediaPlayer.create(getBaseContext(), R.raw.kesebe); break;
            case 23: player = MediaPlayer.create(getBaseContext(), R.raw.feale); break;
            case 24: player = MediaPlayer.create(getBaseContext(), R.raw.cemea); break;
            case 25: player = MediaPlayer.create(getBaseContext(), R.raw.bease); break;
            case 26: player = MediaPlayer.create(getBaseContext(), R.raw.fetara); break;
            case 27: player = MediaPlayer.create(getBaseContext(), R.raw.ceale); break;
            case 28: player = MediaPlayer.create(getBaseContext(), R.raw.besara); break;
            default: player = MediaPlayer.create(getBaseContext(), R.raw.hasera); break;
        }
        return player;
    }

    /**
     * Shows the running session score, taken from the field that callers have already changed, in
     * pointsText, while scoreText shows the best score.
     */
    private void updateScoreText(int points) {
        pointsText.setText(String.valueOf(score));
    }

    // animations
    private void animateResultPositive() {
        // Rotates 1 to 7 degrees around a pivot 2.5 widths to the right of the view's left edge,
        // at the top, so the image swings over one second.
        RotateAnimation animation = new RotateAnimation(1, 7, Animation.RELATIVE_TO_SELF, 2.5f, Animation.RELATIVE_TO_SELF, 0);
        animation.setInterpolator(new SwingInterpolator());
        animation.setDuration(1000);
        resultImage.startAnimation(animation);
    }

    private void animateResultNegative() {
        // Mirrors the positive swing with the pivot 2.5 widths to the left, and runs half a second
        // longer.
        RotateAnimation animation = new RotateAnimation(1, 7, Animation.RELATIVE_TO_SELF, -2.5f, Animation.RELATIVE_TO_SELF, 0);
        animation.setInterpolator(new SwingInterpolator());
        animation.setDuration(1500);
        resultImage.startAnimation(animation);
    }

    private void animateMessage() {
        Animation messageAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        messageText.startAnimation(messageAnimation);
    }

    // ads helpers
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
     * The size must be set on the AdView before loadAd is called; the builder also registers one
     * test device ID with the request.
     */
    private void loadAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    // animations for buttons
    private void animateResetButton() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in);
        menuButton.startAnimation(animation);
    }

    private void animateNextButton() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        nextGameButton.startAnimation(animation);
    }

    // move to next round: reset buttons, choose options and play sound
    private void nextRound() {
        // re-enable buttons for the new round
        answerButton1.setEnabled(true);
        answerButton2.setEnabled(true);
        answerButton3.setEnabled(true);
        answerButton4.setEnabled(true);

        // reset backgrounds
        answerButton1.setBackgroundResource(R.drawable.elifler);
        answerButton2.setBackgroundResource(R.drawable.elifler);
        answerButton3.setBackgroundResource(R.drawable.elifler);
        answerButton4.setBackgroundResource(R.drawable.elifler);

        // pick four distinct random indices
        index1 = random.nextInt(30);
        do {
            index2 = random.nextInt(30);
        } while (index2 == index1);
        do {
            index3 = random.nextInt(30);
        } while (index3 == index1 || index3 == index2);
        do {
            index4 = random.nextInt(30);
        } while (index4 == index1 || index4 == index2 || index4 == index3);

        // set images
        setButtonImage(answerButton1, index1);
        setButtonImage(answerButton2, index2);
        setButtonImage(answerButton3, index3);
        setButtonImage(answerButton4, index4);

        // choose which button is "correct"
        int choice = random.nextInt(4);
        switch (choice) {
            case 0: correctIndex = index1; break;
            case 1: correctIndex = index2; break;
            case 2: correctIndex = index3; break;
            default: correctIndex = index4; break;
        }

        // play sound for correct answer
        if (mediaPlayer != null) {
            // The previous player is released before the field is replaced, so two sounds never
            // overlap from this field.
            mediaPlayer.release();
        }
        // The prompt sound is that of correctIndex, which the replay button also uses until the
        // next round.
        mediaPlayer = loadSound(correctIndex);
        mediaPlayer.start();
    }

    @Override
    public void onBackPressed() {
        // Cancels any pending nextRound, then resets the player, so no sound or new round starts
        // after leaving.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // CLEAR_TOP together with NEW_TASK brings back the category screen instead of stacking
        // another copy of it; the default back handling then runs for this activity.
        Intent intent = new Intent(this, OyunKategoriler.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new InterstitialAdManager(this).maybeLoadInterstitial();
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because it cannot be applied
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_elifba_oyun);

         // The empty listener means loading the ad below does not wait for initialization to
         // finish.
         MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        loadAd();
        // wire views
        answerButton1 = (ImageButton) findViewById(R.id.button1);
        answerButton2 = (ImageButton) findViewById(R.id.button2);
        answerButton3 = (ImageButton) findViewById(R.id.button3);
        answerButton4 = (ImageButton) findViewById(R.id.button4);
        menuButton = (ImageButton) findViewById(R.id.ustmenu);

        // The view is an ImageButton, which is an ImageView subclass, so it fits the ImageView
        // field.
        resultImage = (ImageButton) findViewById(R.id.yuzpuandegistir);
        ImageView replayButton = (ImageView) findViewById(R.id.tekrar);

        messageText = (TextView) findViewById(R.id.basari);
        pointsText = (TextView) findViewById(R.id.puan);
        nextGameButton = (ImageButton) findViewById(R.id.nextgame);
        scoreText = (TextView) findViewById(R.id.skor);
        resetScoreText = (TextView) findViewById(R.id.resetScore);

        // The font is loaded from assets and applied only to the reset label.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
        resetScoreText.setTypeface(typeface);
        // Clears progress only when the saved best score is above 749. For example, a saved 800
        // zeroes the session score, hides the next-game button, resets the message and menu
        // background, and removes the key. A saved 300 just shows 300 again.
        resetScoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreText.setText(0 + " ");
                SharedPreferences prefs = getSharedPreferences("HIGH_SCORE_ustun", MODE_PRIVATE);
                int savedHighScore = prefs.getInt("HIGH_SCORE_ustun", 0);
                if (savedHighScore > 749) {
                    score = 0;
                    updateScoreText(score);
                    nextGameButton.setVisibility(View.GONE);
                    scoreText.setText(" " + 0);
                    showLevelMessage(0);
                    menuButton.setBackgroundResource(R.drawable.sifir);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove("HIGH_SCORE_ustun").apply();
                } else {
                    scoreText.setText(savedHighScore + "");
                }
            }
        });

        // initialize score display
        updateScore(score);

        // start first round
        nextRound();

        // replay sound
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaying releases the current player and loads a fresh one for the same
                // correctIndex, so repeated taps restart the sound from the beginning.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = loadSound(correctIndex);
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Queued runnables call mediaPlayer.reset(), so they are removed before the player is
        // released and the field is set to null.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused and resumed along with the activity so that it does not refresh
        // while the screen is hidden.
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

    // answer handlers
    public void res1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // A correct tap gives +10 and locks all four buttons until the posted nextRound re-enables
        // them. A wrong tap gives -3 and leaves the buttons enabled for another try, so 10, then
        // two misses, then a hit gives 10 - 3 - 3 + 10 = 14.
        if (correctIndex == index1) {
            animateResultPositive();
            answerButton1.setBackgroundColor(0xFF00FF00);
            answerButton1.setBackgroundResource(R.drawable.tik);
            resultImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            mediaPlayer.start();

            answerButton1.setEnabled(false);
            answerButton2.setEnabled(false);
            answerButton3.setEnabled(false);
            answerButton4.setEnabled(false);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs two seconds later: it resets the feedback player and then starts the
                    // next round, whose nextRound releases that player and loads the new prompt.
                    mediaPlayer.reset();
                    nextRound();
                }
            }, 2000L);

            // The compound assignment updates the field before updateScore reads it, so the record
            // check sees the new total.
            updateScore(score += 10);
        } else {
            animateResultNegative();
            answerButton1.setBackgroundResource(R.drawable.tik2);
            // Starting from 0 this makes the score -3; updateScore still shows the saved best
            // score, because -3 never beats it.
            updateScore(score -= 3);
            resultImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }

        // Refreshes pointsText after either branch, so the running score is shown even when no
        // record was set.
        updateScoreText(score);
    }

    /**
     * Same flow as res1 for the second button: correct gives +10, locks the buttons and posts the
     * next round; wrong gives -3 and marks only this button.
     */
    public void res2(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (correctIndex == index2) {
            animateResultPositive();
            answerButton2.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            resultImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();

            answerButton1.setEnabled(false);
            answerButton2.setEnabled(false);
            answerButton3.setEnabled(false);
            answerButton4.setEnabled(false);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    nextRound();
                }
            }, 2000L);

            updateScore(score += 10);
        } else {
            animateResultNegative();
            answerButton2.setBackgroundResource(R.drawable.tik2);
            updateScore(score -= 3);
            resultImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }

        updateScoreText(score);
    }

    /**
     * Same flow as res1 for the third button, checked against index3.
     */
    public void res3(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (correctIndex == index3) {
            animateResultPositive();
            answerButton3.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            resultImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();

            answerButton1.setEnabled(false);
            answerButton2.setEnabled(false);
            answerButton3.setEnabled(false);
            answerButton4.setEnabled(false);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    nextRound();
                }
            }, 2000L);

            updateScore(score += 10);
        } else {
            animateResultNegative();
            answerButton3.setBackgroundResource(R.drawable.tik2);
            updateScore(score -= 3);
            resultImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }

        updateScoreText(score);
    }

    /**
     * Same flow as res1 for the fourth button, checked against index4.
     */
    public void res4(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (correctIndex == index4) {
            animateResultPositive();
            answerButton4.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            resultImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();

            answerButton1.setEnabled(false);
            answerButton2.setEnabled(false);
            answerButton3.setEnabled(false);
            answerButton4.setEnabled(false);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    nextRound();
                }
            }, 2000L);

            updateScore(score += 10);
        } else {
            animateResultNegative();
            answerButton4.setBackgroundResource(R.drawable.tik2);
            updateScore(score -= 3);
            resultImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }

        updateScoreText(score);
    }
}
