/*
 * Shows one enlarged tile for the medelif letter set and plays its sound when a letter handler is
 * tapped. Each handler loads a drawable and a raw clip that share a number. The handlers share one
 * MediaPlayer field: each frees the previous player, then creates and starts a new one, so clips
 * never pile up. releaseMediaPlayer tears down that shared player when going to ElifbaOyun,
 * pressing back or being destroyed. onCreate must run before any handler, because it binds the
 * tile they all update.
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
import platform.tnts.tecvidogren.oyunlar.ElifbaOyun;

public class HarfiMedElif extends AppCompatActivity {
    /**
     * Set once in onCreate from buyutec. After that, each letter tap swaps only its image.
     */
    private ImageButton letterButton;
    /**
     * Null until the first tap and after each releaseMediaPlayer call. Otherwise it is the player
     * from the latest tap.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Can be reached twice when leaving by back, once from onBackPressed and once from onDestroy.
     * The null check makes the second call a no-op.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // Stopping only a playing clip keeps stop from being called in a state where it is not
            // needed. reset and release then run whatever the state was.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            // Once the field is null, the letter handlers skip their release and start from a new
            // player.
            mediaPlayer = null;
        }
    }

    /**
     * Loads kutucuk each call and starts it on the tile. It runs only from onCreate, when the
     * screen opens.
     */
    private void startLetterAnimation() {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        letterButton.startAnimation(anim);
    }

    /**
     * Sets drawable medelif18 and plays raw medelif18. All handlers here pair a drawable and a raw
     * clip with the same number, for example be1 with 2 and ra1 with 10. Public void with one View
     * parameter is what the android:onClick attribute in a layout requires.
     */
    public void ayn1(View v){
        // The release silences the previous letter before the next one starts, so sounds never
        // overlap. The field is then pointed at a new player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif18);
        // create returns a player that is already prepared, which is why start comes immediately
        // after with no prepare step.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif18);
        mediaPlayer.start();
    }
    public void be1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif2);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif2);
        mediaPlayer.start();
    }
    public void cim1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif5);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif5);
        mediaPlayer.start();
    }
    public void dad1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif15);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif15);
        mediaPlayer.start();
    }
    public void del1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif8);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif8);
        mediaPlayer.start();
    }
    public void elif1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif1);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif1);
        mediaPlayer.start();
    }
    public void fe1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif20);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif20);
        mediaPlayer.start();
    }
    public void gayn1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif19);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif19);
        mediaPlayer.start();
    }
    public void ha1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif6);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif6);
        mediaPlayer.start();
    }
    public void he1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif27);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif27);
        mediaPlayer.start();
    }
    public void hi1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif7);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif7);
        mediaPlayer.start();
    }
    public void kaf1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif21);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif21);
        mediaPlayer.start();
    }
    public void kef1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif22);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif22);
        mediaPlayer.start();
    }
    /**
     * lamelif1 is wired to 28, not to a number next to its neighbours kef1 (22) and lem1 (23).
     * Each number comes from the resource names, not from where the method sits.
     */
    public void lamelif1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif28);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif28);
        mediaPlayer.start();
    }
    public void lem1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif23);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif23);
        mediaPlayer.start();
    }
    public void mim1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif24);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif24);
        mediaPlayer.start();
    }
    public void nun1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif25);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif25);
        mediaPlayer.start();
    }
    @Override
    public void onBackPressed() {
        // The back press finishes this screen before the category screen is launched.
        // startActivity still works from a finishing activity.
        super.onBackPressed();
        Intent anasayfa = new Intent(HarfiMedElif.this, ElifbaOgrenKategoriler.class);
        // CLEAR_TOP makes an existing ElifbaOgrenKategoriler in the task come forward, removing
        // the screens above it, rather than adding another instance.
        anasayfa.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        anasayfa.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(anasayfa);
        // Runs after startActivity. onDestroy calls it again later and finds nothing left to free.
        releaseMediaPlayer();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must precede findViewById, or buyutec cannot be found and letterButton
        // stays null.
        setContentView(R.layout.activity_harfi_med_elif);

        letterButton = findViewById(R.id.buyutec);
        // Each letter image is scaled to cover the whole button, with overflow cropped instead of
        // left as empty bars.
        letterButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        startLetterAnimation();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers destruction that does not come through the back button or the game button.
        releaseMediaPlayer();
    }

    /**
     * Opens ElifbaOyun with the medelif letters. Audio is released before the switch so it does not play into the
     * game. This screen stays in the back stack, and on return the next tap creates a fresh
     * player.
     */
    public void oyunaGecmeButonu(View v) {
        Intent intent = new Intent(getApplicationContext(), ElifbaOyun.class);
        // The game is opened with the string extra gameName set to medelif. This is the only data
        // passed, and its key and value must match what ElifbaOyun reads.
        intent.putExtra("gameName", "medelif");

        // MediaPlayer'ı serbest bırak
        releaseMediaPlayer();

        // Aktivitenize başlatın
        startActivity(intent);
    }

    /**
     * ra1 pairs medelif10 as both image and sound.
     */
    public void ra1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif10);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif10);
        mediaPlayer.start();
    }
    public void sad1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif14);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif14);
        mediaPlayer.start();
    }
    public void se1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif4);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif4);
        mediaPlayer.start();
    }
    public void sin1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif12);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif12);
        mediaPlayer.start();
    }
    public void siny1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif13);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif13);
        mediaPlayer.start();
    }
    /**
     * son uses 30. Across all thirty handlers, each number from 1 through 30 appears once, for the
     * same letter as in the esre screen.
     */
    public void son(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif30);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif30);
        mediaPlayer.start();
    }
    public void te1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif3);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif3);
        mediaPlayer.start();
    }
    public void ti1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif16);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif16);
        mediaPlayer.start();
    }
    public void vav1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif26);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif26);
        mediaPlayer.start();
    }
    public void ye1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif29);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif29);
        mediaPlayer.start();
    }
    public void ze1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif11);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif11);
        mediaPlayer.start();
    }
    public void zel1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif9);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif9);
        mediaPlayer.start();
    }
    /**
     * zi1 uses 17. Its clip keeps playing until the next letter tap releases it or the screen's
     * teardown stops it.
     */
    public void zi1(View v){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.medelif17);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.medelif17);
        mediaPlayer.start();
    }

}
