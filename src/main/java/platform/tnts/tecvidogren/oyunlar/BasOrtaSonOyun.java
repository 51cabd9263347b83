/*
 * Runs a listening quiz in which each round shows four different images out of 28 on four buttons,
 * picks one as the answer and plays the sound mapped to that same index. The four answer handlers
 * compare the tapped option with correctIndex. A hit adds 10 points, locks the buttons and
 * schedules the next round 2 seconds later on the shared handler; a miss takes 3 points. Each then
 * calls updateScore, which compares the session score with a best score kept in SharedPreferences
 * and drives updateMilestone, which changes texts and backgrounds and past 749 reveals a button to
 * UstunOyun. The single player field holds whichever sound is playing.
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

public class BasOrtaSonOyun extends AppCompatActivity {

    /**
     * Shared by newQuestion for both the four option indices and the choice of which one is the
     * answer.
     */
    private final Random random = new Random();

    private ImageButton button1, button2, button3, button4, topMenuButton, nextGameButton;
    private ImageView changeButton;
    private TextView scoreText, highScoreText, successText, resetText;
    private FrameLayout adContainer;
    private AdView bannerAd;

    /**
     * Holds at most one live MediaPlayer (letter sound, hit sound or miss sound); each assignment
     * is preceded by releasing the previous one, while the delayed runnable only resets it.
     */
    private MediaPlayer player;
    /**
     * Created on the main thread while the activity is constructed, so the delayed next-question
     * runnables posted by the answer handlers run on the UI thread; onBackPressed and onDestroy
     * clear it so no round starts after leaving.
     */
    private final Handler handler = new Handler();
    /**
     * Session score, starting at 0 for each new activity instance; it gains 10 per hit and loses 3
     * per miss, so it can drop below zero, e.g. a miss on the first round gives -3.
     */
    private int points = 0;
    /**
     * Each option index is 0 to 27 and selects both an image in setOptionImage and a sound in
     * createSound; once newQuestion has run, correctIndex equals one of the four option indices.
     */
    private int correctIndex, option1Index, option2Index, option3Index, option4Index;

    /**
     * Maps index 0 to 27 onto images bas1 to bas28, always one higher than the index; a value
     * outside that range leaves the button's image unchanged.
     */
    private void setOptionImage(ImageButton button, int index) {
        switch (index) {
            case 0: button.setImageResource(R.drawable.bas1); break;
            case 1: button.setImageResource(R.drawable.bas2); break;
            case 2: button.setImageResource(R.drawable.bas3); break;
            case 3: button.setImageResource(R.drawable.bas4); break;
            case 4: button.setImageResource(R.drawable.bas5); break;
            case 5: button.setImageResource(R.drawable.bas6); break;
            case 6: button.setImageResource(R.drawable.bas7); break;
            case 7: button.setImageResource(R.drawable.bas8); break;
            case 8: button.setImageResource(R.drawable.bas9); break;
            case 9: button.setImageResource(R.drawable.bas10); break;
            case 10: button.setImageResource(R.drawable.bas11); break;
            case 11: button.setImageResource(R.drawable.bas12); break;
            case 12: button.setImageResource(R.drawable.bas13); break;
            case 13: button.setImageResource(R.drawable.bas14); break;
            case 14: button.setImageResource(R.drawable.bas15); break;
            case 15: button.setImageResource(R.drawable.bas16); break;
            case 16: button.setImageResource(R.drawable.bas17); break;
            case 17: button.setImageResource(R.drawable.bas18); break;
            case 18: button.setImageResource(R.drawable.bas19); break;
            case 19: button.setImageResource(R.drawable.bas20); break;
            case 20: button.setImageResource(R.drawable.bas21); break;
            case 21: button.setImageResource(R.drawable.bas22); break;
            case 22: button.setImageResource(R.drawable.bas23); break;
            case 23: button.setImageResource(R.drawable.bas24); break;
            case 24: button.setImageResource(R.drawable.bas25); break;
            case 25: button.setImageResource(R.drawable.bas26); break;
            case 26: button.setImageResource(R.drawable.bas27); break;
            case 27: button.setImageResource(R.drawable.bas28); break;
        }
    }

    // Each threshold is checked on its own, so higher scores apply every lower step in turn.
    private void updateMilestone(int score) {
        // Runs on every call, even when the text ends up unchanged.
        animateSuccessText();

        // Worked example: 800 passes the 249, 499 and 749 checks, so the text ends as dinle4 and
        // the top background as uc; 1001 also swaps the text to dinle5 but keeps uc.
        if (score < 249) {
            successText.setText(R.string.topla);
        }
        if (score > 249) {
            successText.setText(R.string.dinle2);
            topMenuButton.setBackgroundResource(R.drawable.bir);
        }
        if (score > 499) {
            successText.setText(R.string.dinle3);
            topMenuButton.setBackgroundResource(R.drawable.iki);
        }
        if (score > 749) {
            // The next-game button becomes visible only here; the reset handler in onCreate hides
            // it again.
            nextGameButton.setVisibility(View.VISIBLE);
            successText.setText(R.string.dinle4);
            topMenuButton.setBackgroundResource(R.drawable.uc);

            animateZoomOut();

            // A fresh listener is attached each time this branch runs, replacing the previous one;
            // it opens UstunOyun without finishing this activity.
            nextGameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), UstunOyun.class);
                    startActivity(intent);
                }
            });

        }
        if (score > 1000) {
            successText.setText(R.string.dinle5);
        }
    }

    /**
     * Returns a new, already prepared player for the sound paired with the index; 27 and any other
     * value fall to the default branch, so each of the 28 option indices has a sound. The caller
     * owns the result and must release it.
     */
    private MediaPlayer createSound(int index) {

        Context context;
        int resourceId;
        switch (index) {
            case 0:
                context = getBaseContext();
                resourceId = R.raw.elif;
                break;
            case 1:
                context = getBaseContext();
                resourceId = R.raw.be;
                break;
            case 2:
                context = getBaseContext();
                resourceId = R.raw.te;
                break;
            case 3:
                context = getBaseContext();
                resourceId = R.raw.se;
                break;
            case 4:
                context = getBaseContext();
                resourceId = R.raw.cim;
                break;
            case 5:
                context = getBaseContext();
                resourceId = R.raw.ha;
                break;
            case 6:
                context = getBaseContext();
                resourceId = R.raw.hi;
                break;
            case 7:
                context = getBaseContext();
                resourceId = R.raw.del;
                break;
            case 8:
                context = getBaseContext();
                resourceId = R.raw.zel;
                break;
            case 9:
                context = getBaseContext();
                resourceId = R.raw.ra;
                break;
            case 10:
                context = getBaseContext();
                resourceId = R.raw.ze;
                break;
            case 11:
                context = getBaseContext();
                resourceId = R.raw.sin;
                break;
            case 12:
                context = getBaseContext();
                resourceId = R.raw.siny;
                break;
            case 13:
                context = getBaseContext();
                resourceId = R.raw.sad;
                break;
            case 14:
                context = getBaseContext();
                resourceId = R.raw.dad;
                break;
            case 15:
                context = getBaseContext();
                resourceId = R.raw.ti;
                break;
            case 16:
                context = getBaseContext();
                resourceId = R.raw.zi;
                break;
            case 17:
                context = getBaseContext();
                resourceId = R.raw.ayn;
                break;
            case 18:
                context = getBaseContext();
                resourceId = R.raw.gayn;
                break;
            case 19:
                context = getBaseContext();
                resourceId = R.raw.fe;
                break;
            case 20:
                context = getBaseContext();
                resourceId = R.raw.kaf;
                break;
            case 21:
                context = getBaseContext();
                resourceId = R.raw.kef;
                break;
            case 22:
                context = getBaseContext();
                resourceId = R.raw.lem;
                break;
            case 23:
                context = getBaseContext();
                resourceId = R.raw.mim;
                break;
            case 24:
                context = getBaseContext();
                resourceId = R.raw.nun;
                break;
            case 25:
                context = getBaseContext();
                resourceId = R.raw.vav;
                break;
            case 26:
                context = getBaseContext();
                resourceId = R.raw.he;
                break;
            default:
                context = getBaseContext();
                resourceId = R.raw.ye;
                break;
        }

        return MediaPlayer.create(context, resourceId);
    }


    /**
     * Turns changeButton from 1 to 7 degrees around a pivot 2.5 widths right of its left edge, on
     * its top edge, over one second; used on a correct answer.
     */
    private void animateRotateDown() {
        Animation rotate = new RotateAnimation(1.0f, 7.0f, Animation.RELATIVE_TO_SELF, 2.5f, Animation.RELATIVE_TO_SELF, 0.0f);

        rotate.setInterpolator(new SwingInterpolator());
        rotate.setDuration(1000);
        changeButton.startAnimation(rotate);
    }

    /**
     * Same six-degree turn, with the pivot 2.5 widths to the left and lasting 1.5 seconds; used on
     * a wrong answer.
     */
    private void animateRotateUp() {
        Animation rotate = new RotateAnimation(1.0f, 7.0f, Animation.RELATIVE_TO_SELF, -2.5f, Animation.RELATIVE_TO_SELF, 0.0f);

        rotate.setInterpolator(new SwingInterpolator());
        rotate.setDuration(1500);
        changeButton.startAnimation(rotate);
    }

    /**
     * Plays R.anim.kutucuk on the milestone text.
     */
    private void animateSuccessText() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        successText.startAnimation(animation);
    }

    // Banner width in dp, taken from the current display width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Dividing pixels by density gives dp, e.g. 1080 px at density 3.0 yields 360 dp, which
        // the adaptive banner takes as its width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
    }

    /**
     * Builds the request, sizes the banner to the screen width and starts loading; the size is set
     * before loadAd because an AdView needs one before it can load.
     */
    private void loadBannerAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Requests from the listed device are served test ads.
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        AdSize adSize = getAdSize();
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    /**
     * Plays R.anim.modal_in on the top menu button; called only when a new best above 749 is
     * stored.
     */
    private void animateModalIn() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in);
        topMenuButton.startAnimation(animation);
    }

    /**
     * Plays R.anim.zoom_out on the next-game button as it is revealed.
     */
    private void animateZoomOut() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        nextGameButton.startAnimation(animation);
    }

    /**
     * Reconciles the session score with the best stored under key HIGH_SCORE_basOrtaSon: a higher
     * session score is written and shown, otherwise the stored value is shown. Milestones follow
     * whichever of the two is larger, so an unlocked state survives a weak session.
     */
    private void updateScore() {
        final int currentSessionScore = points;

        // Provisional text; both branches below overwrite it.
        highScoreText.setText(String.valueOf(currentSessionScore));

        SharedPreferences prefs = getSharedPreferences("HIGH_SCORE_basOrtaSon", MODE_PRIVATE);
        int localHighScore = prefs.getInt("HIGH_SCORE_basOrtaSon", 0);

        // Strictly greater, so tying the stored best writes nothing; e.g. with 300 stored, a
        // session at 310 stores 310, while a session at 300 takes the else branch.
        if (currentSessionScore > localHighScore) {
            final String newHighScoreValue = String.valueOf(currentSessionScore);
            highScoreText.setText(newHighScoreValue);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("HIGH_SCORE_basOrtaSon", currentSessionScore);

            updateMilestone(currentSessionScore);

            // Past 749 the reset text offers clearing the best score; below it the text shows
            // R.string.skor instead.
            if (currentSessionScore > 749) {
                animateModalIn();
                resetText.setText(R.string.reset);
            } else {
                resetText.setText(R.string.skor);
            }
            // The value put on the editor is not saved until apply, which writes it in the
            // background.
            editor.apply();
        } else {
            updateMilestone(localHighScore);
            String existingHighScoreValue = String.valueOf(localHighScore);
            highScoreText.setText(existingHighScoreValue);

            // Only a best above 749 touches resetText here; below 750 it keeps whatever text it
            // already had.
            if (localHighScore > 749) {
                resetText.setText(R.string.reset);
            }
        }

        String sonoyun = highScoreText.getText().toString();
        Bundle args = new Bundle();
        args.putString("HIGH_SCORE_basOrtaSon", sonoyun);
    }


    /**
     * Starts a round: re-enables and clears all four buttons, draws four different indices, shows
     * their images, picks the answer and plays its sound.
     */
    private void newQuestion() {
        button1.setEnabled(true);
        button2.setEnabled(true);
        button3.setEnabled(true);
        button4.setEnabled(true);
        button1.setBackgroundResource(R.drawable.elifler);
        button2.setBackgroundResource(R.drawable.elifler);
        button3.setBackgroundResource(R.drawable.elifler);
        button4.setBackgroundResource(R.drawable.elifler);
        option1Index = random.nextInt(28);

        // Each later draw repeats until it differs from all earlier ones, so the four indices are
        // distinct; the fourth draw collides with probability 3/28 per try.
        do {
            option2Index = random.nextInt(28);
        } while (option2Index == option1Index);

        do {
            option3Index = random.nextInt(28);
        } while (option3Index == option1Index || option3Index == option2Index);

        do {
            option4Index = random.nextInt(28);
        } while (option4Index == option1Index || option4Index == option2Index || option4Index == option3Index);

        setOptionImage(button1, option1Index);
        setOptionImage(button2, option2Index);
        setOptionImage(button3, option3Index);
        setOptionImage(button4, option4Index);

        // The answer position is chosen uniformly among the four buttons, independent of the drawn
        // values.
        switch (random.nextInt(4)) {
            case 0:
                correctIndex = option1Index;
                break;
            case 1:
                correctIndex = option2Index;
                break;
            case 2:
                correctIndex = option3Index;
                break;
            case 3:
                correctIndex = option4Index;
                break;
        }

        // The previous player is released before the field is replaced, so two letter sounds never
        // overlap.
        if (player != null) {
            player.release();
        }
        player = createSound(correctIndex);
        player.start();
    }

    /**
     * Shows the session score as it stands, including negative values such as -3.
     */
    private void updateScoreText() {
        scoreText.setText(String.valueOf(points));
    }

    /**
     * Stops the sound, cancels any pending next-question runnable, then returns to OyunKategoriler
     * with CLEAR_TOP, so activities above an existing instance of it are removed, before super
     * finishes this one.
     */
    @Override
    public void onBackPressed() {
        if (player != null) {
            player.reset();
        }
        handler.removeCallbacksAndMessages(null);

        Intent intent = new Intent(this, OyunKategoriler.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Asks InterstitialAdManager for an interstitial before navigating.
        new InterstitialAdManager(this).maybeLoadInterstitial();
        startActivity(intent);

        super.onBackPressed();
    }

    /**
     * Sets up a fullscreen window, the banner and the views, wires the reset and replay listeners,
     * then shows the stored best and starts the first round.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws when the content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_elifba_oyun);
        // The completion listener is empty, so the banner request below is sent without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // Cleared first so the container holds only this AdView.
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
        loadBannerAd();


        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);
        topMenuButton = findViewById(R.id.ustmenu);
        changeButton = findViewById(R.id.yuzpuandegistir);
        ImageView buttonImage = findViewById(R.id.tekrar);
        successText = findViewById(R.id.basari);
        scoreText = findViewById(R.id.puan);
        nextGameButton = findViewById(R.id.nextgame);
        highScoreText = findViewById(R.id.skor);
        resetText = findViewById(R.id.resetScore);
        Typeface grobold = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
        resetText.setTypeface(grobold);

        // Clears the stored best only once it is above 749; below that it restores the display and
        // keeps the value.
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shown immediately, then replaced in both branches below.
                highScoreText.setText(0 + " ");

                SharedPreferences prefs = getSharedPreferences("HIGH_SCORE_basOrtaSon", MODE_PRIVATE);
                int currentHighScore = prefs.getInt("HIGH_SCORE_basOrtaSon", 0);

                if (currentHighScore > 749) {

                    points = 0;
                    updateScoreText();
                    nextGameButton.setVisibility(View.GONE);

                    highScoreText.setText(" " + 0);

                    // Milestone 0 sets the starting text; the top button background is reset
                    // separately just after, since updateMilestone only changes it above 249.
                    updateMilestone(0);

                    topMenuButton.setBackgroundResource(R.drawable.sifir);
                    // Removing the key makes later reads fall back to the default 0.
                    prefs.edit().remove("HIGH_SCORE_basOrtaSon").apply();
                } else {
                    highScoreText.setText(String.valueOf(currentHighScore));
                }
            }
        });

        // updateScore runs before newQuestion so the stored best and its milestone show when the
        // first round appears; points is still 0 here.
        updateScore();
        newQuestion();

        // Replays the current answer sound, releasing whichever player was active first, so it
        // also cuts off a hit or miss sound.
        buttonImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (player != null) {
                    player.release();
                }
                player = createSound(correctIndex);
                player.start();
            }
        });
    }

    /**
     * Frees the banner, drops pending rounds and releases the player; nulling the field keeps the
     * later null checks from touching a released player.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner while the activity is hidden; onResume resumes it after super.onResume.
     */
    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    /**
     * Judges button1: a hit plays the success sound, locks all four buttons so the round cannot be
     * scored twice, and schedules newQuestion after 2000 ms; a miss marks only this button, costs
     * 3 points and leaves the buttons enabled for another try.
     */
    public void res1(View view) {
        // Releases the letter sound or earlier feedback before the field is reused.
        if (player != null) {
            player.release();
        }
        if (correctIndex == option1Index) {
            animateRotateDown();
            button1.setBackgroundColor(Color.GREEN);
            button1.setBackgroundResource(R.drawable.tik);
            changeButton.setBackgroundResource(R.drawable.basari);
            player = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            player.start();
            button1.setEnabled(false);
            button2.setEnabled(false);
            button3.setEnabled(false);
            button4.setEnabled(false);
            // The reset and newQuestion run 2 seconds later on the main thread; newQuestion then
            // releases the reset player.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    player.reset();
                    newQuestion();
                }
            }, 2000);

            // The score changes after scheduling; e.g. from 740 a hit gives 750, which, if the
            // stored best is lower, updateScore stores as a new best above 749 and so unlocks the
            // next game.
            points = points + 10;
            updateScore();
        } else {
            animateRotateUp();
            button1.setBackgroundResource(R.drawable.tik2);
            // Each wrong tap costs 3, so missing all three wrong options first costs 9 before the
            // hit earns 10.
            points = points - 3;
            updateScore();
            changeButton.setBackgroundResource(R.drawable.basarisiz);
            player = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            player.start();
        }
        // Refreshed on both paths after updateScore.
        updateScoreText();
    }

    /**
     * Same flow as res1, judging button2 against option2Index.
     */
    public void res2(View view) {
        if (player != null) {
            player.release();
        }
        if (correctIndex == option2Index) {
            animateRotateDown();
            button2.setBackgroundResource(R.drawable.tik);
            player = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            changeButton.setBackgroundResource(R.drawable.basari);
            player.start();
            button1.setEnabled(false);
            button2.setEnabled(false);
            button3.setEnabled(false);
            button4.setEnabled(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    player.reset();
                    newQuestion();
                }
            }, 2000);
            points = points + 10;
            updateScore();
        } else {
            animateRotateUp();
            button2.setBackgroundResource(R.drawable.tik2);
            points = points - 3;
            updateScore();
            changeButton.setBackgroundResource(R.drawable.basarisiz);
            player = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            player.start();
        }
        updateScoreText();
    }

    /**
     * Same flow as res1, judging button3 against option3Index.
     */
    public void res3(View view) {
        if (player != null) {
            player.release();
        }
        if (correctIndex == option3Index) {
            animateRotateDown();
            button3.setBackgroundResource(R.drawable.tik);
            player = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            changeButton.setBackgroundResource(R.drawable.basari);
            player.start();
            button1.setEnabled(false);
            button2.setEnabled(false);
            button3.setEnabled(false);
            button4.setEnabled(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    player.reset();
                    newQuestion();
                }
            }, 2000);

            points = points + 10;
            updateScore();
        } else {
            animateRotateUp();
            button3.setBackgroundResource(R.drawable.tik2);
            points = points - 3;
            updateScore();
            changeButton.setBackgroundResource(R.drawable.basarisiz);
            player = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            player.start();
        }
        updateScoreText();
    }

    /**
     * Same flow as res1, judging button4 against option4Index.
     */
    public void res4(View view) {
        if (player != null) {
            player.release();
        }
        if (correctIndex == option4Index) {
            animateRotateDown();
            button4.setBackgroundResource(R.drawable.tik);
            player = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            changeButton.setBackgroundResource(R.drawable.basari);
            player.start();
            button1.setEnabled(false);
            button2.setEnabled(false);
            button3.setEnabled(false);
            button4.setEnabled(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    player.reset();
                    newQuestion();
                }
            }, 2000);
            points = points + 10;
            updateScore();
        } else {
            animateRotateUp();
            button4.setBackgroundResource(R.drawable.tik2);
            points = points - 3;
            updateScore();
            changeButton.setBackgroundResource(R.drawable.basarisiz);
            player = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            player.start();
        }
        updateScoreText();
    }
}
