/*
 * Letter practice screen. Tapping a letter plays its audio, shows two images of it and labels it
 * peltek, kalin or ince based on the ElifLetters lists. The tapped view's resource entry name
 * drives three lookups: a drawable with the same name, a drawable with "res" in front of it, and a
 * raw clip with the voice suffix appended. The voice suffix comes from ImamNameStore in onCreate
 * and can be toggled by changeImam for later taps. One button opens ElifbaOyun with the game name
 * "elif", and back returns to HarfPratikleriPage; both paths and onDestroy free the single
 * MediaPlayer.
 */
package platform.tnts.tecvidogren.harfPratikleri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;

import data.ElifLetters;
import app.text.ImamNameStore;
import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.oyunlar.ElifbaOyun;
import platform.tnts.tecvidogren.pages.HarfPratikleriPage;

public class ElifbaLetterPractice extends AppCompatActivity {

    /**
     * Large preview, filled on each tap with the bitmap of the "res"-prefixed drawable.
     */
    private ImageView letterImage;
    /**
     * Shows the drawable whose name equals the tapped view's entry name.
     */
    private ImageButton letterButton;
    /**
     * Label whose text and color give the tapped letter's category.
     */
    private TextView letterText;
    private MediaPlayer player;

    /**
     * Suffix for raw clip names; set in onCreate and replaced by changeImam.
     */
    private String voiceSuffix = "";

    /**
     * Stops and releases the current player and clears the reference. Does nothing when none exists.
     */
    private void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    /**
     * Plays the kutucuk animation on the preview once; onCreate calls it after the views are
     * bound.
     */
    private void animateBox() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        letterImage.startAnimation(animation);
    }

    /**
     * Chooses the label by list membership. Peltek is checked first, so a name found in both lists
     * is labelled peltek; any name in neither list falls to ince and the harfler_siyah color.
     * Matching is exact string equality against the view's entry name.
     */
    public void updateTextStyle(String letterName) {
        // Arrays.asList wraps the arrays without copying them, and contains does a linear scan on
        // each call.
        List<String> peltekList = Arrays.asList(ElifLetters.peltekLetters);
        List<String> kalinList = Arrays.asList(ElifLetters.kalinLetters);

        int colorId;
        if (peltekList.contains(letterName)) {
            letterText.setText(R.string.peltekHarf);
            colorId = R.color.harfler_koyu_mavi;
        } else if (kalinList.contains(letterName)) {
            letterText.setText(R.string.kalinHarf);
            colorId = R.color.harfler_koyu_mavi;

        } else {
            letterText.setText(R.string.inceHarf);
            colorId = R.color.harfler_siyah;
        }
        letterText.setTextColor(getResources().getColor(colorId));
    }

    public void changeImam(View view) {
        // The store's toggled value becomes the new suffix. Only later taps use it; a clip already
        // playing continues.
        voiceSuffix = ImamNameStore.toggleImamName();
        Toast.makeText(this, R.string.voiceChange, Toast.LENGTH_SHORT).show();
    }

    public void elifbaOyunaGecme(View view) {
        // The player is freed before leaving so the clip does not keep playing under the game
        // screen.
        releasePlayer();
        Intent i = new Intent(this.getApplicationContext(), ElifbaOyun.class);
        // Pass the game name to the game page
        i.putExtra("gameName", "elif");
        startActivity(i);
    }

    public void getItemVoice(View view) {
        // The entry name is used exactly as it stands, with no digit stripping. E.g. an id named
        // "be" loads drawable "be", drawable "resbe", raw "be" plus the suffix, and the label
        // style for "be".
        String resourceName = view.getResources().getResourceEntryName(view.getId());
        String drawableName = resourceName;
        String rawName = resourceName + voiceSuffix;

        int drawableId = getResources().getIdentifier(drawableName, "drawable", getPackageName());
        int rawId = getResources().getIdentifier(rawName, "raw", getPackageName());
        int res = getResources().getIdentifier("res" + resourceName, "drawable", getPackageName());

        // decodeResource returns null when the image cannot be decoded, and setImageBitmap(null)
        // then leaves the preview empty.
        Bitmap imageResource = BitmapFactory.decodeResource(getResources(), res);
        letterImage.setImageBitmap(imageResource);

        // The old player is released before the new one replaces it in the field.
        if (player != null) {
            player.release();
        }
        letterButton.setImageResource(drawableId);
        updateTextStyle(resourceName);
        player = MediaPlayer.create(this, rawId);
        player.start();
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.modal_in));
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then HarfPratikleriPage is brought forward with
        // CLEAR_TOP, and the player is freed last.
        super.onBackPressed();
        // Harf pratikleri sayfasına dön
        Intent intent = new Intent(ElifbaLetterPractice.this, HarfPratikleriPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        releasePlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elifba_harfleri);

        // The three views must be bound here, before animateBox and before any tap uses them.
        letterImage = findViewById(R.id.buyutec);
        letterButton = findViewById(R.id.buyutec1);
        letterText = findViewById(R.id.buyutec2);

        // The grobold font is loaded from assets and applied only to the category label.
        Typeface grobold = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
        letterText.setTypeface(grobold);

        // The store gets this activity as its context before its name is read.
        ImamNameStore.setContext(this);
        voiceSuffix = ImamNameStore.getImamName();

        this.animateBox();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Safe to repeat after onBackPressed, because releasePlayer checks for null.
        releasePlayer();
    }
}
