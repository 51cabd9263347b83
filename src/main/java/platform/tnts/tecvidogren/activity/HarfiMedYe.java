/*
 * Letter screen that puts each tapped letter's picture on one zoom button and plays its sound
 * through a single shared MediaPlayer field. onCreate loads activity_harfi_med_ye, finds the
 * button, crops images to fill it and plays the kutucuk animation once. The thirty tap handlers
 * each replace the image and the player. Leaving by back, leaving by the game button to
 * HarfiMedYeOyun, or destruction frees the player via releaseMediaPlayer. The field is null until
 * the first tap and after each release; otherwise it holds only the newest letter's player.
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
import platform.tnts.tecvidogren.oyunlar.HarfiMedYeOyun;

public class HarfiMedYe extends AppCompatActivity {

    /**
     * The one view every letter handler writes its image into, looked up in onCreate. After
     * several taps it shows only the latest letter.
     */
    private ImageButton zoomButton;
    /**
     * The player of the newest letter, or null until the first tap and after each
     * releaseMediaPlayer. Both the helper and the handlers branch on that null.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Both onBackPressed and onDestroy call this on one exit. Nulling the field turns the second
     * call into a no-op, and it also lets the next letter tap skip release.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // A sound that already ended is not stopped again. reset then returns the player to
            // idle, and release frees it.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void animateZoomButton() {
        // Reloads the kutucuk animation from resources and plays it once on the zoom button. It is
        // called only from onCreate.
        Animation zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        zoomButton.startAnimation(zoomAnimation);
    }

    /**
     * Each letter handler runs in this order: release the old player so two letter sounds never
     * overlap, put the letter's image on the zoom button, then create and start its sound. Image
     * and sound are looked up under the same resource name.
     */
    public void ayn1(View v) { // Ayn harfi
        // There is nothing to free on the first tap or right after releaseMediaPlayer. Otherwise
        // the old player is released without nulling the field, because the create call below
        // replaces it at once.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye18);
        // create prepares the sound synchronously, which is why start can be called on the next
        // line without waiting. Suffix 18 here matches the image above.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye18);
        mediaPlayer.start();
    }

    public void be1(View v) { // Be harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye2);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye2);
        mediaPlayer.start();
    }

    public void cim1(View v) { // Cim harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye5);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye5);
        mediaPlayer.start();
    }

    public void dad1(View v) { // Dad harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye15);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye15);
        mediaPlayer.start();
    }


    public void del1(View v) { // Dal harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye8);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye8);
        mediaPlayer.start();
    }

    public void elif1(View v) { // Elif harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Suffix 1. The thirty handlers use each suffix from 1 to 30 exactly once, so no two taps
        // share a picture or a sound.
        zoomButton.setImageResource(R.drawable.medye1);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye1);
        mediaPlayer.start();
    }

    public void fe1(View v) { // Fe harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye20);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye20);
        mediaPlayer.start();
    }

    public void gayn1(View v) { // Gayn harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye19);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye19);
        mediaPlayer.start();
    }


    public void ha1(View v) { // Ha harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye6);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye6);
        mediaPlayer.start();
    }

    public void he1(View v) { // He harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye27);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye27);
        mediaPlayer.start();
    }

    public void hi1(View v) { // Hı harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye7);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye7);
        mediaPlayer.start();
    }

    public void kaf1(View v) { // Kaf harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye21);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye21);
        mediaPlayer.start();
    }

    public void kef1(View v) { // Kef harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye22);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye22);
        mediaPlayer.start();
    }

    public void lamelif1(View v) { // Lamelif harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye28);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye28);
        mediaPlayer.start();
    }

    public void lem1(View v) { // Lem harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye23);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye23);
        mediaPlayer.start();
    }

    public void mim1(View v) { // Mim harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye24);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye24);
        mediaPlayer.start();
    }

    public void nun1(View v) { // Nun harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye25);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye25);
        mediaPlayer.start();
    }

    @Override
    public void onBackPressed() {
        // Default back handling goes first, and the rest of this method still runs after it
        // returns.
        super.onBackPressed();

        Intent intent = new Intent(this, ElifbaOgrenKategoriler.class);
        // CLEAR_TOP removes any screens above an existing ElifbaOgrenKategoriler in the task, so
        // going back from here does not stack a second category screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // Freeing here stops the sound as soon as back is pressed; onDestroy alone can run
        // noticeably later.
        releaseMediaPlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede findViewById; without the layout set, the buyutec lookup finds no view and
        // the next line throws.
        setContentView(R.layout.activity_harfi_med_ye);

        zoomButton = findViewById(R.id.buyutec);
        // Each letter image is scaled to cover the whole button with its proportions kept, and the
        // overflow is cropped.
        zoomButton.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Needs zoomButton already assigned, since the animation is started on it.
        animateZoomButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also reached when the system closes the screen without a back press, so a player left
        // from the last tap is freed either way.
        releaseMediaPlayer();
    }

    public void oyunaGecmeButonu(View view) {
        Intent myIntent = new Intent(getApplicationContext(), HarfiMedYeOyun.class);
        // Silences this screen before HarfiMedYeOyun starts. The screen stays in the back stack;
        // on return the field is null, so the first tap creates a new player without a release.
        releaseMediaPlayer();
        startActivity(myIntent);
    }

    public void ra1(View v) { // Ra harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye10);
        // Suffix 10. Suffix order differs from file order, which follows method names: ra1 uses
        // 10, sad1 uses 14, se1 uses 4.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye10);
        mediaPlayer.start();
    }

    public void sad1(View v) { // Sad harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye14);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye14);
        mediaPlayer.start();
    }

    public void se1(View v) { // Se harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye4);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye4);
        mediaPlayer.start();
    }

    public void sin1(View v) { // Sin harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye12);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye12);
        mediaPlayer.start();
    }

    public void siny1(View v) { // Siny harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye13);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye13);
        mediaPlayer.start();
    }

    public void son(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Uses suffix 30, the highest. Unlike the others it has no letter comment, but it follows
        // the same steps.
        zoomButton.setImageResource(R.drawable.medye30);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye30);
        mediaPlayer.start();
    }

    public void te1(View v) { // Te harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye3);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye3);
        mediaPlayer.start();
    }

    public void ti1(View v) { // Ti harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye16);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye16);
        mediaPlayer.start();
    }

    public void vav1(View v) { // Vav harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye26);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye26);
        mediaPlayer.start();
    }

    public void ye1(View v) { // Ye harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye29);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye29);
        mediaPlayer.start();
    }

    public void ze1(View v) { // Ze harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye11);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye11);
        mediaPlayer.start();
    }

    public void zel1(View v) { // Zel harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye9);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye9);
        mediaPlayer.start();
    }

    /**
     * Public, void and taking one View, like every handler here, which is the form a layout
     * onClick attribute needs. v itself is never read, so the result depends only on which method
     * the click is bound to.
     */
    public void zi1(View v) { // Zi harfi
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        zoomButton.setImageResource(R.drawable.medye17);
        // Suffix 17 for the sound and the image alike. A mismatch between the two would pair one
        // letter's picture with another's sound.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medye17);
        mediaPlayer.start();
    }


}
