/*
 * Shows one large image button and plays a clip each time a handler is clicked. The handler sets a
 * drawable on the button and starts the raw clip that shares its suffix. The name-to-suffix
 * mapping is the same as in IkiEsre; only the ikiotre prefix differs. The handlers share the
 * mediaPlayer field, each releasing the previous player and storing a new one. onCreate binds the
 * button before any click can arrive, and releasePlayer frees the current player whenever the
 * screen is left by back, by the game button or by destruction.
 */
package platform.tnts.tecvidogren.activity;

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
import platform.tnts.tecvidogren.oyunlar.IkiOtreOyun;

public class IkiOtre extends AppCompatActivity {
    /**
     * The player for the most recent click, null until the first click and again after
     * releasePlayer.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The ImageButton that every handler writes to; onCreate assigns it, and it must be set before
     * animateImage or any handler runs.
     */
    private ImageButton image;

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Calls stop only when a clip is still running; an idle or finished player is reset
            // directly.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Resets to idle and then releases, freeing the player's resources before the field is
            // cleared.
            mediaPlayer.reset();
            mediaPlayer.release();
            // After this the handlers skip their release and simply create a new player.
            mediaPlayer = null;
        }
    }

    private void animateImage() {
        // The kutucuk animation starts once per creation of the screen, on the same button that
        // later shows each image.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        image.startAnimation(animation);
    }

    /**
     * Every handler releases the current player first so two sounds never overlap. It then sets the
     * image and plays the sound that share one name, here ikiotre18, so renaming one resource
     * means renaming its partner. The public void (View) signature matches what android:onClick
     * needs; the view is not read.
     */
    public void ayn1(View view) {
        // The old player is released without nulling the field, because the next two lines
        // overwrite it.
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre18);
        // create hands back a player that is already prepared, which is why start is called
        // directly.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre18);
        // start returns while the clip keeps playing, so a new click can cut it off partway
        // through.
        mediaPlayer.start();
    }

    /**
     * Uses suffix 2. Across the thirty handlers, the suffixes 1 to 30 each appear once, so adding
     * a handler means adding both an ikiotre drawable and a raw file under a new number.
     */
    public void be1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre2);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre2);
        mediaPlayer.start();
    }

    public void cim1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre5);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre5);
        mediaPlayer.start();
    }

    public void dad1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre15);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre15);
        mediaPlayer.start();
    }

    public void del1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre8);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre8);
        mediaPlayer.start();
    }

    public void elif1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre1);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre1);
        mediaPlayer.start();
    }

    public void fe1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre20);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre20);
        mediaPlayer.start();
    }

    public void gayn1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre19);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre19);
        mediaPlayer.start();
    }

    public void ha1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre6);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre6);
        mediaPlayer.start();
    }

    public void he1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre27);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre27);
        mediaPlayer.start();
    }

    public void hi1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre7);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre7);
        mediaPlayer.start();
    }

    public void kaf1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre21);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre21);
        mediaPlayer.start();
    }

    public void kef1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre22);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre22);
        mediaPlayer.start();
    }

    public void lamelif1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre28);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre28);
        mediaPlayer.start();
    }

    public void lem1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre23);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre23);
        mediaPlayer.start();
    }

    public void mim1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre24);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre24);
        mediaPlayer.start();
    }

    public void nun1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre25);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre25);
        mediaPlayer.start();
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour finishes this activity before the category screen is opened
        // below.
        super.onBackPressed();
        Intent intent = new Intent(this, ElifbaOgrenKategoriler.class);
        // If ElifbaOgrenKategoriler is already running in the task, CLEAR_TOP removes what sits
        // above it; NEW_TASK is also added.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The player is freed after the navigation call. onDestroy repeats the release, which is
        // harmless because the field is null by then.
        releasePlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide an ImageButton with id buyutec; a missing view leaves image null
        // and the next line fails.
        setContentView(R.layout.activity_iki_otre);
        image = findViewById(R.id.buyutec);
        // CENTER_CROP scales each drawable to cover the button fully, trimming the edges that do
        // not fit.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Comes after the assignment above because it starts the animation on image.
        animateImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases on any destruction of the activity; when back or the game button already
        // released the player, the null check turns this into a no-op.
        releasePlayer();
    }

    // Butonlara basınca olması gerekenler
    public void oyunaGecmeButonu (View view){
        Intent oyununA = new Intent(getApplicationContext(), IkiOtreOyun.class);
        // The player is freed before the game activity starts so the sound does not carry over.
        // This screen remains underneath, and later clicks create a fresh player.
        releasePlayer();
        startActivity(oyununA);
    }

    public void ra1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre10);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre10);
        mediaPlayer.start();
    }

    public void sad1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre14);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre14);
        mediaPlayer.start();
    }

    public void se1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre4);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre4);
        mediaPlayer.start();
    }

    public void sin1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre12);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre12);
        mediaPlayer.start();
    }

    public void siny1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre13);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre13);
        mediaPlayer.start();
    }

    /**
     * The only handler without a trailing 1 in its name; any layout onClick pointing here must use
     * exactly son. It plays suffix 30.
     */
    public void son(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre30);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre30);
        mediaPlayer.start();
    }

    public void te1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre3);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre3);
        mediaPlayer.start();
    }

    public void ti1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre16);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre16);
        mediaPlayer.start();
    }

    public void vav1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre26);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre26);
        mediaPlayer.start();
    }

    public void ye1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre29);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre29);
        mediaPlayer.start();
    }

    public void ze1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre11);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre11);
        mediaPlayer.start();
    }

    /**
     * zel1 maps to 9 and ze1 above maps to 11; the names are similar, so swapping one for the
     * other changes which pair is shown.
     */
    public void zel1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre9);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre9);
        mediaPlayer.start();
    }

    /**
     * Last handler, using suffix 17, the same number zi1 uses in IkiEsre.
     */
    public void zi1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiotre17);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiotre17);
        mediaPlayer.start();
    }
}
