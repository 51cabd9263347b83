/*
 * Shows one letter at a time: each tap handler sets two ImageButtons to that letter's drawables,
 * labels it with one of three category strings in a chosen colour, and plays its recording. A
 * single MediaPlayer field is shared by all handlers and by the exit paths, and releasePlayer runs
 * before each new player is assigned so the old one is stopped and freed. onCreate must bind the
 * three views before any handler runs, since every handler uses them directly. A separate handler
 * opens the ElifbaOyun game, and back returns to ElifbaOgrenKategoriler.
 */
package platform.tnts.tecvidogren.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.oyunlar.ElifbaOyun;

public class ElifbaHarfleri extends AppCompatActivity {

    /**
     * Null until the first tap and after releasePlayer. Handlers release it before replacing it.
     */
    private MediaPlayer player;
    /**
     * primaryImage (R.id.buyutec) ends each letter tap showing the res-prefixed drawable and
     * carries the entry animation; secondaryImage (R.id.buyutec1) ends showing the plain drawable
     * of the same letter.
     */
    private ImageButton primaryImage, secondaryImage;
    /**
     * Bound to R.id.buyutec2; shows the category string in its colour and is the only view given
     * the custom font.
     */
    private TextView letterText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain buyutec, buyutec1 and buyutec2 with types matching these fields,
        // because findViewById's generic result is cast on assignment.
        setContentView(R.layout.activity_elifba_harfleri);

        // These lookups must happen before startLetterAnimation and before any tap handler, all of
        // which use the fields directly.
        primaryImage = findViewById(R.id.buyutec);
        secondaryImage = findViewById(R.id.buyutec1);
        letterText = findViewById(R.id.buyutec2);

        // The font is loaded from the APK assets on every creation and applied only to letterText;
        // the image buttons are unaffected.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
        letterText.setTypeface(type);

