/*
 * An Android activity runs a listening quiz over 30 numbered items. Each round draws four
 * different indices from 0 to 29, shows the matching drawables on four buttons, picks one of them
 * as the answer and plays its sound. The res1 to res4 handlers check a tap: a correct tap adds 10
 * points, locks the buttons and starts a new round after two seconds, and a wrong tap takes away 3
 * points. Every score change passes through saveHighScore, which keeps the best score in
 * SharedPreferences and calls updateProgress to set the level message, the top-menu image and the
 * next-game button. All sounds share one MediaPlayer field, which each path releases before it
 * creates a new player.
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
import android.util.Log;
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

public class EsreOyun extends AppCompatActivity {

    private ImageButton answerButton4; // Cevap 4 butonu
    private ImageView resultImage;
    private TextView messageText;
    private ImageButton topMenuButton; // Üst menü butonu

    private ImageButton nextGameButton;
    private FrameLayout adContainer;
    private AdView adView;
    private MediaPlayer mediaPlayer;
    /**
     * The no-argument Handler binds to the thread that builds the activity, so the delayed
     * newQuestion runnables run on the UI thread; onDestroy drops any that are still pending.
     */
    private final Handler handler = new Handler();
    private final Random random = new Random();

    private ImageButton button1;
    /**
     * This is the session score. It starts at 0 on every onCreate, goes up by 10 on a right tap
     * and down by 3 on a wrong tap, and nothing clamps it, so a wrong first tap leaves it at -3.
     */
    private int score = 0;
    /**
     * Holds one of the four answerNIndex values, not a button position. The res methods compare by
     * value, which works because newQuestion keeps the four values distinct.
     */
    private int correctIndex; // Doğru cevabın dizini
    /**
     * The four answer indices each lie in 0..29 and index both setButtonImage and
     * createMediaPlayer, so a button's picture and its sound always match.
     */
    private int answer1Index; // Cevap 1'in dizini
    private int answer2Index; // Cevap 2'nin dizini
    private int answer3Index; // Cevap 3'ün dizini
    private int answer4Index; // Cevap 4'ün dizini
    private TextView pointsText;
    private TextView highScoreText, resetScoreText;

    private ImageButton button2;
    private ImageButton button3;

    @Override
    public void onBackPressed() {
        // reset puts the player back to idle but keeps the field non-null, so onDestroy still
        // releases it later.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        Intent intent = new Intent(this, OyunKategoriler.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new InterstitialAdManager(this).maybeLoadInterstitial();
        startActivity(intent);
        // This runs after startActivity, so the category screen is already on its way when this
        // activity finishes.
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content, so these two
        // calls have to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_elifba_oyun);

        // Admob sdk başlat
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Reklamlar için konteyner
        adContainer = findViewById(R.id.ad_view_container);
        // The AdView is built in code rather than taken from the layout, which is why onPause,
        // onResume and onDestroy here drive its lifecycle.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        // Reklamların eklenme işlemi
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // adView must already have its unit id and be attached, because loadBannerAd only sets the
        // size and sends the request.
        loadBannerAd();

        // Butonlar ve diğer görsel bileşenler
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        answerButton4 = findViewById(R.id.button4); // 4. buton
        topMenuButton = findViewById(R.id.ustmenu); // Üst menü butonu
        resultImage = findViewById(R.id.yuzpuandegistir);
        // Kept as a local because only its click listener below uses it.
        ImageView repeatButton = findViewById(R.id.tekrar);
        messageText = findViewById(R.id.basari);
        pointsText = findViewById(R.id.puan);
        nextGameButton = findViewById(R.id.nextgame);
        highScoreText = findViewById(R.id.skor);
        resetScoreText = findViewById(R.id.resetScore);

        // Sıfırlama yazısının yazı tipi
        Typeface grobold = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
        resetScoreText.setTypeface(grobold);

        // Kayıtlı en iyi skor 749'u geçtiyse sıfırla
        resetScoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text shows 0 at once; the else branch then puts the saved value back. With a
                // stored 800, the session score, progress and stored key are all cleared. With a
                // stored 400, nothing changes except that the text shows 400 again.
                highScoreText.setText(0 + " ");

                SharedPreferences prefs1 = getSharedPreferences("HIGH_SCORE_esre", MODE_PRIVATE);
                int savedHighScore = prefs1.getInt("HIGH_SCORE_esre", 0);
                if (savedHighScore > 749) {
                    score = 0;
                    updateScoreText();
                    nextGameButton.setVisibility(View.GONE);
                    highScoreText.setText(" " + 0);

                    // updateProgress(0) only sets the first-level message, since it never touches
                    // the top-menu image below 250, so the image is reset on the next line.
                    updateProgress(0);

                    topMenuButton.setBackgroundResource(R.drawable.sifir);

                    // Clear SharedPreferences
                    prefs1.edit().remove("HIGH_SCORE_esre").apply();

                } else {
                    highScoreText.setText("" + savedHighScore);
                }
            }
        });

            // Mevcut en iyi skoru yükle ve göster
            saveHighScore();

            // Yeni bir soru başlat
            newQuestion();


            // Ses butonuna tıklama olayı
            repeatButton.setOnClickListener(v -> {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // Mevcut soru için doğru ses dosyasını çal
                mediaPlayer = createMediaPlayer(correctIndex);
                mediaPlayer.start();
            });
        }



    /**
     * Maps index n to drawable esre(n+1), so 4 shows esre5. Any value outside 0..29 returns early
     * and leaves the button's previous image in place.
     */
    private void setButtonImage(ImageButton button, int index) {
        int imageResId;
        switch (index) {
            case 0:
                imageResId = R.drawable.esre1;
                break;
            case 1:
                imageResId = R.drawable.esre2;
                break;
            case 2:
                imageResId = R.drawable.esre3;
                break;
            case 3:
                imageResId = R.drawable.esre4;
                break;
            case 4:
                imageResId = R.drawable.esre5;
                break;
            case 5:
                imageResId = R.drawable.esre6;
                break;
            case 6:
                imageResId = R.drawable.esre7;
                break;
            case 7:
                imageResId = R.drawable.esre8;
                break;
            case 8:
                imageResId = R.drawable.esre9;
                break;
             case 9:
                imageResId = R.drawable.esre10;
                break;
              case 10:
                imageResId = R.drawable.esre11;
                break;
             case 11:
                imageResId = R.drawable.esre12;
                break;
             case 12:
                imageResId = R.drawable.esre13;
                break;
            case 13:
                imageResId = R.drawable.esre14;
                break;
             case 14:
                imageResId = R.drawable.esre15;
                break;
             case 15:
                imageResId = R.drawable.esre16;
                break;
            case 16:
                imageResId = R.drawable.esre17;
                break;
             case 17:
                imageResId = R.drawable.esre18;
                break;
             case 18:
                imageResId = R.drawable.esre19;
                break;
             case 19:
                imageResId = R.drawable.esre20;
                break;
            case 20:
                imageResId = R.drawable.esre21;
                break;
            case 21:
                imageResId = R.drawable.esre22;
                break;
            case 22:
                imageResId = R.drawable.esre23;
                break;
            case 23:
                imageResId = R.drawable.esre24;
                break;
            case 24:
                imageResId = R.drawable.esre25;
                break;
            case 25:
                imageResId = R.drawable.esre26;
                break;
            case 26:
                imageResId = R.drawable.esre27;
                break;
            case 27:
                imageResId = R.drawable.esre28;
                break;
            case 28:
                imageResId = R.drawable.esre29;
                break;
            case 29:
                imageResId = R.drawable.esre30;
                break;
            default:
                return;
        }
        button.setImageResource(imageResId);
    }



    /**
     * These are separate ifs, not else-ifs, so each later threshold overwrites the earlier result.
     * For 600: the 249 check sets dinle2 and bir, the 499 check then sets dinle3 and iki, and the
     * 749 and 1000 checks fail, so the screen ends on dinle3 and iki. A value of exactly 249
     * matches neither of the first two checks, so the message stays as it was.
     */
    private void updateProgress(int brain) {

        // The message animation plays on every call, even when the text ends up unchanged.
        animateMessage();
        if (brain < 250 - 1) {
            messageText.setText(R.string.topla);
        }
        // Eğer skor 250'den fazlaysa level 2'yi göster
        if (brain > 250 - 1) {
            messageText.setText(R.string.dinle2);

            // İlerlemeyi Level 1, Level 2 ve Level 3 arasında ayarla
            topMenuButton.setBackgroundResource(R.drawable.bir); // Level 2 görseli göster
        }

        // Eğer skor 500'den fazlaysa level 3'ü göster
        if (brain > 500 - 1) {
            messageText.setText(R.string.dinle3);

            topMenuButton.setBackgroundResource(R.drawable.iki); // Level 3 görseli göster
        }

        // Eğer skor 750'den fazlaysa level 4'ü göster
        if (brain > 750 - 1) {
            // From 750 up, the next-game button appears. setOnClickListener replaces any earlier
            // listener, so calling this again does not stack handlers.
            nextGameButton.setVisibility(View.VISIBLE);
            messageText.setText(R.string.dinle4);

            topMenuButton.setBackgroundResource(R.drawable.uc); // Level 4 görseli göster

            animateNextGame();

            nextGameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OtreOyun is started without finishing this activity, so back returns here.
                    final Intent i = new Intent(getApplicationContext(), OtreOyun.class);
                    startActivity(i);
                }
            });
        }

        // The check is strictly above 1000, so a value of exactly 1000 keeps the dinle4 message.
        if(brain > 1000) {
            messageText.setText(R.string.dinle5);

        }
    }

    /**
     * Index n from 0 to 28 maps to raw sound esre(n+1). Every other value, including 29 and
     * anything out of range, falls through to esre30, so it matches setButtonImage only within
     * 0..29.
     */
    private MediaPlayer createMediaPlayer(int index) {
        if (index == 0) {
            return MediaPlayer.create(getBaseContext(), R.raw.esre1);
        } else if (index == 1) {
            return MediaPlayer.create(getBaseContext(), R.raw.esre2);
        } else if (index == 2) {
            return MediaPlayer.create(getBaseContext(), R.raw.esre3);
        } else if (index == 3) {
            return MediaPlayer.create(getBaseContext(), R.raw.esre4);
        } else if (index == 4) {
            return MediaPlayer.create(getBaseContext(), R.raw.esre5);
        } else if (index == 5) {
            return MediaPlayer.create(getBaseContext(), R.raw.esre6);
        } else if (index == 6) {
            return MediaPlayer.create(getBaseContext(), R.raw.esre7);
        } else if (index == 7) {
            return MediaPlayer.create(getBaseContext(), R.raw.esre8);
        } else if (index == 8) {
            return MediaPlayer.create(getBaseContext(), R.raw.esre9);
        } else if (index == 9) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre10);
        } else if (index == 10) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre11);
        } else if (index == 11) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre12);
        } else if (index == 12) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre13);
        } else if (index == 13) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre14);
        } else if (index == 14) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre15);
        } else if (index == 15) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre16);
        } else if (index == 16) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre17);
        } else if (index == 17) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre18);
        } else if (index == 18) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre19);
        } else if (index == 19) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre20);
        } else if (index == 20) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre21);
        } else if (index == 21) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre22);
        } else if (index == 22) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre23);
        } else if (index == 23) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre24);
        } else if (index == 24) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre25);
        } else if (index == 25) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre26);
        } else if (index == 26) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre27);
        } else if (index == 27) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre28);
        } else if (index == 28) {
        return MediaPlayer.create(getBaseContext(), R.raw.esre29);
        } else {
            return MediaPlayer.create(getBaseContext(), R.raw.esre30);
        }
    }

    private void animateResultRight() {
        // Rotates 1 to 7 degrees around a pivot 2.5 widths to the right of the view at its top
        // edge, shaped by SwingInterpolator, for 1 second. It marks a correct answer.
        Animation swing = new RotateAnimation(1.0f, 7.0f, Animation.RELATIVE_TO_SELF, 2.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        swing.setInterpolator(new SwingInterpolator());
        swing.setDuration(1000);
        resultImage.startAnimation(swing);
    }

    private void animateResultLeft() {
        // Uses the same angles, but the pivot sits 2.5 widths to the left and the run lasts 1.5
        // seconds. It marks a wrong answer.
        Animation swing = new RotateAnimation(1.0f, 7.0f, Animation.RELATIVE_TO_SELF, -2.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        swing.setInterpolator(new SwingInterpolator());
        swing.setDuration(1500);
        resultImage.startAnimation(swing);
    }

    private void animateMessage() {
        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        messageText.startAnimation(fadeIn);

    }

    /**
     * Turns the screen width from pixels into dp by dividing by density and truncating. For
     * example, 1080 px at density 2.75 gives 392 dp, which is passed as the width of an adaptive
     * anchored banner.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float scaleDensity = outMetrics.density;

        int adWidth = (int) (widthPixels / scaleDensity);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size has to be set on the AdView before loadAd, so it is computed here, right before the
     * request.
     */
    private void loadBannerAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    /**
     * Only saveHighScore calls this, when a new best above 749 is written.
     */
    private void animateTopMenu() {
        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in);
        topMenuButton.startAnimation(fadeIn);
    }

    private void animateNextGame() {
        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        nextGameButton.startAnimation(fadeIn);
    }

    /**
     * Compares the session score with the stored best and writes it only when it is strictly
     * greater, so the text always ends up showing the larger value. The level display follows that
     * best, not the current score. With a stored 300, a score of 310 writes 310 and shows level 2;
     * a score of 290 keeps 300 and still calls updateProgress(300).
     */
    private void saveHighScore() {
        int resumen = score;
        // Both branches below overwrite this text, so it only lasts until one of them runs.
        highScoreText.setText("" + resumen);

        SharedPreferences prefs = getSharedPreferences("HIGH_SCORE_esre", MODE_PRIVATE);
        int savedHighScore = prefs.getInt("HIGH_SCORE_esre", 0);

        if (score > savedHighScore) {
            highScoreText.setText("" + score);

            // En iyi skoru kaydet
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("HIGH_SCORE_esre", score);
            // updateProgress runs before editor.apply, so the screen changes even though the write
            // has not been queued yet.
            updateProgress(score);

            // Kaydedilen skor 750'den fazlaysa üst menüyü göster
            if (score > 749) {
                animateTopMenu();
                resetScoreText.setText(R.string.reset);

            } else {
                resetScoreText.setText(R.string.skor);

            }

            // apply queues the write in the background. Within this process, later getInt calls
            // already see the new value.
            editor.apply();
        } else {

            // Uses the stored best here as well, so a drop in the session score never lowers the
            // level shown.
            updateProgress(savedHighScore);
            highScoreText.setText(savedHighScore + "");
            // This branch only switches to the reset label. Below 750 it leaves the label as it
            // was.
            if (savedHighScore > 749) {
                resetScoreText.setText(R.string.reset);

            }
        }

        // retrieve the skor as a string using `getText()`:
        String toRepalceText = highScoreText.getText().toString();
        // Skoru bir Bundle'a koy
        Bundle b1 = new Bundle();
        b1.putString("HIGH_SCORE_esre", toRepalceText);
    }


    /**
     * Re-enables all four buttons and restores their elifler backgrounds, which removes the tik
     * and tik2 marks from the last round before new images are set.
     */
    private void newQuestion() {
        button1.setEnabled(true);
        button2.setEnabled(true);
        button3.setEnabled(true);
        answerButton4.setEnabled(true);

        button1.setBackgroundResource(R.drawable.elifler);
        button2.setBackgroundResource(R.drawable.elifler);
        button3.setBackgroundResource(R.drawable.elifler);
        answerButton4.setBackgroundResource(R.drawable.elifler);

        // Rasgele 4 benzersiz cevap indisini oluşturma
        answer1Index = random.nextInt(30);

        // Rejection sampling keeps the four indices distinct. With 30 values, the fourth draw
        // repeats an earlier one only 3 times in 30, so the loops almost never run long.
        do {
            answer2Index = random.nextInt(30);
        } while (answer2Index == answer1Index);

        do {
            answer3Index = random.nextInt(30);
        } while (answer3Index == answer1Index || answer3Index == answer2Index);

        do {
            answer4Index = random.nextInt(30);
        } while (answer4Index == answer1Index || answer4Index == answer2Index || answer4Index == answer3Index);

        // Butonlara görselleri atama
        setButtonImage(button1, answer1Index);
        setButtonImage(button2, answer2Index);
        setButtonImage(button3, answer3Index);
        setButtonImage(answerButton4, answer4Index);

        // Doğru cevabı rastgele atama
        int correctAnswer = random.nextInt(4);
        switch (correctAnswer) {
            case 0:
                correctIndex = answer1Index;
                break;
            case 1:
                correctIndex = answer2Index;
                break;
            case 2:
                correctIndex = answer3Index;
                break;
            case 3:
                correctIndex = answer4Index;
                break;
        }

        // Sesi çalma
        if (mediaPlayer != null) {
            mediaPlayer.release(); // Önce önceki sesi durdur
        }
        mediaPlayer = createMediaPlayer(correctIndex);
        mediaPlayer.start();
    }

    /**
     * The flow is the same in res1 to res4. On a right tap, it plays the success sound, locks all
     * buttons, adds 10 and schedules the next round. On a wrong tap, it marks this button, takes
     * away 3 and leaves the buttons enabled, so each further wrong tap costs 3 more. For example,
     * wrong, wrong, right gives -3 - 3 + 10 = 4.
     */
    public void res1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // Doğru cevabın kontrolü
        if (correctIndex == answer1Index) {
            animateResultRight();
            button1.setBackgroundColor(Color.GREEN);
            button1.setBackgroundResource(R.drawable.tik);
            resultImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            mediaPlayer.start();
            // Butonları devre dışı bırak
            button1.setEnabled(false);
            button2.setEnabled(false);
            button3.setEnabled(false);
            answerButton4.setEnabled(false);

            // After 2000 ms the success sound's player is reset and newQuestion releases it and
            // starts the next round's sound.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);
            // The score changes before saveHighScore so that the stored best and the level display
            // see the new value.
            score+=10;
            // En iyi skoru kaydet
            saveHighScore();
        } else {
            animateResultLeft();
            button1.setBackgroundResource(R.drawable.tik2);
            // Dusurecegimiz puan
            score-=3;
            // En iyi skoru kaydet
            saveHighScore();
            resultImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }

        // This refreshes the live session score, which is kept apart from the best-score text that
        // saveHighScore sets.
        updateScoreText();
    }

    /**
     * Same flow as res1, but it checks answer2Index and marks button2.
     */
    public void res2(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // Doğru cevabın kontrolü
        if (correctIndex == answer2Index) {
            animateResultRight();
            button2.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            resultImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            // Butonları devre dışı bırak
            button1.setEnabled(false);
            button2.setEnabled(false);
            button3.setEnabled(false);
            answerButton4.setEnabled(false);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);
            score+=10;
            // En iyi skoru kaydet
            saveHighScore();
        } else {
            animateResultLeft();
            button2.setBackgroundResource(R.drawable.tik2);
            // Dusurecegimiz puan
            score-=3;
            // En iyi skoru kaydet
            saveHighScore();
            resultImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }

        updateScoreText();
    }

    /**
     * Same flow as res1, but it checks answer3Index and marks button3.
     */
    public void res3(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // Doğru cevabın kontrolü
        if (correctIndex == answer3Index) {
            animateResultRight();
            button3.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            resultImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            // Butonları devre dışı bırak
            button1.setEnabled(false);
            button2.setEnabled(false);
            button3.setEnabled(false);
            answerButton4.setEnabled(false);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);

            score+=10;
            // En iyi skoru kaydet
            saveHighScore();
        } else {
            animateResultLeft();
            button3.setBackgroundResource(R.drawable.tik2);
            // Dusurecegimiz puan
            score-=3;
            // En iyi skoru kaydet
            saveHighScore();
            resultImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updateScoreText();
    }

    /**
     * Same flow as res1, but it checks answer4Index and marks answerButton4.
     */
    public void res4(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // Doğru cevabın kontrolü
        if (correctIndex == answer4Index) {
            animateResultRight();
            answerButton4.setBackgroundResource(R.drawable.tik);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            resultImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer.start();
            // Butonları devre dışı bırak
            button1.setEnabled(false);
            button2.setEnabled(false);
            button3.setEnabled(false);
            answerButton4.setEnabled(false);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    newQuestion();
                }
            }, 2000);
            score+=10;
            saveHighScore();
        } else {
            animateResultLeft();
            answerButton4.setBackgroundResource(R.drawable.tik2);
            // Dusurecegimiz puan
            score-=3;
            // En iyi skoru kaydet
            saveHighScore();
            resultImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updateScoreText();
    }

    @Override
    public void onDestroy() {
        // Drops any pending newQuestion runnable, so it cannot run against a destroyed activity or
        // a released player.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field means later null checks see no player.
            mediaPlayer = null;
        }
        if (adView != null) {
            // The banner is destroyed here because it was created in code and attached in
            // onCreate.
            adView.destroy();
            System.out.println("ads onDestroy " + adView);
            Log.d("TAG", "ads onDestroy " + adView);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it only
        // runs while the activity is in the foreground.
        if (adView != null) {
            adView.pause();
            System.out.println("ads onPause " + adView);
            Log.d("TAG", "ads onPause " + adView);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
            System.out.println("ads onResume " + adView);
            Log.d("TAG", "ads onResume " + adView);
        }
    }

    /**
     * Shows the raw session score, which can be negative.
     */
    private void updateScoreText() {
        pointsText.setText(String.valueOf(score));
    }

}
