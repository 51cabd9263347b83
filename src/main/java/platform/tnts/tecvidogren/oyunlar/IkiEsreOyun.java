/*
 * Runs a listening quiz in which each round plays one of thirty recorded sounds and shows four
 * different pictures, and the player taps the picture that matches the sound. newQuestion picks
 * the four choices and the answer. The four res methods each judge a tap on one button: a right
 * tap adds 10 and a wrong tap takes away 3. A right tap also queues the next round two seconds
 * later through the shared handler. After every tap, updateHighScore saves a new record in
 * SharedPreferences, and updateHintByScore turns the larger of the session score and the record
 * into hint text, header art and, above 749, a button to the next game. A banner ad is created in
 * onCreate and is paused, resumed and destroyed along with the activity.
 */
package platform.tnts.tecvidogren.oyunlar;

import ads.InterstitialAdManager;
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

public class IkiEsreOyun extends AppCompatActivity {

    /**
     * The one player in use; every path that creates a new player first releases or resets this
     * one, so question sounds and feedback sounds never hold two players at once.
     */
    private MediaPlayer mediaPlayer;
    private ImageButton optionButton1, optionButton2, optionButton3, optionButton4;
    private ImageButton nextGameButton;
    private ImageButton topMenuButton;
    private ImageView feedbackButton;
    private TextView hintText;
    private TextView pointsText;

    /**
     * Sound and picture index, 0 to 29, currently shown on each of the four buttons; newQuestion
     * keeps the four values pairwise different.
     */
    private int choice1Index, choice2Index, choice3Index, choice4Index;
    /**
     * Index whose sound plays this round; it always equals one of the four choice indices, which
     * is how each res method tells a right tap from a wrong one.
     */
    private int correctIndex;

    private final Random random = new Random();
    /**
     * Built while the activity is constructed on the main thread, so its delayed runnables run
     * there too; callbacks are cleared on back and on destroy so a queued next round doesn't fire
     * after the screen is left.
     */
    private final Handler handler = new Handler();

    // Skor sistemi
    private int score = 0;
    /**
     * Shows the larger of the session score and the stored record, as updateHighScore sets it;
     * pointsText shows the session score alone.
     */
    private TextView scoreText;
    /**
     * Label that switches between the reset and score strings; tapping it clears the stored record
     * only once that record is above 749.
     */
    private TextView resetScoreText;

    // ---- AdMob (Banner) alanları ----
    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Maps index n in 0..29 to picture ikiesre(n+1); any other index returns early and leaves the
     * button's previous picture in place.
     */
    private void setButtonImage(ImageButton button, int soundIndex) {
        int resId;
        switch (soundIndex) {
            case 0: resId = R.drawable.ikiesre1; break;
            case 1: resId = R.drawable.ikiesre2; break;
            case 2: resId = R.drawable.ikiesre3; break;
            case 3: resId = R.drawable.ikiesre4; break;
            case 4: resId = R.drawable.ikiesre5; break;
            case 5: resId = R.drawable.ikiesre6; break;
            case 6: resId = R.drawable.ikiesre7; break;
            case 7: resId = R.drawable.ikiesre8; break;
            case 8: resId = R.drawable.ikiesre9; break;
            case 9: resId = R.drawable.ikiesre10; break;
            case 10: resId = R.drawable.ikiesre11; break;
            case 11: resId = R.drawable.ikiesre12; break;
            case 12: resId = R.drawable.ikiesre13; break;
            case 13: resId = R.drawable.ikiesre14; break;
            case 14: resId = R.drawable.ikiesre15; break;
            case 15: resId = R.drawable.ikiesre16; break;
            case 16: resId = R.drawable.ikiesre17; break;
            case 17: resId = R.drawable.ikiesre18; break;
            case 18: resId = R.drawable.ikiesre19; break;
            case 19: resId = R.drawable.ikiesre20; break;
            case 20: resId = R.drawable.ikiesre21; break;
            case 21: resId = R.drawable.ikiesre22; break;
            case 22: resId = R.drawable.ikiesre23; break;
            case 23: resId = R.drawable.ikiesre24; break;
            case 24: resId = R.drawable.ikiesre25; break;
            case 25: resId = R.drawable.ikiesre26; break;
            case 26: resId = R.drawable.ikiesre27; break;
            case 27: resId = R.drawable.ikiesre28; break;
            case 28: resId = R.drawable.ikiesre29; break;
            case 29: resId = R.drawable.ikiesre30; break;
            default: return; // geçersiz index
        }
        button.setImageResource(resId);
    }

