/*
 * Runs a listening quiz: one of thirty sounds plays, four distinct images from the same thirty are
 * shown, and the player taps the image that matches. onCreate sets up the window, banner ad and
 * views, shows the saved best score, then starts the first question. newQuestion draws the options
 * and plays the sound. The res1 to res4 handlers score each tap, and a correct tap schedules the
 * next question two seconds later on answerHandler. The four option indices, correctIndex, score
 * and the single mediaPlayer are shared by these steps, and each step releases the player before
 * replacing it. The best score is kept in SharedPreferences, and its thresholds drive the progress
 * text, the top menu image and a button that opens ElifbaOyun.
 */
package platform.tnts.tecvidogren.oyunlar;

import ads.InterstitialAdManager;
import android.annotation.SuppressLint;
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

import java.util.Random;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.activity.OyunKategoriler;

/**
 * Activity for one quiz screen. All game state lives in its fields and is lost when the activity
 * is recreated, except the best score.
 */
public class IkiOtreOyun extends AppCompatActivity {
    // Görünüm bileşenleri
    private ImageButton optionButton1;
    private ImageButton optionButton2;
    private ImageButton optionButton3;
    private ImageButton optionButton4;
    private TextView successText;
    private TextView pointsText;
    private TextView scoreText;
    private TextView resetScoreText;
    private ImageButton nextGameButton;
    private ImageButton topMenuButton;
    /**
     * Image that shows the success or failure background after each answer and is swung by the two
     * answer animations.
     */
    private ImageView hundredPointsButton;

    // Reklam bileşenleri
    private AdView adView;
    /**
     * Slot in the layout into which the AdView is inserted at runtime.
     */
    private FrameLayout adContainer;

    // Ses
    private MediaPlayer mediaPlayer;
    /**
     * Created with the activity, so it posts to the main thread's looper. It holds the delayed
     * next-question runnables, which onBackPressed and onDestroy cancel through it.
     */
    private final Handler answerHandler = new Handler();

    // Oyun durumu
    private int firstOptionIndex, secondOptionIndex, thirdOptionIndex, fourthOptionIndex;
    /**
     * After newQuestion this always equals one of the four option indices. The replay button and
     * the answer handlers both read it.
     */
    private int correctIndex;
    /**
     * Session score: +10 per correct tap, -3 per wrong tap, with no lower bound, so a wrong first
     * tap takes it from 0 to -3. Only the best score is persisted.
     */
    private int score = 0;

    /**
     * Source for the option indices and for the slot that holds the correct answer.
     */
    private final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupWindow must run before setContentView, because requestWindowFeature throws once
        // content has been set.
        setupWindow();
        setContentView(R.layout.activity_elifba_oyun);

