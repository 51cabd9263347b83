/*
 * Reusable letter practice screen whose letter set is chosen by the "gameName" extra, which serves
 * as a prefix for both drawable and raw resource names. On creation it fills thirty buttons,
 * practice1 to practice30, with the images prefix1 to prefix30. Tapping one shows that image in a
 * larger preview and plays the clip with the same numbered name. The prefix is held in a static
 * field, so it is shared by every instance of the activity, and oyunaGecmeButonu passes it on to
 * ElifbaOyun.
 */
package platform.tnts.tecvidogren.harfPratikleri;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.oyunlar.ElifbaOyun;
import platform.tnts.tecvidogren.pages.HarfPratikleriPage;

public class GeneralLetterPractice extends AppCompatActivity {

    private MediaPlayer player;

    /**
     * Set from the intent in onCreate; e.g. prefix "abc" gives names "abc1" to "abc30".
     */
    private static String letterPrefix = "";

    private ImageButton letterImage;

    /**
     * reset returns the player to its idle state before release frees it, and the reference is
     * then dropped.
     */
    private void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            player.release();
            player = null;
        }
    }

    /**
     * Plays kutucuk on the preview; it needs letterImage, which onCreate binds first.
     */
    private void animateButton() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        letterImage.startAnimation(animation);
    }

    /**
     * Requires the layout to contain ids practice1 to practice30 and the resources to contain
     * thirty prefixed drawables, because each lookup result is used without a check.
     */
    public void loadLetterButtons() {

        // The array is local; the buttons only receive their images here and are not kept.
        ImageButton[] letterButtons = new ImageButton[30];
        for (int i = 0; i < 30; i++) {
            int buttonId = getResources().getIdentifier("practice" + (1 + i), "id", getPackageName());
            // The loop index starts at 0, so the names are numbered 1 to 30.
            int imageId = getResources().getIdentifier(letterPrefix + (1 + i), "drawable", getPackageName());

            letterButtons[i] = (ImageButton) findViewById(buttonId);
            letterButtons[i].setImageDrawable(getResources().getDrawable(imageId));
        }
    }

    public void getItemVoice(View view) {
        // E.g. the view "practice12" gives digits "12", so both the drawable and the raw lookups
        // use the name letterPrefix + "12".
        String resouceText = view.getResources().getResourceEntryName(view.getId());
        String resouceImage = resouceText.replaceAll("[^0-9]", "");
        String drawablePath = letterPrefix + resouceImage;
        String rawPath = letterPrefix + resouceImage;
        int resourceId = getResources().getIdentifier(drawablePath, "drawable", getPackageName());
        int id = getResources().getIdentifier(rawPath, "raw", getPackageName());

        if (player != null) {
            player.release();
        }
        // The preview is updated before the new clip starts.
        letterImage.setImageResource(resourceId);
        player = MediaPlayer.create(getBaseContext(), id);
        player.start();
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in));
        // The tapped button's background changes to backelifblack, and nothing on this screen
        // changes it back.
        view.setBackgroundResource(R.drawable.backelifblack);
    }

    @Override
    public void onBackPressed() {
        // The player is freed before HarfPratikleriPage starts and before default back handling
        // finishes this activity.
        releasePlayer();
        releasePlayer();
        Intent intent = new Intent(GeneralLetterPractice.this, HarfPratikleriPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esre_harfleri);

        Intent i = getIntent();
        // Must run before loadLetterButtons, which builds every name from this prefix.
        letterPrefix = i.getStringExtra("gameName");

        this.loadLetterButtons();

        // Bound after the buttons are loaded and before animateButton uses it.
        letterImage = findViewById(R.id.buyutec);
        // CENTER_CROP fills the preview and crops whatever overflows.
        letterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.animateButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    public void oyunaGecmeButonu(View view) {
        // The clip is stopped before the game opens, and the game receives the same prefix under
        // "gameName".
        releasePlayer();
        Intent i = new Intent(this.getApplicationContext(), ElifbaOyun.class);
        i.putExtra("gameName", letterPrefix);
        startActivity(i);
    }
}