    /**
     * Yeni puan durumuna göre ipucu metnini ve üst menü arka planını günceller.
     */
    private void updateHintByScore(int currentScore) {
        // The hint box animates on every call, even when its text ends up the same.
        animateHint();

        // <250 puan => ilk ipucu
        if (currentScore < 250) {
            // Below 250 only the text changes and the header background keeps whatever it had,
            // which is why the reset handler sets that background itself.
            hintText.setText(R.string.topla);
        }

        // >249 puan => bir
        if (currentScore > 249) {
            // The checks are not else-if, so each higher band overwrites what a lower one set: for
            // 600, the first check here sets dinle2 and bir, then the next sets dinle3 and iki,
            // which stay.
            hintText.setText(R.string.dinle2);
            topMenuButton.setBackgroundResource(R.drawable.bir);
        }

        // >499 puan => iki
        if (currentScore > 499) {
            hintText.setText(R.string.dinle3);
            topMenuButton.setBackgroundResource(R.drawable.iki);
        }

        // >749 puan => üç + nextGameButton görünür
        if (currentScore > 749) {
            // Each call above 749 sets the click listener anew, replacing the earlier one; a tap
            // opens IkiOtreOyun.
            nextGameButton.setVisibility(View.VISIBLE);
            hintText.setText(R.string.dinle4);
            topMenuButton.setBackgroundResource(R.drawable.uc);
            animateNextButton();
            nextGameButton.setOnClickListener(v -> {
                Intent intentY = new Intent(getApplicationContext(), IkiOtreOyun.class);
                startActivity(intentY);
            });
        }

        // >1000 puan
        if (currentScore > 1000) {
            // Exactly 1000 fails this check and keeps the text set for scores above 749; 1010 gets
            // this text.
            hintText.setText(R.string.dinle5);
        }
    }

