/*
 * Runs a listen-and-pick quiz in which each round draws four distinct indices from 0 to 29, shows
 * the matching ikiustun images on four buttons and plays the ikiustun sound of one of them.
 * newRound sets up a round, and res1 to res4 each check one button against correctIndex. A correct
 * pick adds 10, locks the buttons and starts the next round after 2000 ms. A wrong pick subtracts
 * 3 and leaves the round open. updateScore compares the session score with a best score kept in
 * SharedPreferences, and updateMessage turns the shown value into a message tier that can reveal a
 * button leading to IkiEsreOyun, while a single shared MediaPlayer field carries every sound and
 * an adaptive banner follows the activity's pause, resume and destroy calls.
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
 * Round state lives in the choiceNIndex and correctIndex fields, which newRound writes and the res
 * handlers and the repeat button read, so they must stay in step with the images set on the
 * buttons.
 */
public class IkiUstunOyun extends AppCompatActivity {

    /**
     * Answer buttons in slot order; slot N shows the image for choiceNIndex and is checked by
     * resN.
     */
    private ImageButton choiceButton1, choiceButton2, choiceButton3, choiceButton4;
    private ImageButton topMenuButton;
    private ImageButton nextGameButton;
    private ImageView feedbackImage;
    private TextView messageText;
    private TextView pointsText;
    private TextView scoreText;
    private TextView resetText;

    /**
     * Index whose sound is played; after newRound it always equals one of the four choiceNIndex
     * values, so exactly one slot is correct.
     */
    private int correctIndex;
    private int choice1Index;
    private int choice2Index;
    private int choice3Index;
    private int choice4Index;

    private final Random random = new Random();
    /**
     * Delays the next round after a correct answer; its pending callbacks are removed in
     * onDestroy.
     */
    private final Handler roundHandler = new Handler();

    /**
     * One player shared by round sounds, replays and feedback sounds; each new sound releases or
     * resets the previous one before this field is reassigned.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Session score, starting at 0 on each creation; wrong picks subtract 3 with no floor, so a
     * first wrong tap gives -3.
     */
    private int score = 0;
    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Maps index 0 to 29 to drawable ikiustun(index+1), e.g. 4 gives ikiustun5; any other index
     * returns early and leaves the button's image unchanged.
     */
    private void setButtonImage(ImageButton button, int index) {
        int resourceId;

        switch (index) {
            case 0:
                resourceId = R.drawable.ikiustun1;
                break;
            case 1:
                resourceId = R.drawable.ikiustun2;
                break;
            case 2:
                resourceId = R.drawable.ikiustun3;
                break;
            case 3:
                resourceId = R.drawable.ikiustun4;
                break;
            case 4:
                resourceId = R.drawable.ikiustun5;
                break;
            case 5:
                resourceId = R.drawable.ikiustun6;
                break;
            case 6:
                resourceId = R.drawable.ikiustun7;
                break;
            case 7:
                resourceId = R.drawable.ikiustun8;
                break;
            case 8:
                resourceId = R.drawable.ikiustun9;
                break;
            case 9:
                resourceId = R.drawable.ikiustun10;
                break;
            case 10:
                resourceId = R.drawable.ikiustun11;
                break;
            case 11:
                resourceId = R.drawable.ikiustun12;
                break;
            case 12:
                resourceId = R.drawable.ikiustun13;
                break;
            case 13:
                resourceId = R.drawable.ikiustun14;
                break;
            case 14:
                resourceId = R.drawable.ikiustun15;
                break;
            case 15:
                resourceId = R.drawable.ikiustun16;
                break;
            case 16:
                resourceId = R.drawable.ikiustun17;
                break;
            case 17:
                resourceId = R.drawable.ikiustun18;
                break;
            case 18:
                resourceId = R.drawable.ikiustun19;
                break;
            case 19:
                resourceId = R.drawable.ikiustun20;
                break;
            case 20:
                resourceId = R.drawable.ikiustun21;
                break;
            case 21:
                resourceId = R.drawable.ikiustun22;
                break;
            case 22:
                resourceId = R.drawable.ikiustun23;
                break;
            case 23:
                resourceId = R.drawable.ikiustun24;
                break;
            case 24:
                resourceId = R.drawable.ikiustun25;
                break;
            case 25:
                resourceId = R.drawable.ikiustun26;
                break;
            case 26:
                resourceId = R.drawable.ikiustun27;
                break;
            case 27:
                resourceId = R.drawable.ikiustun28;
                break;
            case 28:
                resourceId = R.drawable.ikiustun29;
                break;
            case 29:
                resourceId = R.drawable.ikiustun30;
                break;
            // Out-of-range index: no resource is chosen, so nothing is set.
            default:
                return;
        }

        button.setImageResource(resourceId);
    }


