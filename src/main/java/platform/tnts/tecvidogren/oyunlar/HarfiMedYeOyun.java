/*
 * Runs a four-choice listening quiz in which each round plays a sound and the player taps the one
 * of four image buttons that matches it. nextQuestion draws four distinct indices from 0–29, shows
 * a drawable for each, picks one as correctIndex and plays that index's raw sound. res1–res4
 * compare their button's index with correctIndex, change the in-memory score, and call
 * updateScore, which keeps a best score in SharedPreferences and sets the tier message. After a
 * correct tap the shared Handler starts the next round 2 seconds later. A single MediaPlayer field
 * is shared by the round sound, replay and feedback sounds, and a banner AdView follows the
 * activity lifecycle.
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.activity.OyunKategoriler;

public class HarfiMedYeOyun extends AppCompatActivity {

    /**
     * One generator serves both the four option indices and the choice of which of the four
     * positions is correct.
     */
    private final Random random = new Random();
    /**
     * Running score for this activity instance only: it starts at 0 on each creation, gains 10 per
     * correct tap and loses 3 per wrong tap, so it can go negative (two wrong taps from 0 give
     * −6). Only the best score is persisted.
     */
    private int score = 0;
    private ImageButton optionButton1;
    private ImageButton optionButton2;
    private ImageButton optionButton3;
    private ImageButton optionButton4;
    /**
     * choice1Index..choice4Index hold the 0–29 index currently shown on button 1..4; nextQuestion
     * sets them and res1–res4 read them.
     */
    private int choice1Index;
    private int choice2Index;
    private int choice3Index;
    private int choice4Index;
    /**
     * Always equal to one of the four choice indices; it selects the round's sound and decides
     * which res method counts as correct.
     */
    private int correctIndex;
    private TextView messageText;
    private TextView scoreText;
    private TextView highScoreText;
    private TextView resetScoreText;
    private ImageButton nextGameButton;
    private ImageButton topMenuButton;
    private ImageView scoreImage;
    private com.google.android.gms.ads.AdView adView;
    private FrameLayout adContainer;
    /**
     * Shared by the round sound, replay and the correct/wrong feedback sounds; each of those paths
     * releases the old player before assigning a new one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holds the delayed next-round runnables; onBackPressed and onDestroy clear it so no round
     * starts after the screen is left.
     */
    private final Handler handler = new Handler();

    /* Secenek resmini secilen indexe gore geri bildiren metod */
    private void setOptionImage(ImageButton button, int optionIndex) {
        // Maps index n in 0–29 to drawable medye(n+1), e.g. 12 gives medye13; any other value
        // returns early and leaves the button's image as it was.
        int imageResource;
        switch (optionIndex) {
            case 0:
                imageResource = R.drawable.medye1;
                break;
            case 1:
                imageResource = R.drawable.medye2;
                break;
            case 2:
                imageResource = R.drawable.medye3;
                break;
            case 3:
                imageResource = R.drawable.medye4;
                break;
            case 4:
                imageResource = R.drawable.medye5;
                break;
            case 5:
                imageResource = R.drawable.medye6;
                break;
            case 6:
                imageResource = R.drawable.medye7;
                break;
            case 7:
                imageResource = R.drawable.medye8;
                break;
            case 8:
                imageResource = R.drawable.medye9;
                break;
            case 9:
                imageResource = R.drawable.medye10;
                break;
            case 10:
                imageResource = R.drawable.medye11;
                break;
            case 11:
                imageResource = R.drawable.medye12;
                break;
            case 12:
                imageResource = R.drawable.medye13;
                break;
            case 13:
                imageResource = R.drawable.medye14;
                break;
            case 14:
                imageResource = R.drawable.medye15;
                break;
            case 15:
                imageResource = R.drawable.medye16;
                break;
            case 16:
                imageResource = R.drawable.medye17;
                break;
            case 17:
                imageResource = R.drawable.medye18;
                break;
            case 18:
                imageResource = R.drawable.medye19;
                break;
            case 19:
                imageResource = R.drawable.medye20;
                break;
            case 20:
                imageResource = R.drawable.medye21;
                break;
            case 21:
                imageResource = R.drawable.medye22;
                break;
            case 22:
                imageResource = R.drawable.medye23;
                break;
            case 23:
                imageResource = R.drawable.medye24;
                break;
            case 24:
                imageResource = R.drawable.medye25;
                break;
            case 25:
                imageResource = R.drawable.medye26;
                break;
            case 26:
                imageResource = R.drawable.medye27;
                break;
            case 27:
                imageResource = R.drawable.medye28;
                break;
            case 28:
                imageResource = R.drawable.medye29;
                break;
            case 29:
                imageResource = R.drawable.medye30;
                break;
            default:
                return;
        }
        button.setImageResource(imageResource);
    }

    /* Basari mesaji veren metod */
    private void showScoreMessage(int score) {
        // The message animation runs on every call, even when the resulting text does not change.
        animateMessage();

        // The checks are not exclusive, so later matches overwrite earlier ones: for 620, the >249
        // branch sets dinle2 and bir, then the >499 branch replaces them with dinle3 and iki. For
        // 1010, dinle5 replaces the text but the top menu keeps the uc background from the >749
        // branch.
        if (score < 249) {
            messageText.setText(R.string.topla);}
        if (score > 249 ){messageText.setText(R.string.dinle2);topMenuButton.setBackgroundResource(R.drawable.bir);
        }
        if (score > 499) { messageText.setText(R.string.dinle3);topMenuButton.setBackgroundResource(R.drawable.iki);
        }
        // Above 749 the next-game button is shown and given a listener that opens OyunKategoriler.
        // The listener is replaced on each call, and only the reset handler in onCreate hides the
        // button again.
        if (score > 749 ) {nextGameButton.setVisibility(View.VISIBLE);

            messageText.setText(R.string.dinle4);topMenuButton.setBackgroundResource(R.drawable.uc);
            animateZoomOut();
            nextGameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), OyunKategoriler.class);
                    startActivity(intent);
                }
            });
        }
        if  (score > 1000) {messageText.setText(R.string.dinle5);
        }
    }

    /*Sesi geri donduren metod */
    private MediaPlayer createAnswerSound(int answerIndex) {
        // Uses the same n → medye(n+1) numbering as setOptionImage, so the sound matches the image
        // with that index; any other value falls back to otre30.
        int soundResource;
        switch (answerIndex) {
            case 0:
                soundResource = R.raw.medye1;
                break;
            case 1:
                soundResource = R.raw.medye2;
                break;
            case 2:
                soundResource = R.raw.medye3;
                break;
            case 3:
                soundResource = R.raw.medye4;
                break;
            case 4:
                soundResource = R.raw.medye5;
                break;
            case 5:
                soundResource = R.raw.medye6;
                break;
            case 6:
                soundResource = R.raw.medye7;
                break;
            case 7:
                soundResource = R.raw.medye8;
                break;
            case 8:
                soundResource = R.raw.medye9;
                break;
            case 9:
                soundResource = R.raw.medye10;
                break;
            case 10:
                soundResource = R.raw.medye11;
                break;
            case 11:
                soundResource = R.raw.medye12;
                break;
            case 12:
                soundResource = R.raw.medye13;
                break;
            case 13:
                soundResource = R.raw.medye14;
                break;
            case 14:
                soundResource = R.raw.medye15;
                break;
            case 15:
                soundResource = R.raw.medye16;
                break;
            case 16:
                soundResource = R.raw.medye17;
                break;
            case 17:
                soundResource = R.raw.medye18;
                break;
            case 18:
                soundResource = R.raw.medye19;
                break;
            case 19:
                soundResource = R.raw.medye20;
                break;
            case 20:
                soundResource = R.raw.medye21;
                break;
            case 21:
                soundResource = R.raw.medye22;
                break;
            case 22:
                soundResource = R.raw.medye23;
                break;
            case 23:
                soundResource = R.raw.medye24;
                break;
            case 24:
                soundResource = R.raw.medye25;
                break;
            case 25:
                soundResource = R.raw.medye26;
                break;
            case 26:
                soundResource = R.raw.medye27;
                break;
            case 27:
                soundResource = R.raw.medye28;
                break;
            case 28:
                soundResource = R.raw.medye29;
                break;
            case 29:
                soundResource = R.raw.medye30;
                break;

            default:
                soundResource = R.raw.otre30;
                break;
        }
        return MediaPlayer.create(getBaseContext(), soundResource);
    }

    /* Dogru donerse acisal animasyon katan metod */
    private void spinRight(){
        // Swings from 1 to 7 degrees around a pivot 2.5 view-widths to the right of the image's
        // left edge, at its top edge, over 1 second.
        RotateAnimation rotateAnimation =new RotateAnimation(1.0f, 7.0f,Animation.RELATIVE_TO_SELF, 2.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        rotateAnimation.setInterpolator(new SwingInterpolator());
        rotateAnimation.setDuration(1000);
        scoreImage.startAnimation(rotateAnimation);
    }

    /* Yanlis donerse metod */
    private void spinLeft()
    {RotateAnimation rotateAnimation =new RotateAnimation(1.0f, 7.0f,Animation.RELATIVE_TO_SELF, -2.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        // The rotation built just above mirrors spinRight with its pivot 2.5 widths to the left
        // and runs for 1.5 seconds.
        rotateAnimation.setInterpolator(new SwingInterpolator());
        rotateAnimation.setDuration(1500);
        scoreImage.startAnimation(rotateAnimation);
    }

    /* Mesajlara animasyon gönderen metod */
    private void animateMessage() {
        // The animation resource is loaded again on each call and applied to the message text.
        Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        messageText.startAnimation(rotateAnimation);
    }

    /* Reklam boyutu metod */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // The adaptive banner API takes a width in dp, so the screen width in pixels is divided by
        // density; for example 1080 px at density 2.625 gives 411.43, cast to 411 dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the banner height for that width in the current orientation.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /* Reklam yükleyen metod */
    private void loadAd() {
        // The size is set just before loading; onCreate creates and attaches adView first, so it
        // is never null here.
        AdRequest.Builder builder =new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /* Ust menu butonuna modal_in animasyonu veren metod */
    private void animateModalIn() {
        Animation rotateAnimation =AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in);
        topMenuButton.startAnimation(rotateAnimation);
    }

    /* Sonraki buton icin animasyon metod */
    private void animateZoomOut() {
        Animation rotateAnimation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        nextGameButton.startAnimation(rotateAnimation);
    }

    /* Yazi skoru güncelleyen metod */
    private void updateScore() {
        // Compares the session score with the best stored under key HIGH_SCORE_hMedYeOyun,
        // defaulting to 0 when nothing is stored.
        int currentScore = score;
        // Both branches below overwrite this, so the field ends up showing the larger of the
        // current score and the stored best.
        highScoreText.setText(currentScore + "");

        SharedPreferences sharedPreferences = getSharedPreferences("HIGH_SCORE_hMedYeOyun", Context.MODE_PRIVATE);
        int highScore = sharedPreferences.getInt("HIGH_SCORE_hMedYeOyun", 0);
        // A new best is written with apply, which saves asynchronously, and the message tier
        // follows the current score. For example, a stored 740 and a score reaching 750 saves 750,
        // plays modal_in on the top menu and shows the reset label.
        if (currentScore > highScore) {
            highScoreText.setText(currentScore + "");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("HIGH_SCORE_hMedYeOyun", currentScore);
            showScoreMessage(currentScore);
            if (currentScore > 749) {
                animateModalIn();
                resetScoreText.setText(R.string.reset);} else {resetScoreText.setText(R.string.skor);
            }
            editor.apply();
        } else {
            // Otherwise the tier message follows the stored best, not the current score, so wrong
            // taps that lower the score do not drop the shown tier.
            showScoreMessage(highScore);
            highScoreText.setText(highScore +"");
            if (highScore > 749){
                resetScoreText.setText(R.string.reset);

            }
        }
        String myVarAsString = highScoreText.getText().toString();
        Bundle params = new Bundle();
        params.putString("HIGH_SCORE_hMedYeOyun", myVarAsString);
    }

    /*Sonraki soruya gecis metod */
    private void nextQuestion() {
        // The buttons are re-enabled because a correct tap disables all four, and their
        // backgrounds go back to elifler from the tik or tik2 marks.
        optionButton1.setEnabled(true);
        optionButton2.setEnabled(true);
        optionButton3.setEnabled(true);
        optionButton4.setEnabled(true);
        optionButton1.setBackgroundResource(R.drawable.elifler);
        optionButton2.setBackgroundResource(R.drawable.elifler);
        optionButton3.setBackgroundResource(R.drawable.elifler);
        optionButton4.setBackgroundResource(R.drawable.elifler);

        // Rejection sampling gives four distinct indices out of 30; each loop rejects at most 3 of
        // the 30 values, so it ends quickly.
        choice1Index = random.nextInt(30);
        do {
            choice2Index = random.nextInt(30);
        } while (choice2Index == choice1Index);
        do {
            choice3Index = random.nextInt(30);
        } while (choice3Index == choice1Index || choice3Index == choice2Index);
        do {
            choice4Index = random.nextInt(30);
        } while (choice4Index == choice1Index || choice4Index == choice2Index || choice4Index == choice3Index);

        setOptionImage(optionButton1, choice1Index);
        setOptionImage(optionButton2, choice2Index);
        setOptionImage(optionButton3, choice3Index);
        setOptionImage(optionButton4, choice4Index);

        // One of the four positions is chosen uniformly; since the indices are distinct, exactly
        // one button matches correctIndex.
        int correctChoice = random.nextInt(4);
        switch (correctChoice) {
            case 0:
                correctIndex = choice1Index;
                break;
            case 1:
                correctIndex = choice2Index;
                break;
            case 2:
                correctIndex = choice3Index;
                break;
            case 3:
                correctIndex = choice4Index;
                break;
        }
        // The previous player is released before a new one is created, so two sounds never overlap.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The matching sound plays as soon as the round is drawn and serves as the round's prompt.
        mediaPlayer = createAnswerSound(correctIndex);
        mediaPlayer.start();
    }

    /* Yazi puanını güncelleyen metod */
    private void updateScoreText() {
        scoreText.setText(String.valueOf(score));
    }

    @Override
    public void onBackPressed() {
        // Pending next-round runnables are dropped so none fires after leaving, and reset stops
        // any sound that is playing.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing OyunKategoriler in the task, clearing
        // the activities above it; super.onBackPressed then finishes this screen.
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
        // A window feature has to be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_elifba_oyun);
        // The completion listener is empty, and the banner load below does not wait for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainer = findViewById(R.id.ad_view_container);
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // The container is emptied so that it holds only the AdView created here.
        adContainer.removeAllViews();
        adContainer.addView(adView);  loadAd();

        optionButton1 = findViewById(R.id.button1);
        optionButton2 = findViewById(R.id.button2);
        optionButton3 = findViewById(R.id.button3);
        optionButton4 = findViewById(R.id.button4);
        topMenuButton = findViewById(R.id.ustmenu);
        scoreImage = findViewById(R.id.yuzpuandegistir);
        // The replay control is kept only in a local variable, because only its click listener
        // uses it.
        ImageView replayButton= findViewById(R.id.tekrar);
        messageText = findViewById(R.id.basari); scoreText = findViewById(R.id.puan); nextGameButton = findViewById(R.id.nextgame);
        highScoreText = findViewById(R.id.skor); resetScoreText = findViewById(R.id.resetScore);
        // The font from assets is applied only to the reset label.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf"); resetScoreText.setTypeface(myCustomFont);
        // The stored best is cleared only when it is above 749. For a stored 500, the label just
        // shows 500 again and nothing is deleted. For 800, the score goes to 0, the next button is
        // hidden, the message goes to topla, the top menu gets sifir, and the key is removed so
        // the next read defaults to 0.
        resetScoreText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                highScoreText.setText(0+" ");
                SharedPreferences sharedPreferences = getSharedPreferences("HIGH_SCORE_hMedYeOyun", Context.MODE_PRIVATE);
                int currentScore = sharedPreferences.getInt("HIGH_SCORE_hMedYeOyun", 0);
                if (currentScore > 749) {
                    score = 0;
                    updateScoreText();
                    nextGameButton.setVisibility(View.GONE);
                    highScoreText.setText(" "+0);
                    showScoreMessage(score);
                    topMenuButton.setBackgroundResource(R.drawable.sifir);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.remove("HIGH_SCORE_hMedYeOyun");
                    editor.apply();
                } else {
                    highScoreText.setText(currentScore + "");
                }
            }
        });

        // updateScore runs first so the stored best and its tier are shown before nextQuestion
        // draws the first round and plays its sound.
        updateScore(); nextQuestion();
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replay builds a new player for the current correctIndex, so the round's sound
                // plays again from the start.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = createAnswerSound(correctIndex);
                mediaPlayer.start();
            }
        });
    }
    @Override
    public void onDestroy() {
        // The ad view is destroyed and the handler cleared, and the player is released and set to
        // null so no later code touches a released player.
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
        // The pause and resume overrides pass the lifecycle on to the AdView so it stops and
        // restarts its activity with the screen.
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
     * Handles a tap on button 1 and first releases the current player, which is either the round
     * sound or earlier feedback. A correct tap marks the button tik, disables all four so the
     * round cannot score twice, and schedules the next round. A wrong tap marks it tik2 and leaves
     * the buttons enabled, so the player can retry at 3 points per miss.
     */
    public void res1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (correctIndex == choice1Index) {
            spinRight(); optionButton1.setBackgroundColor(0xFF00FF00);
            optionButton1.setBackgroundResource(R.drawable.tik);
            scoreImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer = MediaPlayer.create(this.getBaseContext(),R.raw.dogru ); mediaPlayer.start();
            optionButton1.setEnabled(false); optionButton2.setEnabled(false);
            optionButton3.setEnabled(false); optionButton4.setEnabled(false);
            // The 2000 ms delay lets the feedback sound play and the marks stay visible; the
            // runnable resets the player, and nextQuestion then releases it and creates the next
            // round's sound.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    nextQuestion(); } }, 2000);
            // updateScore runs after each score change, so a correct tap can save a new best and
            // move the message tier.
            score += 10;
            updateScore();
        } else {
            spinLeft(); optionButton1.setBackgroundResource(R.drawable.tik2);
            score -= 3;
            updateScore(); scoreImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(this.getBaseContext(),R.raw.yanlis1); mediaPlayer.start(); }
        // The score label is refreshed after both outcomes.
        updateScoreText(); }
    /**
     * Same flow as res1, but for button 2 and choice2Index.
     */
    public void res2(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (correctIndex == choice2Index) {
            spinRight(); optionButton2.setBackgroundResource(R.drawable.tik);
            mediaPlayer =MediaPlayer.create(this.getBaseContext(),R.raw.dogru ); scoreImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            optionButton1.setEnabled(false); optionButton2.setEnabled(false); optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() { mediaPlayer.reset();
                    nextQuestion(); } }, 2000);
            score += 10; updateScore();
        } else {
            spinLeft(); optionButton2.setBackgroundResource(R.drawable.tik2);
            score -= 3; updateScore(); scoreImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(this.getBaseContext(),R.raw.yanlis1); mediaPlayer.start(); }
        updateScoreText(); }
    /**
     * Same flow as res1, but for button 3 and choice3Index.
     */
    public void res3(View view) {
        if (mediaPlayer != null) {mediaPlayer.release();}
        if (correctIndex == choice3Index) {
            spinRight(); optionButton3.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.dogru); scoreImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            optionButton1.setEnabled(false); optionButton2.setEnabled(false); optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() { mediaPlayer.reset();
                    nextQuestion(); } }, 2000);
            score += 10; updateScore();} else { spinLeft();
            optionButton3.setBackgroundResource(R.drawable.tik2); score -= 3;
            updateScore(); scoreImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.yanlis1); mediaPlayer.start(); }
        updateScoreText(); }
    /**
     * Same flow as res1, but for button 4 and choice4Index.
     */
    public void res4(View view) {
        if (mediaPlayer != null) { mediaPlayer.release();}
        if (correctIndex == choice4Index) { spinRight(); optionButton4.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.dogru); scoreImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            optionButton1.setEnabled(false); optionButton2.setEnabled(false); optionButton3.setEnabled(false);
            optionButton4.setEnabled(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() { mediaPlayer.reset();
                    nextQuestion(); } }, 2000);
            score += 10; updateScore(); } else { spinLeft();
            optionButton4.setBackgroundResource(R.drawable.tik2); score -= 3;
            updateScore();
            scoreImage.setBackgroundResource(R.drawable.basarisiz); mediaPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start(); }
        updateScoreText(); }
}