    /**
     * Yeni ses oynatıcı OLUŞTUR (create).
     */
    private MediaPlayer createSoundPlayer(int soundIndex) {
        // Index n loads sound ikiesre(n+1) for 0..28; every other value, including 29 as
        // newQuestion produces it, falls to the default and loads ikiesre30, which matches
        // setButtonImage's picture for 29.
        switch (soundIndex) {
            case 0: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre1);
            case 1: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre2);
            case 2: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre3);
            case 3: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre4);
            case 4: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre5);
            case 5: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre6);
            case 6: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre7);
            case 7: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre8);
            case 8: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre9);
            case 9: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre10);
            case 10: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre11);
            case 11: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre12);
            case 12: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre13);
            case 13: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre14);
            case 14: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre15);
            case 15: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre16);
            case 16: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre17);
            case 17: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre18);
            case 18: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre19);
            case 19: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre20);
            case 20: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre21);
            case 21: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre22);
            case 22: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre23);
            case 23: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre24);
            case 24: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre25);
            case 25: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre26);
            case 26: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre27);
            case 27: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre28);
            case 28: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre29);
            default: return MediaPlayer.create(getBaseContext(), R.raw.ikiesre30);  // 30

        }
    }

    private void animateRotateRight() {
        final float startAngle = 1.0f;
        final float endAngle = 7.0f;
        // Turns from 1 to 7 degrees around a pivot placed 2.5 view widths to the right of the
        // view's left edge, level with its top edge, so the view sweeps instead of spinning in
        // place.
        Animation rotateRight = new RotateAnimation(
                startAngle,
                endAngle,
                Animation.RELATIVE_TO_SELF,
                2.5f,
                Animation.RELATIVE_TO_SELF,
                0.0f
        );
        rotateRight.setInterpolator(new SwingInterpolator());
        rotateRight.setDuration(1000);
        feedbackButton.startAnimation(rotateRight);
    }

    private void animateRotateLeft() {
        final float startAngle = 1.0f;
        final float endAngle = 7.0f;
        // Only the pivot side differs from the right-hand version: here it sits 2.5 view widths to
        // the left of the view's left edge.
        Animation rotateLeft = new RotateAnimation(
                startAngle,
                endAngle,
                Animation.RELATIVE_TO_SELF,
                -2.5f,
                Animation.RELATIVE_TO_SELF,
                0.0f
        );
        rotateLeft.setInterpolator(new SwingInterpolator());
        rotateLeft.setDuration(1000);
        feedbackButton.startAnimation(rotateLeft);
    }

    private void animateHint() {
        Animation kutucuk = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        hintText.startAnimation(kutucuk);
    }

    // ---- AdMob yardımcı metodları ----

    private AdSize getAdSize() {
        // Ekran genişliğine (dp) göre reklam boyutunu döndür.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Converts the screen width from pixels to dp with truncation: 1080 px at density 2.75
        // gives 392.7, then 392 dp, the width the anchored adaptive banner is sized for.
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Marks the listed device id as a test device for requests built here.
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();

        AdSize adSize = getAdSize();

        // The size is set on the view before the load call.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    // ----------------------------------

    private void animateTopMenu() {
        Animation modal = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in);
        topMenuButton.startAnimation(modal);
    }

    private void animateNextButton() {
        Animation zoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        nextGameButton.startAnimation(zoomOut);
    }

    /**
     * Yüksek skoru güncelleyen metot (SharedPreferences üzerinde kalıcı).
     */
    private void updateHighScore() {
        // Shows the session score first; both branches below then overwrite it with whichever of
        // score and record wins.
        scoreText.setText(score + "");

        SharedPreferences prefs = getSharedPreferences("HIGH_SCORE_ikiEsre", MODE_PRIVATE);
        int oldScore = prefs.getInt("HIGH_SCORE_ikiEsre", 0);

        // A tie goes to the else branch, which shows the same number.
        if (score > oldScore) {
            // Yeni rekor
            scoreText.setText(score + "");
            SharedPreferences.Editor editor = prefs.edit();
            // The record is written only when apply runs at the end of this branch; the steps in
            // between only update the screen.
            editor.putInt("HIGH_SCORE_ikiEsre", score);
            updateHintByScore(score);

            // The label becomes the reset string once the session score passes 749, and the score
            // string otherwise.
            if (score > 749) {
                animateTopMenu();
                resetScoreText.setText(R.string.reset);
            } else {
                resetScoreText.setText(R.string.skor);
            }
            editor.apply();

        } else {
            // Kayıtlı rekor daha yüksek ya da eşit
            updateHintByScore(oldScore);
            // Here the hints follow the stored record, so a record of 500 keeps the iki header
            // even while this session is at 260.
            scoreText.setText(oldScore + "");

            // Below 750 the label keeps whatever text it already had.
            if (oldScore > 749) {
                resetScoreText.setText(R.string.reset);
            }
        }

        String highScoreText = scoreText.getText().toString();
        Bundle params = new Bundle();
        params.putString("HIGH_SCORE_ikiEsre", highScoreText);
    }

    /**
     * Yeni soruyu (4 butonlu karışık) oluşturur ve sesi çalar.
     */
    private void newQuestion() {
        // Re-enables the buttons that a right answer disabled and puts the tick marks back to the
        // plain background.
        optionButton1.setEnabled(true);
        optionButton2.setEnabled(true);
        optionButton3.setEnabled(true);
        optionButton4.setEnabled(true);

        optionButton1.setBackgroundResource(R.drawable.elifler);
        optionButton2.setBackgroundResource(R.drawable.elifler);
        optionButton3.setBackgroundResource(R.drawable.elifler);
        optionButton4.setBackgroundResource(R.drawable.elifler);

        // Rejection sampling: each later pick redraws until it differs from all earlier picks,
        // giving four distinct indices out of 30; with at most three taken, each draw succeeds
        // with a chance of at least 27/30.
        choice1Index = random.nextInt(30);
        do {
            choice2Index = random.nextInt(30);
        } while (choice2Index == choice1Index);

        do {
            choice3Index = random.nextInt(30);
        } while (choice3Index == choice1Index || choice3Index == choice2Index);

        do {
            choice4Index = random.nextInt(30);
        } while (
                choice4Index == choice1Index ||
                        choice4Index == choice2Index ||
                        choice4Index == choice3Index
        );

        setButtonImage(optionButton1, choice1Index);
        setButtonImage(optionButton2, choice2Index);
        setButtonImage(optionButton3, choice3Index);
        setButtonImage(optionButton4, choice4Index);

        // One of the four buttons is picked uniformly and its index becomes the answer, so the
        // right button's position changes from round to round.
        int correctIndexToPlay = random.nextInt(4);
        switch (correctIndexToPlay) {
            case 0: correctIndex = choice1Index; break;
            case 1: correctIndex = choice2Index; break;
            case 2: correctIndex = choice3Index; break;
            case 3: correctIndex = choice4Index; break;
        }

        // The previous player is freed before a new one replaces the field.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = createSoundPlayer(correctIndex);
        // MediaPlayer.create returns a prepared player, so start plays the answer's sound at once.
        mediaPlayer.start();
    }

    private void updatePointsText() {
        // Session score only; it can drop below zero, for example one wrong tap from 0 gives -3.
        pointsText.setText(String.valueOf(score));
    }

    @Override
    public void onBackPressed() {
        // Drops any pending next round so it can't call newQuestion after the screen is left.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        Intent intent = new Intent(this, OyunKategoriler.class);
        // Returns to the category screen and clears any activities above it if that screen is
        // already in the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Hands off to InterstitialAdManager before the category screen starts.
        new InterstitialAdManager(this).maybeLoadInterstitial();
        startActivity(intent);
        // The default handling then finishes this activity.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Every view id looked up below must exist in this layout.
        setContentView(R.layout.activity_elifba_oyun);

        // AdMob başlat
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // AdMob başlatıldı
            }
        });

        // Layout'ta tanımladığımız FrameLayout referansı
        adContainer = findViewById(R.id.ad_view_container);
        // The banner view is built in code, given its ad unit id and placed in the emptied
        // container; loadAd then sizes it and loads it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        loadAd();

        optionButton1 = findViewById(R.id.button1);
        optionButton2 = findViewById(R.id.button2);
        optionButton3 = findViewById(R.id.button3);
        optionButton4 = findViewById(R.id.button4);

        topMenuButton = findViewById(R.id.ustmenu);
        feedbackButton = findViewById(R.id.yuzpuandegistir);
        ImageView repeatButton = findViewById(R.id.tekrar);
        hintText = findViewById(R.id.basari);
        pointsText = findViewById(R.id.puan);
        nextGameButton = findViewById(R.id.nextgame);

        scoreText = findViewById(R.id.skor);
        resetScoreText = findViewById(R.id.resetScore);

        // The font file must be present in assets under this path.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
        resetScoreText.setTypeface(typeface);

        // Reset works only once the stored record is above 749; below that, a tap just shows the
        // stored record again.
        resetScoreText.setOnClickListener(v -> {
            // Puanları sıfırlıyoruz
            scoreText.setText(0 + " ");

            SharedPreferences prefs = getSharedPreferences("HIGH_SCORE_ikiEsre", MODE_PRIVATE);
            int oldScore = prefs.getInt("HIGH_SCORE_ikiEsre", 0);

            if (oldScore > 749) {
                // Yeniden başlat
                score = 0;
                updatePointsText();
                nextGameButton.setVisibility(View.GONE);
                scoreText.setText(" " + 0);
                updateHintByScore(0);
                topMenuButton.setBackgroundResource(R.drawable.sifir);

                SharedPreferences.Editor editor = prefs.edit();
                // With the key removed, later reads fall back to 0, so the next updateHighScore
                // treats any positive score as a new record.
                editor.remove("HIGH_SCORE_ikiEsre");
                editor.apply();

            } else {
                scoreText.setText(oldScore + "");
            }
        });

        // Runs before the first question so the hint, header and labels reflect the stored record
        // from the start.
        updateHighScore();
        newQuestion();

        // Replays the current answer's sound from a fresh player without changing the round.
        repeatButton.setOnClickListener(v -> {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = createSoundPlayer(correctIndex);
            mediaPlayer.start();
        });
    }

    @Override
    public void onDestroy() {
        // Clears queued rounds, releases the player and sets the field to null so later null
        // checks skip it, then destroys the banner.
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
            // Resumes the banner after super.onResume has run.
            adView.resume();
        }
    }

    // -----------------------------------------------------------
    // Butonlara tıklayınca yapılan dokunma işlemleri; her biri ayrı
    // -----------------------------------------------------------

    public void res1(View view) {
        // Frees whatever sound is playing before a feedback sound takes over the field.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // A right tap marks the button, plays the success sound, disables all four so no further
        // tap can score during the pause, then queues the next round.
        if (correctIndex == choice1Index) {
            animateRotateRight();
            optionButton1.setBackgroundColor(Color.GREEN);
            optionButton1.setBackgroundResource(R.drawable.tik);
            feedbackButton.setBackgroundResource(R.drawable.basari);

            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            mediaPlayer.start();

            optionButton1.setEnabled(false);
            optionButton2.setEnabled(false);
            optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);

            // After 2000 ms the runnable resets the success player and calls newQuestion, which
            // then releases it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);

            // Each right answer adds 10; updateHighScore may then save a record and change the
            // hints.
            score += 10;
            updateHighScore();
        } else {
            animateRotateLeft();
            optionButton1.setBackgroundResource(R.drawable.tik2);
            // A wrong tap costs 3 and leaves all buttons enabled, so the player can try again, and
            // every further wrong tap, even on the same button, costs 3 more; three right and two
            // wrong taps give 24.
            score -= 3;
            updateHighScore();
            feedbackButton.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        // Runs after either branch, so pointsText always shows the session score after a tap.
        updatePointsText();
    }

    /**
     * Same flow as res1 for the second button; only the compared index and the marked button
     * differ.
     */
    public void res2(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (correctIndex == choice2Index) {
            animateRotateRight();
            optionButton2.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            feedbackButton.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();

            optionButton1.setEnabled(false);
            optionButton2.setEnabled(false);
            optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);

            // Shares the activity handler, so the clearing in onBackPressed and onDestroy also
            // cancels this runnable.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);

            score += 10;
            updateHighScore();
        } else {
            animateRotateLeft();
            optionButton2.setBackgroundResource(R.drawable.tik2);
            score -= 3;
            updateHighScore();
            feedbackButton.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updatePointsText();
    }

    /**
     * Same flow as res1 for the third button.
     */
    public void res3(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // Right only when the answer index equals the index on the third button.
        if (correctIndex == choice3Index) {
            animateRotateRight();
            optionButton3.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            feedbackButton.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();

            optionButton1.setEnabled(false);
            optionButton2.setEnabled(false);
            optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);

            score += 10;
            updateHighScore();
        } else {
            animateRotateLeft();
            optionButton3.setBackgroundResource(R.drawable.tik2);
            score -= 3;
            updateHighScore();
            feedbackButton.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updatePointsText();
    }

    /**
     * Same flow as res1 for the fourth button.
     */
    public void res4(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // Right only when the answer index equals the index on the fourth button.
        if (correctIndex == choice4Index) {
            animateRotateRight();
            optionButton4.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            feedbackButton.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();

            optionButton1.setEnabled(false);
            optionButton2.setEnabled(false);
            optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);

            score += 10;
            updateHighScore();
        } else {
            animateRotateLeft();
            optionButton4.setBackgroundResource(R.drawable.tik2);
            // Each wrong tap here costs 3 as well, through the same updateHighScore path.
            score -= 3;
            updateHighScore();
            feedbackButton.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updatePointsText();
    }
}