        // Needs the layout in place, since it looks up the ad container inside it.
        initAds();
        initViews();
        setupResetButton();
        // score is 0 here and the stored best defaults to 0, so 0 is never greater than it. This
        // call always takes the branch that displays the saved best and its progress level.
        updateHighScore(score);
        // Starts the first round, which plays the question sound right away.
        newQuestion();
        setupReplayButton();
    }

    // ==================== KURULUM ====================

    private void setupWindow() {
        // Removes the title bar, and the flags below make the window full screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initAds() {
        // The empty callback means ad loading below goes ahead without waiting for initialization
        // to finish.
        MobileAds.initialize(this, initializationStatus -> { });

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        // Clearing first keeps exactly one AdView in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        loadBannerAd();
    }

    private void initViews() {
        optionButton1 = findViewById(R.id.button1);
        optionButton2 = findViewById(R.id.button2);
        optionButton3 = findViewById(R.id.button3);
        optionButton4 = findViewById(R.id.button4);

        topMenuButton = findViewById(R.id.ustmenu);
        hundredPointsButton = findViewById(R.id.yuzpuandegistir);

        successText = findViewById(R.id.basari);
        pointsText = findViewById(R.id.puan);
        nextGameButton = findViewById(R.id.nextgame);
        scoreText = findViewById(R.id.skor);
        resetScoreText = findViewById(R.id.resetScore);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
        resetScoreText.setTypeface(typeface);
    }

    private void setupResetButton() {
        // Tapping the label resets progress only once the saved best is 750 or more. Below that,
        // the tap just shows the saved best.
        resetScoreText.setOnClickListener(view -> {
            scoreText.setText(0 + " ");
            SharedPreferences sharedPreferences = getSharedPreferences("HIGH_SCORE_ikiOtre", MODE_PRIVATE);
            int highScore = sharedPreferences.getInt("HIGH_SCORE_ikiOtre", 0);

            // 749 is the last value before the top tier, so resets need a best of at least 750.
            if (highScore > 749) {
                score = 0;
                updatePointsText(score);
                nextGameButton.setVisibility(View.GONE);
                scoreText.setText(" " + 0);
                updateProgressMessage(0);
                topMenuButton.setBackgroundResource(R.drawable.sifir);
                // Removing the key makes the next getInt return the default 0, so the game starts
                // again from the lowest level.
                sharedPreferences.edit().remove("HIGH_SCORE_ikiOtre").apply();
            } else {
                // Under the reset threshold the label acts as a score display, so the saved best
                // is shown again instead of 0.
                scoreText.setText(String.valueOf(highScore));
            }
        });
    }

    private void setupReplayButton() {
        ImageView replayButton = findViewById(R.id.tekrar);
        // Replays the sound for the current question. The previous player is released first so two
        // sounds never overlap.
        replayButton.setOnClickListener(view -> {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = createSound(correctIndex);
            mediaPlayer.start();
        });
    }

    // ==================== REKLAM ====================

    private void loadBannerAd() {
        // The builder registers one test device ID, so that device receives test ads instead of
        // live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // The size has to be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Converts the screen width from pixels to density-independent units for the adaptive
        // banner, for example 1080 px at density 3.0 gives 360.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // ==================== SKOR ====================

    @SuppressLint("SetTextI18n")
    private void updateHighScore(int currentScore) {
        // Reads the field score rather than the argument, so callers must update score before
        // calling.
        int finalScore = score;
        scoreText.setText("" + finalScore);
        SharedPreferences sharedPreferences = getSharedPreferences("HIGH_SCORE_ikiOtre", MODE_PRIVATE);
        int highScore = sharedPreferences.getInt("HIGH_SCORE_ikiOtre", 0);

        // Only a strictly greater score is saved. A tie leaves storage unchanged, and the else
        // branch keeps showing the stored value. For example, with a stored best of 300, reaching
        // 310 saves 310 and moves the message to the second level.
        if (finalScore > highScore) {
            scoreText.setText("" + finalScore);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("HIGH_SCORE_ikiOtre", finalScore);
            // The progress level follows the new best, not the current session score.
            updateProgressMessage(finalScore);

            // Reaching 750 or more triggers the top menu entry animation and switches the label to
            // its reset text.
            if (finalScore > 749) {
                animateTopMenuIn();
                resetScoreText.setText(R.string.reset);
            } else {
                resetScoreText.setText(R.string.skor);
            }
            // apply writes asynchronously, so the value is available to later reads in this
            // process even before it reaches disk.
            editor.apply();
        } else {
            // When the session score is not a new best, both the message and scoreText show the
            // stored best, so scoreText always shows the best score after this method.
            updateProgressMessage(highScore);
            scoreText.setText("" + highScore);
            if (highScore > 749) {
                resetScoreText.setText(R.string.reset);
            }
        }

        String scoreText_str = scoreText.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("HIGH_SCORE_ikiOtre", scoreText_str);
    }

    private void updatePointsText(int able) {
        // Shows the current session score, which may be negative.
        pointsText.setText(String.valueOf(score));
    }

    private void updateProgressMessage(int finalScore) {
        // The animation runs on every call, even when the text does not change.
        animateSuccessText();
        // The tests run in ascending order and are not chained with else, so later matches
        // overwrite earlier ones. For example, 600 sets the second-level text and image, then
        // replaces them with the third-level ones.
        if (finalScore < 249) {
            successText.setText(R.string.topla);
        }
        if (finalScore > 249) {
            successText.setText(R.string.dinle2);
            topMenuButton.setBackgroundResource(R.drawable.bir);
        }
        if (finalScore > 499) {
            successText.setText(R.string.dinle3);
            topMenuButton.setBackgroundResource(R.drawable.iki);
        }
        // Above 749 the next-game button appears, and its click listener is attached again on each
        // call.
        if (finalScore > 749) {
            nextGameButton.setVisibility(View.VISIBLE);
            successText.setText(R.string.dinle4);
            topMenuButton.setBackgroundResource(R.drawable.uc);
            animateNextGameButton();
            nextGameButton.setOnClickListener(view -> {
                // Opens the other game screen in the same package and passes the game name as an
                // extra.
                Intent i = new Intent(getApplicationContext(), ElifbaOyun.class);
                i.putExtra("gameName", "medelif");
                startActivity(i);
            });
        }
        // Above 1000 only the text changes, and the top menu image stays at the last tier.
        if (finalScore > 1000) {
            successText.setText(R.string.dinle5);
        }
    }

    // ==================== ANİMASYONLAR ====================

    private void animateTopMenuIn() {
        // Slides the top menu in when the best score first passes 749.
        Animation myAni = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in);
        topMenuButton.startAnimation(myAni);
    }

    private void animateNextGameButton() {
        // Draws attention to the next-game button when it becomes visible.
        Animation myAni = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        nextGameButton.startAnimation(myAni);
    }

    private void animateSuccessText() {
        // Replayed whenever the progress message is refreshed.
        Animation myAni = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        successText.startAnimation(myAni);
    }

    private void playCorrectAnimation() {
        // Rotates from 1 to 7 degrees over one second, pivoting 2.5 widths to the right of the
        // view's left edge at its top, with SwingInterpolator shaping the motion.
        Animation a3 = new RotateAnimation(1.0f, 7.0f, Animation.RELATIVE_TO_SELF, 2.5f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        a3.setInterpolator(new SwingInterpolator());
        a3.setDuration(1000);
        hundredPointsButton.startAnimation(a3);
    }

    private void playWrongAnimation() {
        // Same rotation as the correct animation, but with the pivot mirrored 2.5 widths to the
        // left, so the two outcomes swing differently.
        Animation a3 = new RotateAnimation(1.0f, 7.0f, Animation.RELATIVE_TO_SELF, -2.5f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        a3.setInterpolator(new SwingInterpolator());
        a3.setDuration(1000);
        hundredPointsButton.startAnimation(a3);
    }

    // ==================== SES ====================

    private MediaPlayer createSound(int number) {
        // Maps question index 0 to 29 onto sounds ikiotre1 to ikiotre30, so index 12 gives
        // ikiotre13. Any other index falls back to ikiotre30. The caller owns the returned player
        // and must release it.
        int soundResId;
        Context context;
        switch (number) {
            case 0:
                context = getBaseContext();
                soundResId = R.raw.ikiotre1;
                break;
            case 1:
                context = getBaseContext();
                soundResId = R.raw.ikiotre2;
                break;
            case 2:
                context = getBaseContext();
                soundResId = R.raw.ikiotre3;
                break;
            case 3:
                context = getBaseContext();
                soundResId = R.raw.ikiotre4;
                break;
            case 4:
                context = getBaseContext();
                soundResId = R.raw.ikiotre5;
                break;
            case 5:
                context = getBaseContext();
                soundResId = R.raw.ikiotre6;
                break;
            case 6:
                context = getBaseContext();
                soundResId = R.raw.ikiotre7;
                break;
            case 7:
                context = getBaseContext();
                soundResId = R.raw.ikiotre8;
                break;
            case 8:
                context = getBaseContext();
                soundResId = R.raw.ikiotre9;
                break;
            case 9:
                context = getBaseContext();
                soundResId = R.raw.ikiotre10;
                break;
            case 10:
                context = getBaseContext();
                soundResId = R.raw.ikiotre11;
                break;
            case 11:
                context = getBaseContext();
                soundResId = R.raw.ikiotre12;
                break;
            case 12:
                context = getBaseContext();
                soundResId = R.raw.ikiotre13;
                break;
            case 13:
                context = getBaseContext();
                soundResId = R.raw.ikiotre14;
                break;
            case 14:
                context = getBaseContext();
                soundResId = R.raw.ikiotre15;
                break;
            case 15:
                context = getBaseContext();
                soundResId = R.raw.ikiotre16;
                break;
            case 16:
                context = getBaseContext();
                soundResId = R.raw.ikiotre17;
                break;
            case 17:
                context = getBaseContext();
                soundResId = R.raw.ikiotre18;
                break;
            case 18:
                context = getBaseContext();
                soundResId = R.raw.ikiotre19;
                break;
            case 19:
                context = getBaseContext();
                soundResId = R.raw.ikiotre20;
                break;
            case 20:
                context = getBaseContext();
                soundResId = R.raw.ikiotre21;
                break;
            case 21:
                context = getBaseContext();
                soundResId = R.raw.ikiotre22;
                break;
            case 22:
                context = getBaseContext();
                soundResId = R.raw.ikiotre23;
                break;
            case 23:
                context = getBaseContext();
                soundResId = R.raw.ikiotre24;
                break;
            case 24:
                context = getBaseContext();
                soundResId = R.raw.ikiotre25;
                break;
            case 25:
                context = getBaseContext();
                soundResId = R.raw.ikiotre26;
                break;
            case 26:
                context = getBaseContext();
                soundResId = R.raw.ikiotre27;
                break;
            case 27:
                context = getBaseContext();
                soundResId = R.raw.ikiotre28;
                break;
            case 28:
                context = getBaseContext();
                soundResId = R.raw.ikiotre29;
                break;
            case 29:
                context = getBaseContext();
                soundResId = R.raw.ikiotre30;
                break;
            default:
                context = getBaseContext();
                soundResId = R.raw.ikiotre30;
                break;
        }
        // MediaPlayer.create returns an already prepared player, so callers can call start on it
        // directly.
        return MediaPlayer.create(context, soundResId);
    }

    // ==================== BUTON GÖRSELLERİ ====================

    private void setButtonImage(ImageButton button, int index) {
        // Uses the same numbering as createSound, so the image on a button and the sound for
        // correctIndex refer to the same item. An index outside 0 to 29 leaves the button's image
        // unchanged.
        int imageResId;
        switch (index) {
            case 0:
                imageResId = R.drawable.ikiotre1;
                break;
            case 1:
                imageResId = R.drawable.ikiotre2;
                break;
            case 2:
                imageResId = R.drawable.ikiotre3;
                break;
            case 3:
                imageResId = R.drawable.ikiotre4;
                break;
            case 4:
                imageResId = R.drawable.ikiotre5;
                break;
            case 5:
                imageResId = R.drawable.ikiotre6;
                break;
            case 6:
                imageResId = R.drawable.ikiotre7;
                break;
            case 7:
                imageResId = R.drawable.ikiotre8;
                break;
            case 8:
                imageResId = R.drawable.ikiotre9;
                break;
            case 9:
                imageResId = R.drawable.ikiotre10;
                break;
            case 10:
                imageResId = R.drawable.ikiotre11;
                break;
            case 11:
                imageResId = R.drawable.ikiotre12;
                break;
            case 12:
                imageResId = R.drawable.ikiotre13;
                break;
            case 13:
                imageResId = R.drawable.ikiotre14;
                break;
            case 14:
                imageResId = R.drawable.ikiotre15;
                break;
            case 15:
                imageResId = R.drawable.ikiotre16;
                break;
            case 16:
                imageResId = R.drawable.ikiotre17;
                break;
            case 17:
                imageResId = R.drawable.ikiotre18;
                break;
            case 18:
                imageResId = R.drawable.ikiotre19;
                break;
            case 19:
                imageResId = R.drawable.ikiotre20;
                break;
            case 20:
                imageResId = R.drawable.ikiotre21;
                break;
            case 21:
                imageResId = R.drawable.ikiotre22;
                break;
            case 22:
                imageResId = R.drawable.ikiotre23;
                break;
            case 23:
                imageResId = R.drawable.ikiotre24;
                break;
            case 24:
                imageResId = R.drawable.ikiotre25;
                break;
            case 25:
                imageResId = R.drawable.ikiotre26;
                break;
            case 26:
                imageResId = R.drawable.ikiotre27;
                break;
            case 27:
                imageResId = R.drawable.ikiotre28;
                break;
            case 28:
                imageResId = R.drawable.ikiotre29;
                break;
            case 29:
                imageResId = R.drawable.ikiotre30;
                break;
            default:
                // Returns before setImageResource, so the unassigned resource id is never used.
                return;
        }
        button.setImageResource(imageResId);
    }

    // ==================== OYUN AKIŞI ====================

    private void newQuestion() {
        // Buttons are disabled after a correct tap, so each round turns them back on.
        optionButton1.setEnabled(true);
        optionButton2.setEnabled(true);
        optionButton3.setEnabled(true);
        optionButton4.setEnabled(true);

        // Restores the neutral background, replacing the tick or cross left from the previous
        // round.
        optionButton1.setBackgroundResource(R.drawable.elifler);
        optionButton2.setBackgroundResource(R.drawable.elifler);
        optionButton3.setBackgroundResource(R.drawable.elifler);
        optionButton4.setBackgroundResource(R.drawable.elifler);

        // Rejection sampling: each later index is redrawn until it differs from all earlier ones.
        // For example, if the first is 7 and the second draws 7, the second draws again. With 30
        // values and at most 3 taken, a redraw is rarely needed.
        firstOptionIndex = random.nextInt(30);
        do {
            secondOptionIndex = random.nextInt(30);
        } while (secondOptionIndex == firstOptionIndex);
        do {
            thirdOptionIndex = random.nextInt(30);
        } while (thirdOptionIndex == firstOptionIndex || thirdOptionIndex == secondOptionIndex);
        do {
            fourthOptionIndex = random.nextInt(30);
        } while (fourthOptionIndex == firstOptionIndex || fourthOptionIndex == secondOptionIndex || fourthOptionIndex == thirdOptionIndex);

        setButtonImage(optionButton1, firstOptionIndex);
        setButtonImage(optionButton2, secondOptionIndex);
        setButtonImage(optionButton3, thirdOptionIndex);
        setButtonImage(optionButton4, fourthOptionIndex);

        // Chooses which of the four slots holds the answer. The switch covers all four values, so
        // correctIndex is always reassigned.
        int correctButton = random.nextInt(4);
        switch (correctButton) {
            case 0:
                correctIndex = firstOptionIndex;
                break;
            case 1:
                correctIndex = secondOptionIndex;
                break;
            case 2:
                correctIndex = thirdOptionIndex;
                break;
            case 3:
                correctIndex = fourthOptionIndex;
                break;
        }

        // Releases the previous player before replacing the reference, so the last sound stops
        // before the new one starts.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = createSound(correctIndex);
        mediaPlayer.start();
    }

    // ==================== CEVAP HANDLER'LARI ====================

    public void res1(View v) {
        // Stops the question sound so the feedback sound does not overlap it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Compares item indices, not slots, so the tap is correct when this button shows the item
        // whose sound was played.
        if (correctIndex == firstOptionIndex) {
            playCorrectAnimation();
            optionButton1.setBackgroundColor(Color.GREEN);
            optionButton1.setBackgroundResource(R.drawable.tik);
            hundredPointsButton.setBackgroundResource(R.drawable.basari);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            mediaPlayer.start();
            // All four buttons are disabled so further taps during the two-second delay cannot
            // score the same round again.
            optionButton1.setEnabled(false);
            optionButton2.setEnabled(false);
            optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);
            final Handler handler = answerHandler;
            // After two seconds the feedback player is reset and a new round starts. newQuestion
            // then releases that player before creating the next sound.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);
            // For example, 740 becomes 750, and updateHighScore reveals the next-game button if
            // this is a new best.
            score += 10;
            updateHighScore(score);
        } else {
            // A wrong tap leaves the buttons enabled so the player can try again, and each retry
            // costs another 3 points.
            playWrongAnimation();
            optionButton1.setBackgroundResource(R.drawable.tik2);
            score -= 3;
            updateHighScore(score);
            hundredPointsButton.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        // Runs in both branches, so the points display always matches score after a tap.
        updatePointsText(score);
    }

    /**
     * Same flow as res1, for the second slot.
     */
    public void res2(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (correctIndex == secondOptionIndex) {
            playCorrectAnimation();
            optionButton2.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            hundredPointsButton.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            optionButton1.setEnabled(false);
            optionButton2.setEnabled(false);
            optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);
            final Handler handler = answerHandler;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);
            score += 10;
            updateHighScore(score);
        } else {
            playWrongAnimation();
            optionButton2.setBackgroundResource(R.drawable.tik2);
            score -= 3;
            updateHighScore(score);
            hundredPointsButton.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updatePointsText(score);
    }

    /**
     * Same flow as res1, for the third slot.
     */
    public void res3(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (correctIndex == thirdOptionIndex) {
            playCorrectAnimation();
            optionButton3.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            hundredPointsButton.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            optionButton1.setEnabled(false);
            optionButton2.setEnabled(false);
            optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);
            final Handler handler = answerHandler;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);
            score += 10;
            updateHighScore(score);
        } else {
            playWrongAnimation();
            optionButton3.setBackgroundResource(R.drawable.tik2);
            score -= 3;
            updateHighScore(score);
            hundredPointsButton.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updatePointsText(score);
    }

    /**
     * Same flow as res1, for the fourth slot.
     */
    public void res4(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (correctIndex == fourthOptionIndex) {
            playCorrectAnimation();
            optionButton4.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            hundredPointsButton.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            optionButton1.setEnabled(false);
            optionButton2.setEnabled(false);
            optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);
            final Handler handler = answerHandler;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);
            score += 10;
            updateHighScore(score);
        } else {
            playWrongAnimation();
            optionButton4.setBackgroundResource(R.drawable.tik2);
            score -= 3;
            updateHighScore(score);
            hundredPointsButton.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updatePointsText(score);
    }

    // ==================== YAŞAM DÖNGÜSÜ ====================

    @Override
    public void onBackPressed() {
        // Stops any sound still playing before leaving the screen.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // Cancels a pending next-question runnable so it cannot run after navigation.
        answerHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(IkiOtreOyun.this, OyunKategoriler.class);
        // CLEAR_TOP brings an existing category screen to the front instead of stacking a new one
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Asks the interstitial manager to load an ad before the category screen opens.
        new InterstitialAdManager(this).maybeLoadInterstitial();
        startActivity(intent);
        // The default back handling then finishes this activity.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Frees the banner's resources along with the activity.
        if (adView != null) {
            adView.destroy();
        }
        // Removing pending runnables first keeps them from touching the player after it is
        // released.
        answerHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field makes any later null checks skip the released player.
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the banner while the activity is not in the foreground.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes the banner after the activity's own resume has run.
            adView.resume();
        }
    }
}
