/*
 * Runs a four-choice listening quiz over letter images: each round shows four distinct images,
 * picks one of them as correct and plays its sound. onCreate derives the SharedPreferences file
 * and key from the "gameName" extra, starts the session score from the stored high score, sets the
 * choice count and starts the first round. checkAnswer adds 10 or subtracts 3, stores the score
 * only when it beats the saved one, and after a correct answer queues the next round on
 * roundHandler two seconds later. Score bands set the hint text and, from 750 to 999, show a
 * button that opens the next game in ElifLetters.letters. The one mediaPlayer field is shared by
 * rounds, answers, replays and lifecycle callbacks, and is released before it is replaced.
 */
package platform.tnts.tecvidogren.oyunlar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;
import java.util.Random;

import ads.BannerAdManager;
import animation.FeedbackAnimator;
import data.ElifLetters;
import app.text.ImamNameStore;
import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.pages.OyunlarPage;

public class ElifbaOyun extends AppCompatActivity {
    /**
     * Static, so every instance of this activity shares it; each onCreate overwrites it with its
     * own Intent extra.
     */
    private static String gameName = "";
    /**
     * Used both as the SharedPreferences file name and as the int key inside that file.
     */
    private static String highScoreKey = "";
    private ImageButton answerButton1, answerButton2, answerButton3, answerButton4, topMenuButton, nextGameButton;
    private MediaPlayer mediaPlayer;
    private TextView messageText, pointsText, scoreText, resetScoreLabel;
    private ImageView faceImage;
    /**
     * Set by onBackPressed so that a round already queued by scheduleNextRound does not start
     * after leaving.
     */
    private boolean exiting = false;
    private final Handler roundHandler = new Handler();
    private final Random random = new Random();
    /**
     * This starts at 28. onCreate calls updateChoiceCount before the first round.
     */
    private int score = 0, correctOption, choiceCount = 28;
    /**
     * Zero-based choice indexes; image and sound resource names use the index plus one.
     */
    private int choiceIndex1, choiceIndex2, choiceIndex3, choiceIndex4;
    /**
     * Read from ImamNameStore in onCreate and appended to sound names only for the elif, bas and
     * mix games.
     */
    private String soundSuffix = "";
    FeedbackAnimator feedbackAnimator = new FeedbackAnimator();