    /**
     * The checks run in rising order and do not exit early, so the last threshold passed decides
     * the text and top menu image; e.g. 600 first sets dinle2 with bir, then dinle3 with iki, and
     * stops there.
     */
    private void updateMessage(int points) {


        // Runs on every call, so the message animates even when the tier text is unchanged.
        animateMessage();

        if (points < 249)
            messageText.setText(R.string.topla);

        if (points > 249) {
            messageText.setText(R.string.dinle2);
            topMenuButton.setBackgroundResource(R.drawable.bir);
        }
        if (points > 499) {

            messageText.setText(R.string.dinle3);
            topMenuButton.setBackgroundResource(R.drawable.iki);
        }
        // Above 749 the next-game button is shown, animated and given a listener that opens
        // IkiEsreOyun; each such call replaces the earlier listener.
        if (points > 749) {
               nextGameButton.setVisibility(View.VISIBLE);
            messageText.setText(R.string.dinle4);
            topMenuButton.setBackgroundResource(R.drawable.uc);
            animateNextButton();
            nextGameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), IkiEsreOyun.class);
                    startActivity(intent);
                }
            });



        }
        // Above 1000 only the text changes; the top menu keeps the uc image set by the previous
        // check.
        if (points > 1000) {

            messageText.setText(R.string.dinle5);

        }

    }

    /**
     * Shows whichever is larger of the session score and the stored best, and uses that same value
     * for the message tier; e.g. stored 300 with score 10 shows 300 and the dinle2 tier.
     */
    private void updateScore(int points) {


        int highScore = score;

        scoreText.setText("" + highScore);

        // The preference file name and the key inside it are the same string; the reset handler in
        // onCreate reads and removes this same key.
        SharedPreferences settings = getSharedPreferences("HIGH_SCORE_ikiUstun", MODE_PRIVATE);

        int highestScore = settings.getInt("HIGH_SCORE_ikiUstun", 0);

        // Strictly greater, so a session score equal to the stored best takes the else branch and
        // nothing is written.
        if (highScore > highestScore) {


            scoreText.setText("" + highScore);
            SharedPreferences.Editor editor = settings.edit();

            editor.putInt("HIGH_SCORE_ikiUstun", highScore);
            updateMessage(highScore);

            // Each new record above 749 replays the top menu animation and switches the label to
            // the reset text.
            if (highScore > 749)
            {
                showTopMenu();

                resetText.setText(R.string.reset);
            }
            else
                resetText.setText(R.string.skor);


            // The new best is only written here, after the message and label have been updated
            // from it.
            editor.apply();

        } else {
            updateMessage(highestScore);
            scoreText.setText("" + highestScore);

            // Only the reset label is changed here; below 749 the label keeps whatever text it
            // had.
            if (highestScore > 749)
            resetText.setText(R.string.reset);



        }

        String mTotalScore = scoreText.getText().toString();
        Bundle params = new Bundle();
        params.putString("HIGH_SCORE_ikiUstun", mTotalScore);


    }

    /**
     * Maps index 0 to 29 to raw sound ikiustun(index+1); the initial value makes any other index
     * fall back to ikiustun30, and every branch uses the base context.
     */
    private MediaPlayer createSoundPlayer(int index) {
        Context context = getBaseContext();
        int soundResource = R.raw.ikiustun30;

        switch (index) {
            case 0:
                context = getBaseContext();
                soundResource = R.raw.ikiustun1;
                break;
            case 1:
                context = getBaseContext();
                soundResource = R.raw.ikiustun2;
                break;
            case 2:
                context = getBaseContext();
                soundResource = R.raw.ikiustun3;
                break;
            case 3:
                context = getBaseContext();
                soundResource = R.raw.ikiustun4;
                break;
            case 4:
                context = getBaseContext();
                soundResource = R.raw.ikiustun5;
                break;
            case 5:
                context = getBaseContext();
                soundResource = R.raw.ikiustun6;
                break;
            case 6:
                context = getBaseContext();
                soundResource = R.raw.ikiustun7;
                break;
            case 7:
                context = getBaseContext();
                soundResource = R.raw.ikiustun8;
                break;
            case 8:
                context = getBaseContext();
                soundResource = R.raw.ikiustun9;
                break;
            case 9:
                context = getBaseContext();
                soundResource = R.raw.ikiustun10;
                break;
            case 10:
                context = getBaseContext();
                soundResource = R.raw.ikiustun11;
                break;
            case 11:
                context = getBaseContext();
                soundResource = R.raw.ikiustun12;
                break;
            case 12:
                context = getBaseContext();
                soundResource = R.raw.ikiustun13;
                break;
            case 13:
                context = getBaseContext();
                soundResource = R.raw.ikiustun14;
                break;
            case 14:
                context = getBaseContext();
                soundResource = R.raw.ikiustun15;
                break;
            case 15:
                context = getBaseContext();
                soundResource = R.raw.ikiustun16;
                break;
            case 16:
                context = getBaseContext();
                soundResource = R.raw.ikiustun17;
                break;
            case 17:
                context = getBaseContext();
                soundResource = R.raw.ikiustun18;
                break;
            case 18:
                context = getBaseContext();
                soundResource = R.raw.ikiustun19;
                break;
            case 19:
                context = getBaseContext();
                soundResource = R.raw.ikiustun20;
                break;
            case 20:
                context = getBaseContext();
                soundResource = R.raw.ikiustun21;
                break;
            case 21:
                context = getBaseContext();
                soundResource = R.raw.ikiustun22;
                break;
            case 22:
                context = getBaseContext();
                soundResource = R.raw.ikiustun23;
                break;
            case 23:
                context = getBaseContext();
                soundResource = R.raw.ikiustun24;
                break;
            case 24:
                context = getBaseContext();
                soundResource = R.raw.ikiustun25;
                break;
            case 25:
                context = getBaseContext();
                soundResource = R.raw.ikiustun26;
                break;
            case 26:
                context = getBaseContext();
                soundResource = R.raw.ikiustun27;
                break;
            case 27:
                context = getBaseContext();
                soundResource = R.raw.ikiustun28;
                break;
            case 28:
                context = getBaseContext();
                soundResource = R.raw.ikiustun29;
                break;
            case 29:
                context = getBaseContext();
                soundResource = R.raw.ikiustun30;
                break;
        }

        return MediaPlayer.create(context, soundResource);
    }


    /**
     * Always shows the score field; callers pass that same field, so the argument and the display
     * agree.
     */
    private void updatePoints(int points) {
        pointsText.setText(String.valueOf(score));
    }

    /**
     * Rotates the feedback image from 1 to 7 degrees around a pivot 2.5 view widths to the right,
     * on its top edge, over 1000 ms.
     */
    private void tiltRight() {

        Animation shake = new RotateAnimation(1, 7, Animation.RELATIVE_TO_SELF, 2.5f, Animation.RELATIVE_TO_SELF, 0f);
        shake.setInterpolator(new SwingInterpolator());
        shake.setDuration(1000);
        feedbackImage.startAnimation(shake);
    }

    /**
     * Mirror of tiltRight, with the pivot 2.5 view widths to the left of the view and a 1500 ms
     * duration.
     */
    private void tiltLeft() {

        Animation shake = new RotateAnimation(1, 7, Animation.RELATIVE_TO_SELF, -2.5f, Animation.RELATIVE_TO_SELF, 0f);
        shake.setInterpolator(new SwingInterpolator());
        shake.setDuration(1500);
        feedbackImage.startAnimation(shake);
    }

    private void animateMessage() {

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        messageText.startAnimation(animation);

    }

    /**
     * Converts the display width from pixels to density-independent units, e.g. 1080 px at density
     * 3.0 gives 360, and asks for an anchored adaptive banner of that width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get the adaptive ad size for that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Expects adView to be created and placed in its container already; onCreate calls this only
     * after adding the view.
     */
    private void loadAd() {
        // Create an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        String deviceId = "YOUR_TEST_DEVICE_ID";

        adRequestBuilder.addTestDevice(deviceId);

        AdRequest adRequest = adRequestBuilder.build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Shown when a new record above 749 is stored.
     */
    private void showTopMenu() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in);
        topMenuButton.startAnimation(animation);
    }

    private void animateNextButton() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        nextGameButton.startAnimation(animation);
    }

    /**
     * Stops any sound, opens OyunKategoriler with clear-top and new-task flags, lets
     * InterstitialAdManager decide on an interstitial, then finishes this screen through the
     * superclass call.
     */
    @Override
    public void onBackPressed() {

        if (mediaPlayer != null)
            mediaPlayer.reset();
        Intent intent = new Intent(this, OyunKategoriler.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        new InterstitialAdManager(this).maybeLoadInterstitial();

        startActivity(intent);

        super.onBackPressed();
    }

    /**
     * The no-title request comes before setContentView because Android only accepts window
     * features before content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_elifba_oyun);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Put a new banner ad view into its container.




        adContainer = findViewById(R.id.ad_view_container);
        // The banner is built in code; clearing the container first ensures it holds only this one
        // AdView.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        loadAd();

        choiceButton1 = findViewById(R.id.button1);
        choiceButton2 = findViewById(R.id.button2);
        choiceButton3 = findViewById(R.id.button3);
        choiceButton4 = findViewById(R.id.button4);

        topMenuButton = findViewById(R.id.ustmenu);
        feedbackImage = findViewById(R.id.yuzpuandegistir);
        ImageView repeatButton = findViewById(R.id.tekrar);
        messageText = findViewById(R.id.basari);
        pointsText = findViewById(R.id.puan);
        nextGameButton = findViewById(R.id.nextgame);
        scoreText = findViewById(R.id.skor);
        resetText = findViewById(R.id.resetScore);
        // The font is loaded from the app's assets and applied only to the reset label.
        Typeface grobold = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
        resetText.setTypeface(grobold);
        // Reset only works once the stored best is above 749: it zeroes the score, hides the
        // next-game button, returns to the topla tier with the sifir image and removes the stored
        // key. Otherwise it just puts the stored best back, e.g. 500 shows 500.
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown at once, before the stored value is read, and then overwritten in either
                // branch.
                scoreText.setText("" + 0 + " ");
                SharedPreferences settings = getSharedPreferences("HIGH_SCORE_ikiUstun", MODE_PRIVATE);

                int highestScore = settings.getInt("HIGH_SCORE_ikiUstun", 0);


                if (highestScore > 749) {
                    score = 0;
                    updatePoints(score);
                    nextGameButton.setVisibility(View.GONE);
                    scoreText.setText(" " + 0);
                    updateMessage(0);
                    topMenuButton.setBackgroundResource(R.drawable.sifir);

                    settings.edit().remove("HIGH_SCORE_ikiUstun").apply();


                }
                else
                    scoreText.setText("" + highestScore);


            }
        });


        // Runs before the first round so the stored best and its tier show at launch; with nothing
        // stored, 0 is not greater than 0 and the else branch shows 0.
        updateScore(score);

        // Starts the first round, which plays its sound at once.
        newRound();
        // Replays the current round's sound; reset stops the old player before the field is given
        // a new one.
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                }

                mediaPlayer = createSoundPlayer(correctIndex);
                mediaPlayer.start();
            }
        });
    }

    /**
     * Removing pending callbacks keeps a delayed newRound from touching views and the player after
     * the activity is gone.
     */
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

    /**
     * Pauses the banner while the activity is in the background; onResume resumes it.
     */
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
     * Unlocks the buttons and restores their plain backgrounds, since the res handlers disable
     * them or mark them as right or wrong.
     */
    private void newRound() {
        choiceButton1.setEnabled(true);
        choiceButton2.setEnabled(true);
        choiceButton3.setEnabled(true);
        choiceButton4.setEnabled(true);
        choiceButton1.setBackgroundResource(R.drawable.elifler);
        choiceButton2.setBackgroundResource(R.drawable.elifler);
        choiceButton3.setBackgroundResource(R.drawable.elifler);
        choiceButton4.setBackgroundResource(R.drawable.elifler);
        // Rejection sampling: each later index is redrawn until it differs from all earlier ones,
        // so the four slots never show the same image twice.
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

        setButtonImage(choiceButton1, choice1Index);
        setButtonImage(choiceButton2, choice2Index);
        setButtonImage(choiceButton3, choice3Index);
        setButtonImage(choiceButton4, choice4Index);

        // Values 0 to 3 pick a slot with equal chance, so the correct answer is not tied to one
        // button position.
        int randomCorrect = random.nextInt(4);

        switch (randomCorrect) {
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

        // Frees the player left by the previous round or feedback before the new round's sound
        // replaces it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // The sound starts as soon as the images are set.
        mediaPlayer = createSoundPlayer(correctIndex);
        mediaPlayer.start();
    }

    /**
     * Checks slot 1. A correct pick gives +10 and locks all four buttons so the round cannot score
     * twice during the delay. A wrong pick gives -3, marks the button and leaves the others
     * enabled, so each later wrong tap costs 3 more; two misses then a hit nets -3-3+10 = +4.
     */
    public void res1(View view) {
        // Releasing first cuts off the item sound or earlier feedback so only the new feedback
        // sound plays.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (correctIndex == choice1Index) {
            tiltRight();
            choiceButton1.setBackgroundColor(0xFF00FF00);
            choiceButton1.setBackgroundResource(R.drawable.tik);
            feedbackImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            mediaPlayer.start();
            // Locking all buttons here is what stops further taps until newRound enables them
            // again.
            choiceButton1.setEnabled(false);
            choiceButton2.setEnabled(false);
            choiceButton3.setEnabled(false);
            choiceButton4.setEnabled(false);


            // After 2000 ms the player holding the correct-answer sound is reset and the next
            // round begins; the score update below runs right away, not after the delay.
            roundHandler.postDelayed(new Runnable() {
                public void run() {

                    mediaPlayer.reset();


                    newRound();
                }
            }, 2000);

            // The score changes before updateScore, so a new record is stored and its tier shown
            // at the moment of the correct tap.
            score += 10;
            updateScore(score);
        } else {
            tiltLeft();
            choiceButton1.setBackgroundResource(R.drawable.tik2);
            // No lower bound is applied, so repeated misses can push the session score below zero;
            // the stored best only changes when the session score beats it.
            score -= 3;
            updateScore(score);
            feedbackImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }

        // Runs for both outcomes, keeping the points label equal to the session score.
        updatePoints(score);
    }

    /**
     * Same flow as res1, but for slot 2 and choice2Index.
     */
    public void res2(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (correctIndex == choice2Index) {

            tiltRight();
            choiceButton2.setBackgroundResource(R.drawable.tik);

            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            feedbackImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            choiceButton1.setEnabled(false);
            choiceButton2.setEnabled(false);
            choiceButton3.setEnabled(false);
            choiceButton4.setEnabled(false);


            // Same 2000 ms delay as in res1; the buttons stay locked until newRound runs.
            roundHandler.postDelayed(new Runnable() {
                public void run() {

                    mediaPlayer.reset();


                    newRound();
                }
            }, 2000);

            score += 10;
            updateScore(score);
        } else {
            tiltLeft();
            choiceButton2.setBackgroundResource(R.drawable.tik2);
            // Only this button gets the wrong mark; the others stay enabled for another try.
            score -= 3;
            updateScore(score);
            feedbackImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();

        }
        updatePoints(score);
    }

    /**
     * Same flow as res1, but for slot 3 and choice3Index.
     */
    public void res3(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (correctIndex == choice3Index) {
            tiltRight();
            choiceButton3.setBackgroundResource(R.drawable.tik);

            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            feedbackImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();

            choiceButton1.setEnabled(false);
            choiceButton2.setEnabled(false);
            choiceButton3.setEnabled(false);
            choiceButton4.setEnabled(false);


            // Same 2000 ms delay before the next round.
            roundHandler.postDelayed(new Runnable() {
                public void run() {

                    mediaPlayer.reset();


                    newRound();
                }
            }, 2000);

            score += 10;
            updateScore(score);
        } else {
            tiltLeft();
            choiceButton3.setBackgroundResource(R.drawable.tik2);
            // A miss on slot 3 costs 3, as on the other slots.
            score -= 3;
            updateScore(score);
            feedbackImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();

        }
        updatePoints(score);
    }

    /**
     * Same flow as res1, but for slot 4 and choice4Index.
     */
    public void res4(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (correctIndex == choice4Index) {
            tiltRight();
            choiceButton4.setBackgroundResource(R.drawable.tik);

            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            feedbackImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            choiceButton1.setEnabled(false);
            choiceButton2.setEnabled(false);
            choiceButton3.setEnabled(false);
            choiceButton4.setEnabled(false);


            // Same 2000 ms delay before the next round.
            roundHandler.postDelayed(new Runnable() {
                public void run() {

                    mediaPlayer.reset();


                    newRound();
                }
            }, 2000);

            score += 10;
            updateScore(score);
        } else {
            tiltLeft();
            choiceButton4.setBackgroundResource(R.drawable.tik2);
            // A miss on slot 4 costs 3, as on the other slots.
            score -= 3;
            updateScore(score);
            feedbackImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();

        }
        // The points label is refreshed after either outcome, as in the other handlers.
        updatePoints(score);
    }
}
