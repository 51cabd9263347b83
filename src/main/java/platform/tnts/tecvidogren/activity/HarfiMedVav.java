/*
 * Letter screen: tapping a letter puts its picture on one zoom button and plays its sound through
 * the single MediaPlayer field. onCreate loads activity_harfi_med_vav, finds that button, sets it
 * to crop images to fill and runs the kutucuk animation once. The thirty tap handlers each swap
 * both the image and the player. Pressing back (which opens ElifbaOgrenKategoriler), moving to
 * HarfiMedVavOyun, and onDestroy each free the player through releaseMediaPlayer. The mediaPlayer
 * field is the only state the handlers share: it is null before the first tap and after every
 * release, and otherwise holds the latest letter's player.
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
import platform.tnts.tecvidogren.oyunlar.HarfiMedVavOyun;

public class HarfiMedVav extends AppCompatActivity {

    /**
     * Found by id in onCreate and reused by every handler, so the screen only shows the image of
     * the last letter tapped.
     */
    private ImageButton zoomButton;
    /**
     * Player for the most recently tapped letter. It is null before the first tap and after
     * releaseMediaPlayer, and the null checks in the helper and in every handler rely on that.
     */
    private MediaPlayer mediaPlayer;

    /**
     * This can run more than once for one exit, since onBackPressed and then onDestroy both call
     * it. Setting the field to null makes the second run do nothing. It also makes the next letter
     * tap skip its release call.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // Only a running sound is stopped. One that already finished skips stop and goes
            // straight to reset, which returns the player to idle before release frees its
            // resources.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void animateZoomButton() {
        // The animation resource is loaded on each call and played once on the zoom button;
        // onCreate is the only caller, so it plays when the screen opens.
        Animation zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        zoomButton.startAnimation(zoomAnimation);
    }

    /**
     * Every letter handler follows the same order. It releases the previous player so its sound
     * stops before the next one starts, shows the letter's image, then creates and plays the
     * letter's sound. The drawable and the raw sound share one name, so adding a letter needs both
     * files under that name.
     */
    public void ayn1(View v) { // Ayn harfi
        // The field is null on the first tap and again after releaseMediaPlayer, so there is
        // nothing to free. Otherwise the old player is released but not nulled, because the field
        // is overwritten two lines later.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav18);
        // create loads and prepares the raw sound in one call, so start can follow directly. The
        // numeric suffix, here 18, ties the handler to its files; the method's place in the file
        // does not.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav18);
        mediaPlayer.start();
    }

    /**
     * Like every handler in this class it is public, returns void and takes one View, which is the
     * shape a layout onClick attribute needs. v itself is never read.
     */
    public void be1(View v) { // Be harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav2);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav2);
        mediaPlayer.start();
    }

    public void cim1(View v) { // Cim harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav5);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav5);
        mediaPlayer.start();
    }

    public void dad1(View v) { // Dad harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav15);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav15);
        mediaPlayer.start();
    }


    public void del1(View v) { // Dal harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav8);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav8);
        mediaPlayer.start();
    }

    public void elif1(View v) { // Elif harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Suffix 1, the lowest. Across the thirty handlers the suffixes run from 1 to 30 with none
        // repeated, so a new letter needs an unused suffix.
        zoomButton.setImageResource(R.drawable.medvav1);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav1);
        mediaPlayer.start();
    }

    public void fe1(View v) { // Fe harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav20);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav20);
        mediaPlayer.start();
    }

    public void gayn1(View v) { // Gayn harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav19);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav19);
        mediaPlayer.start();
    }


    public void ha1(View v) { // Ha harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav6);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav6);
        mediaPlayer.start();
    }

    public void he1(View v) { // He harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav27);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav27);
        mediaPlayer.start();
    }

    public void hi1(View v) { // Hı harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav7);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav7);
        mediaPlayer.start();
    }

    public void kaf1(View v) { // Kaf harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav21);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav21);
        mediaPlayer.start();
    }

    public void kef1(View v) { // Kef harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav22);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav22);
        mediaPlayer.start();
    }

    public void lamelif1(View v) { // Lamelif harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav28);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav28);
        mediaPlayer.start();
    }

    public void lem1(View v) { // Lem harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav23);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav23);
        mediaPlayer.start();
    }

    public void mim1(View v) { // Mim harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav24);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav24);
        mediaPlayer.start();
    }

    public void nun1(View v) { // Nun harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav25);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav25);
        mediaPlayer.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(this, ElifbaOgrenKategoriler.class);
        // With CLEAR_TOP, if ElifbaOgrenKategoriler is already in the task, the screens above it
        // are removed, so back lands on that screen instead of placing a copy over this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // The sound is stopped here rather than waiting for onDestroy, which may run some time
        // after the screen has left view.
        releaseMediaPlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById; otherwise the buyutec lookup returns null
        // and the setScaleType call below throws.
        setContentView(R.layout.activity_harfi_med_vav);

        zoomButton = findViewById(R.id.buyutec);
        // CENTER_CROP scales each letter image to fill the button while keeping its proportions,
        // and cuts off whatever overflows.
        zoomButton.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Must come after zoomButton is assigned, because the animation starts on that view.
        animateZoomButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits that skip onBackPressed, such as the system closing the screen, so a player
        // left from the last tap is still freed.
        releaseMediaPlayer();
    }

    public void oyunaGecmeButonu(View view) {
        Intent myIntent = new Intent(getApplicationContext(), HarfiMedVavOyun.class);
        // Frees the sound before HarfiMedVavOyun opens so it does not play over the game. This
        // screen is not finished, so back from the game returns here; the field is then null, and
        // the next tap skips the release and creates a fresh player.
        releaseMediaPlayer();
        startActivity(myIntent);
    }

    public void ra1(View v) { // Ra harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav10);
        // Suffix 10. Handlers are kept in name order, so the suffixes jump around down the file:
        // ra1 uses 10, sad1 uses 14, se1 uses 4.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav10);
        mediaPlayer.start();
    }

    public void sad1(View v) { // Sad harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav14);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav14);
        mediaPlayer.start();
    }

    public void se1(View v) { // Se harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav4);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav4);
        mediaPlayer.start();
    }

    public void sin1(View v) { // Sin harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav12);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav12);
        mediaPlayer.start();
    }

    public void siny1(View v) { // Siny harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav13);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav13);
        mediaPlayer.start();
    }

    public void son(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav30);
        // Suffix 30, the highest in use. This is the only handler without a letter comment, and it
        // runs the same steps as the rest.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav30);
        mediaPlayer.start();
    }

    public void te1(View v) { // Te harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav3);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav3);
        mediaPlayer.start();
    }

    public void ti1(View v) { // Ti harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav16);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav16);
        mediaPlayer.start();
    }

    public void vav1(View v) { // Vav harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav26);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav26);
        mediaPlayer.start();
    }

    public void ye1(View v) { // Ye harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav29);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav29);
        mediaPlayer.start();
    }

    public void ze1(View v) { // Ze harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav11);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav11);
        mediaPlayer.start();
    }

    public void zel1(View v) { // Zel harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav9);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav9);
        mediaPlayer.start();
    }

    public void zi1(View v) { // Zi harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medvav17);
        // Suffix 17 for both calls. If a handler's two suffixes differed, the picture shown and
        // the sound played would belong to different entries.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medvav17);
        mediaPlayer.start();
    }

}