    /**
     * Score bands: below 250, 250–499, 500–749, 750–999, and 1000 or more. Negative scores fall
     * into the first band. The next-game button is shown only in the 750–999 band.
     */
    private void showProgressHint(int points) {
        playMessageAnimation();
        if (points < 250) {
            messageText.setText(R.string.topla);
        } else if (points >= 250 && points < 500) {
            messageText.setText(R.string.dinle2);
            topMenuButton.setBackgroundResource(R.drawable.bir);
        } else if (points >= 500 && points < 750) {
            messageText.setText(R.string.dinle3);
            topMenuButton.setBackgroundResource(R.drawable.iki);
        } else if (points >= 750 && points < 1000) {
            // In the shown code only resetGameScore hides this button again.
            nextGameButton.setVisibility(View.VISIBLE);
            messageText.setText(R.string.dinle4);
            topMenuButton.setBackgroundResource(R.drawable.uc);
            playZoomOutAnimation();
            // Each call sets a new listener, which replaces the one set by an earlier call.
            nextGameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNextGame();
                }
            });
        } else {
            messageText.setText(R.string.dinle5);
        }
    }

    private void updateChoiceCount() {
        // "bas" gives 28, "elif" gives 29 and any other name gives 30; nextInt then yields indexes
        // 0 to choiceCount - 1, so for "elif" the images run from elif1 to elif29.
        choiceCount = gameName.equals("bas") ? 28 : gameName.equals("elif") ? 29 : 30;
    }

    private void playMessageAnimation() {
        Animation messageAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        messageText.startAnimation(messageAnimation);
    }

    /**
     * Starts the entry after the current game in ElifLetters.letters, wrapping from the last entry
     * to index 0; "mix" opens HarfYazilisOyun, as on the games page. If the current game is not in
     * the list, nothing is launched.
     */
    private void startNextGame() {
        String[] letters = ElifLetters.letters;
        String targetGame = gameName;
        int targetIndex = -1;

        // Find the index of the target game in the array
        for (int i = 0; i < letters.length; i++) {
            if (letters[i].equals(targetGame)) {
                targetIndex = i;
                break;
            }
        }

        if (targetIndex != -1) {
            // Reset the media player
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }

            // Pick the next game, wrapping around to the first one
            int nextGameIndex = targetIndex + 1 < letters.length ? targetIndex + 1 : 0;

            // Stop and release the media player
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            Intent nextGameIntent = new Intent(getApplicationContext(),
                    letters[nextGameIndex].equals("mix") ? HarfYazilisOyun.class : ElifbaOyun.class);
            // CLEAR_TOP with NEW_TASK lets the new game replace this screen instead of stacking
            // another copy on top of it.
            nextGameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            nextGameIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextGameIntent.putExtra("gameName", letters[nextGameIndex]);
            startActivity(nextGameIntent);
        } else {
            System.out.println(targetGame + " is not found at index " + targetIndex);
        }
    }

    private void proceedToNextRound() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // Skips the queued round once the user has left via the back button.
        if (!exiting) {
            startNewRound();
        }
    }

    private void loadScore() {
        SharedPreferences sharedPreferences = getSharedPreferences(highScoreKey, MODE_PRIVATE);
        // Reads 0 when nothing has been stored yet for this game.
        int highScore = sharedPreferences.getInt(highScoreKey, 0);

        scoreText.setText(String.valueOf(highScore));
        showProgressHint(highScore);
        // The same 750 threshold that shows the next-game band; past it, the label offers a reset.
        if (highScore > 749) {
            resetScoreLabel.setText(R.string.reset);
            playModalAnimation();
        } else {
            resetScoreLabel.setText(R.string.skor);
        }
        // The session score continues from the stored best, so points add on top of it instead of
        // starting at zero.
        score = highScore;
        updateScoreText();
    }

    private void playModalAnimation() {
        Animation modalInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in);
        topMenuButton.startAnimation(modalInAnimation);
    }

    private void playZoomOutAnimation() {
        Animation zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        nextGameButton.startAnimation(zoomOutAnimation);
    }

    private void saveScore() {
        int points = score;
        scoreText.setText(String.valueOf(points));
        SharedPreferences sharedPreferences = getSharedPreferences(highScoreKey, MODE_PRIVATE);
        int highScore = sharedPreferences.getInt(highScoreKey, 0);
        if (points > highScore) {
            scoreText.setText(String.valueOf(points));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(highScoreKey, points);
            showProgressHint(points);
            if (points > 749) {
                playModalAnimation();
                resetScoreLabel.setText(R.string.reset);
            } else {
                resetScoreLabel.setText(R.string.skor);
            }
            // apply writes to storage in the background; the new value can already be read back
            // from this SharedPreferences object.
            editor.apply();
        } else {
            showProgressHint(highScore);
            scoreText.setText(String.valueOf(highScore));
            if (highScore > 749) {
                resetScoreLabel.setText(R.string.reset);
            }
        }
        Bundle dataBundle = new Bundle();
        dataBundle.putString(highScoreKey, String.valueOf(points));
    }

    private void setButtonBackground(ImageButton button, int resourceId) {
        button.setBackgroundResource(resourceId);
    }

    private void startNewRound() {
        // Enable buttons
        answerButton1.setEnabled(true);
        answerButton2.setEnabled(true);
        answerButton3.setEnabled(true);
        answerButton4.setEnabled(true);

        // Set default button backgrounds
        setButtonBackground(answerButton1, R.drawable.elifler);
        setButtonBackground(answerButton2, R.drawable.elifler);
        setButtonBackground(answerButton3, R.drawable.elifler);
        setButtonBackground(answerButton4, R.drawable.elifler);

        // Generate random choices for buttons
        choiceIndex1 = random.nextInt(choiceCount);

        // Ensure buttons have distinct choices
        do {
            choiceIndex2 = random.nextInt(choiceCount);
        } while (choiceIndex2 == choiceIndex1);

        do {
            choiceIndex3 = random.nextInt(choiceCount);
        } while (choiceIndex3 == choiceIndex1 || choiceIndex3 == choiceIndex2);

        do {
            choiceIndex4 = random.nextInt(choiceCount);
        } while (choiceIndex4 == choiceIndex1 || choiceIndex4 == choiceIndex2 || choiceIndex4 == choiceIndex3);

        // Set button images
        setButtonImage(answerButton1, choiceIndex1);
        setButtonImage(answerButton2, choiceIndex2);
        setButtonImage(answerButton3, choiceIndex3);
        setButtonImage(answerButton4, choiceIndex4);

        // Set button tags
        answerButton1.setTag(choiceIndex1);
        answerButton2.setTag(choiceIndex2);
        answerButton3.setTag(choiceIndex3);
        answerButton4.setTag(choiceIndex4);

        // Randomly select correct option and play corresponding sound
        int correctIndex = random.nextInt(4);
        correctOption = new int[]{choiceIndex1, choiceIndex2, choiceIndex3, choiceIndex4}[correctIndex];

        // The player from the last round, answer sound or replay is released before a new one is
        // created.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // Can be null when no matching raw sound exists or creation fails, so start is guarded.
        mediaPlayer = createSoundPlayer(correctOption);

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void setButtonImage(ImageButton button, int choiceIndex) {
        // Example: gameName "elif" with index 0 gives the drawable "elif1".
        String resourceName = gameName + (choiceIndex + 1);
        int resourceId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
        button.setImageResource(resourceId);
    }

    private MediaPlayer createSoundPlayer(int soundIndex) {
        MediaPlayer mediaPlayer;
        String baseName;
        // The "bas" game uses the elif sounds; the 28th choice (index 27) would give elif28 and is
        // remapped to elif29.
        if (gameName.equals("bas")) {
            baseName = "elif" + (soundIndex + 1);
            if (soundIndex + 1 == 28) {
                baseName = "elif" + (soundIndex + 2);
            }
        } else {
            baseName = gameName + (soundIndex + 1);
        }

        // For example, with a suffix of s, the name elif3 becomes elif3s; an empty suffix leaves
        // the name as it is.
        if (!TextUtils.isEmpty(soundSuffix) && (gameName.equals("elif") || gameName.equals("bas") || gameName.equals("mix"))) {
            baseName = baseName + soundSuffix;
        }

        Log.e("setSound"," soundName ismi " + baseName);
        Log.e("setSound"," gameName   " + gameName);

        int resourceId = getResources().getIdentifier(baseName, "raw", getPackageName());
        // getIdentifier returns 0 for an unknown name; returning null tells callers to skip
        // playback.
        if (resourceId == 0) {
            Log.e("setSound", "Ses dosyası bulunamadı: " + baseName);
            return null;
        }

        // MediaPlayer.create returns null when the resource cannot be prepared, so callers must
        // check the result.
        mediaPlayer = MediaPlayer.create(getBaseContext(), resourceId);
        if (mediaPlayer == null) {
            Log.e("setSound", "MediaPlayer oluşturulamadı: " + baseName);
        }

        return mediaPlayer;
    }

    private void bindViews() {
        answerButton1 = findViewById(R.id.button1);
        answerButton2 = findViewById(R.id.button2);
        answerButton3 = findViewById(R.id.button3);
        answerButton4 = findViewById(R.id.button4);
        topMenuButton = findViewById(R.id.ustmenu);
        messageText = findViewById(R.id.basari);
        pointsText = findViewById(R.id.puan);
        nextGameButton = findViewById(R.id.nextgame);
        scoreText = findViewById(R.id.skor);
        resetScoreLabel = findViewById(R.id.resetScore);
        faceImage = findViewById(R.id.yuzpuandegistir);
    }

    private void updateScoreText() {
        pointsText.setText(String.valueOf(score));
    }

    public void goToGamesPage() {
        stopSound();
        Intent intent = new Intent(this, OyunlarPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void scheduleNextRound() {
        roundHandler.postDelayed(() -> proceedToNextRound(), 2000);
    }

    public void checkAnswer(View view) {
        // The tag is the Integer choice index set by startNewRound.
        int selectedChoice = (Integer) view.getTag();
        int buttonId = view.getId();
        String buttonIdString = String.valueOf(buttonId);
        ImageButton clickedButton = findViewById(getResources().getIdentifier(buttonIdString, "id", getPackageName()));
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (selectedChoice == correctOption) {
            feedbackAnimator.animateCorrect(faceImage);
            clickedButton.setBackgroundColor(Color.GREEN);
            clickedButton.setBackgroundResource(R.drawable.tik);
            faceImage.setBackgroundResource(R.drawable.basari);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.dogru);
            mediaPlayer.start();
            // Disabled buttons mark the round as answered; onResume uses this state to start a new
            // round when the queued one was dropped.
            answerButton1.setEnabled(false);
            answerButton2.setEnabled(false);
            answerButton3.setEnabled(false);
            answerButton4.setEnabled(false);
            // For example, 100 becomes 110 after a correct answer and 97 after a wrong one; a
            // wrong answer leaves the buttons enabled so the user can try again.
            score += 10;
            saveScore();
            scheduleNextRound();
        } else {
            feedbackAnimator.animateWrong(faceImage);
            clickedButton.setBackgroundResource(R.drawable.tik2);
            score -= 3;
            saveScore();
            faceImage.setBackgroundResource(R.drawable.basarisiz);
            mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yanlis1);
            mediaPlayer.start();
        }
        updateScoreText();
    }

    @Override
    public void onBackPressed() {
        // Set before leaving so proceedToNextRound ignores a round that is still queued.
        exiting = true;
        goToGamesPage();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setContentView(R.layout.activity_elifba_oyun);
        // Placeholder player so lifecycle and answer code has one to reset or release before
        // startNewRound creates the first real one.
        mediaPlayer = new MediaPlayer();
        gameName = getIntent().getStringExtra("gameName");

        // For example, gameName "elif" gives "HIGH_SCORE_ELIF".
        highScoreKey = "HIGH_SCORE_" + gameName.toUpperCase(Locale.ROOT);

        // The context is set before getImamName is called on the next line.
        ImamNameStore.setContext(this);

        soundSuffix = ImamNameStore.getImamName();
        bindViews();
        // loadScore sets score to the stored value, so the saveScore call right after it only
        // refreshes the display and writes nothing.
        loadScore();
        saveScore();
        // Must run before startNewRound so the random picks use this game's image count.
        updateChoiceCount();
        startNewRound();
        BannerAdManager.showBanner(this, (ViewGroup) findViewById(R.id.ad_view_container));

    }

    @Override
    public void onDestroy() {
        BannerAdManager.destroyAdView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        BannerAdManager.pauseAdView();
        roundHandler.removeCallbacksAndMessages(null);
        // The player is released here, and a pending next round is dropped. onResume starts that
        // round again; otherwise the next repeatSound or round creates a new player.
        stopSound();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.resumeAdView();
        // A disabled first button means the last answer was correct and its queued round was
        // dropped in onPause; after onCreate the buttons are enabled, so no extra round starts.
        if (!answerButton1.isEnabled()) {
            startNewRound();
        }
    }

    public void repeatSound(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Built again because stopSound may already have released the player and set it to null.
        mediaPlayer = createSoundPlayer(correctOption);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        } else {
            Log.e("repeatSound", "MediaPlayer başlatılamadı");
        }
    }

    public void resetGameScore(View view) {
        SharedPreferences sharedPreferences = getSharedPreferences(highScoreKey, MODE_PRIVATE);
        int highScore = sharedPreferences.getInt(highScoreKey, 0);
        // The reset only takes effect once the stored best has reached 750; removing the key makes
        // the next load read 0.
        if (highScore > 749) {
            score = 0;
            updateScoreText();
            nextGameButton.setVisibility(View.GONE);
            scoreText.setText(String.valueOf(0));
            showProgressHint(0);
            topMenuButton.setBackgroundResource(R.drawable.sifir);
            sharedPreferences.edit().remove(highScoreKey).apply();
        }
    }

}