        // Runs once per creation, after primaryImage is bound, so the entry animation plays
        // whenever the activity is created or recreated.
        startLetterAnimation();
    }

    /**
     * Stops a playing clip, resets and releases the native player, then nulls the field so later
     * calls, including the one from onDestroy, skip the work. Every letter handler calls it first,
     * and elifbaOyunaGecme calls it before leaving.
     */
    private void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) player.stop();
            player.reset();
            player.release();
            player = null;
        }
    }

    private void startLetterAnimation() {
        // Loads R.anim.kutucuk through the application context; the animation is attached only to
        // primaryImage, and letter taps never restart it.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        primaryImage.startAnimation(animation);
    }

    /**
     * Shows ayn: primaryImage ends on resayn, secondaryImage on ayn, and the label reads inceHarf
     * in harfler_mavi, a colour that only this handler and ha1 use.
     */
    public void ayn1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.ayn);
        secondaryImage.setImageResource(R.drawable.ayn);

        primaryImage.setImageResource(R.drawable.resayn);
        letterText.setText(R.string.inceHarf);
        // Text and colour are set separately in each handler; changing a letter's category means
        // editing both lines, since nothing derives the colour from the string.
        letterText.setTextColor(getResources().getColor(R.color.harfler_mavi));
        // Created only after releasePlayer has emptied the field, so this assignment never drops a
        // reference to a player that is still running.
        player = MediaPlayer.create(getBaseContext(), R.raw.ayn);
        player.start();
    }

    /**
     * Opens the game screen with a string extra named gameName set to "elif".
     */
    public void elifbaOyunaGecme(View v) {
        Intent secondActivity = new Intent(getApplicationContext(), ElifbaOyun.class);
        // Key and value are plain strings, so any reader of this extra must use exactly the same
        // key.
        secondActivity.putExtra("gameName", "elif");
        // Released before startActivity so the current letter's sound does not keep playing over
        // the game; finish() is not called, so this screen stays on the back stack and back
        // returns here.
        releasePlayer();
        startActivity(secondActivity);
    }

    /**
     * Same steps as ayn1 in a different order; inceHarf is paired here with harfler_siyah, the
     * colour that most inceHarf handlers use.
     */
    public void be1(View v) {
        releasePlayer();

        letterText.setText(R.string.inceHarf);

        primaryImage.setImageResource(R.drawable.resbe);
        secondaryImage.setImageResource(R.drawable.be);

        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.be);
        player.start();
    }

    public void cim1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.cim);
        secondaryImage.setImageResource(R.drawable.cim);

        primaryImage.setImageResource(R.drawable.rescim);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.cim);
        player.start();
    }

    /**
     * dad is labelled kalinHarf, and every kalinHarf handler (dad, gayn, hi, kaf, ra, sad, ti)
     * colours that label harfler_koyu_mavi.
     */
    public void dad1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.dad);
        secondaryImage.setImageResource(R.drawable.dad);

        primaryImage.setImageResource(R.drawable.resdad);
        letterText.setText(R.string.kalinHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_koyu_mavi));
        player = MediaPlayer.create(getBaseContext(), R.raw.dad);
        player.start();
    }

    public void del1(View v) {
        releasePlayer();

        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        primaryImage.setImageResource(R.drawable.resdel);
        secondaryImage.setImageResource(R.drawable.del);
        player = MediaPlayer.create(getBaseContext(), R.raw.del);
        player.start();
    }

    public void elif1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.reselif);
        secondaryImage.setImageResource(R.drawable.elif);

        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.elif);
        player.start();
    }

    public void fe1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.fe);
        secondaryImage.setImageResource(R.drawable.fe);

        primaryImage.setImageResource(R.drawable.resfe);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.fe);
        player.start();
    }

    public void gayn1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.resgayn);
        secondaryImage.setImageResource(R.drawable.gayn);
        letterText.setText(R.string.kalinHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_koyu_mavi));
        player = MediaPlayer.create(getBaseContext(), R.raw.gayn);
        player.start();
    }

    public void ha1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.ha);
        secondaryImage.setImageResource(R.drawable.ha);

        primaryImage.setImageResource(R.drawable.resha);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_mavi));
        player = MediaPlayer.create(getBaseContext(), R.raw.ha);
        player.start();
    }

    public void he1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.reshe);
        secondaryImage.setImageResource(R.drawable.he);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.he);
        player.start();
    }

    public void hi1(View v) {
        releasePlayer();
        primaryImage.setImageResource(R.drawable.reshi);
        secondaryImage.setImageResource(R.drawable.hi);
        letterText.setText(R.string.kalinHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_koyu_mavi));
        player = MediaPlayer.create(getBaseContext(), R.raw.hi);
        player.start();
    }

    public void kaf1(View v) {
        releasePlayer();
        primaryImage.setImageResource(R.drawable.reskaf);
        secondaryImage.setImageResource(R.drawable.kaf);
        letterText.setText(R.string.kalinHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_koyu_mavi));
        player = MediaPlayer.create(getBaseContext(), R.raw.kaf);
        player.start();
    }

    public void kef1(View v) {
        releasePlayer();
        primaryImage.setImageResource(R.drawable.reskef);
        secondaryImage.setImageResource(R.drawable.kef);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.kef);
        player.start();
    }

    public void lamelif1(View v) {
        releasePlayer();
        primaryImage.setImageResource(R.drawable.reslamelif);
        secondaryImage.setImageResource(R.drawable.lamelif);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.lamelif);
        player.start();
    }

    public void lem1(View v) {
        releasePlayer();
        primaryImage.setImageResource(R.drawable.reslem);
        secondaryImage.setImageResource(R.drawable.lem);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.lem);
        player.start();
    }

    public void mim1(View v) {
        releasePlayer();
        primaryImage.setImageResource(R.drawable.resmim);
        secondaryImage.setImageResource(R.drawable.mim);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.mim);
        player.start();
    }

    public void nun1(View v) {
        releasePlayer();
        primaryImage.setImageResource(R.drawable.resnun);
        secondaryImage.setImageResource(R.drawable.nun);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.nun);
        player.start();
    }

    public void ra1(View v) {
        releasePlayer();

        letterText.setText(R.string.kalinHarf);

        primaryImage.setImageResource(R.drawable.ra);
        secondaryImage.setImageResource(R.drawable.ra);

        primaryImage.setImageResource(R.drawable.resra);
        letterText.setTextColor(getResources().getColor(R.color.harfler_koyu_mavi));
        player = MediaPlayer.create(getBaseContext(), R.raw.ra);
        player.start();
    }

    public void sad1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.sad);
        secondaryImage.setImageResource(R.drawable.sad);

        primaryImage.setImageResource(R.drawable.ressad);
        letterText.setText(R.string.kalinHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_koyu_mavi));
        player = MediaPlayer.create(getBaseContext(), R.raw.sad);
        player.start();
    }

    /**
     * peltekHarf is also used by zel1 and zi1; here it is paired with harfler_peltek.
     */
    public void se1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.se);
        secondaryImage.setImageResource(R.drawable.se);

        primaryImage.setImageResource(R.drawable.resse);
        letterText.setText(R.string.peltekHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_peltek));
        player = MediaPlayer.create(getBaseContext(), R.raw.se);
        player.start();
    }

    public void sin1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.sin);
        secondaryImage.setImageResource(R.drawable.sin);

        primaryImage.setImageResource(R.drawable.ressin);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.sin);
        player.start();
    }

    public void siny1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.siny);
        secondaryImage.setImageResource(R.drawable.siny);

        primaryImage.setImageResource(R.drawable.ressiny);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.siny);
        player.start();
    }

    public void te1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.te);
        secondaryImage.setImageResource(R.drawable.te);

        primaryImage.setImageResource(R.drawable.reste);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.te);
        player.start();
    }

    /**
     * secondaryImage is set before primaryImage here; the two views are independent, so the order
     * does not change what is shown.
     */
    public void ti1(View v) {
        releasePlayer();
        secondaryImage.setImageResource(R.drawable.ti);
        primaryImage.setImageResource(R.drawable.resti);
        letterText.setText(R.string.kalinHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_koyu_mavi));
        player = MediaPlayer.create(getBaseContext(), R.raw.ti);
        player.start();
    }

    public void vav1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.resvav);
        secondaryImage.setImageResource(R.drawable.vav);

        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.vav);
        player.start();
    }

    public void ye1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.resye);
        secondaryImage.setImageResource(R.drawable.ye);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.ye);
        player.start();
    }

    public void ze1(View v) {
        releasePlayer();

        primaryImage.setImageResource(R.drawable.ze);
        secondaryImage.setImageResource(R.drawable.ze);

        primaryImage.setImageResource(R.drawable.resze);
        letterText.setText(R.string.inceHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_siyah));
        player = MediaPlayer.create(getBaseContext(), R.raw.ze);
        player.start();
    }

    /**
     * The label text is set before the images and the colour after them; the screen still ends
     * with all of them applied before the sound starts.
     */
    public void zel1(View v) {
        releasePlayer();

        letterText.setText(R.string.peltekHarf);

        primaryImage.setImageResource(R.drawable.reszel);
        secondaryImage.setImageResource(R.drawable.zel);

        letterText.setTextColor(getResources().getColor(R.color.harfler_peltek));
        player = MediaPlayer.create(getBaseContext(), R.raw.zel);
        player.start();
    }

    public void zi1(View v) {
        releasePlayer();
        primaryImage.setImageResource(R.drawable.zi);
        secondaryImage.setImageResource(R.drawable.zi);

        primaryImage.setImageResource(R.drawable.reszi);
        letterText.setText(R.string.peltekHarf);
        letterText.setTextColor(getResources().getColor(R.color.harfler_koyu_mavi));
        player = MediaPlayer.create(getBaseContext(), R.raw.zi);
        player.start();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, and the category list is launched afterwards.
        super.onBackPressed();

        Intent intent = new Intent(this, ElifbaOgrenKategoriler.class);
        // CLEAR_TOP removes activities above an existing ElifbaOgrenKategoriler in the task, so
        // returning does not stack another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Freed after the launch, so a clip still sounding is cut off as the user leaves this
        // screen.
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Handles exits that bypass back, such as the system destroying the activity, so the
        // native player is released.
        releasePlayer();
    }
}
