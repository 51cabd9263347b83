/*
 * Shows one large image button and plays one short clip per click. Each public handler puts a
 * drawable on that button and plays the raw clip with the same name. All handlers share the single
 * mediaPlayer field, releasing the old player before creating the next one, so only the latest
 * clip holds a live player. onCreate must bind the button and start its animation before any
 * handler runs, because every handler writes to it. releasePlayer is the full teardown, run before
 * opening the game screen, on back and in onDestroy; it nulls the field, so a second call does
 * nothing.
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
import platform.tnts.tecvidogren.oyunlar.IkiEsreOyun;

public class IkiEsre extends AppCompatActivity {
    /**
     * Holds the player for the last clicked clip. It is null before the first click and after
     * releasePlayer, and each handler replaces it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Bound to R.id.buyutec in onCreate and null until then, so animateImage and every handler
     * depend on onCreate having run first.
     */
    private ImageButton image;

    // MediaPlayer'inin serbest bırakılması
    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Stops the clip only while it is still playing; a clip that has finished goes
            // straight to reset.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset returns the player to its idle state before release frees its resources.
            mediaPlayer.reset();
            mediaPlayer.release();
            // Nulling the field lets onDestroy call this again after onBackPressed or
            // oyunaGecmeButonu without touching a released player.
            mediaPlayer = null;
        }
    }

    // Resmin animasyonunu başlatma
    private void animateImage() {
        // Loads R.anim.kutucuk with the application context and runs it once on the button, when
        // the screen is created.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        image.startAnimation(animation);
    }

    /**
     * All handlers follow this pattern. First release the previous player so its sound stops, then
     * show the drawable and play the raw file with the same name, here ikiesre18. The image and
     * sound names must change together. The View argument is unused; the public void (View) shape
     * is what a layout android:onClick attribute requires.
     */
    public void ayn1(View view) {
        // The field is not nulled here because it is reassigned two lines below.
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre18);
        // MediaPlayer.create returns a player that is already prepared, so start can follow with
        // no prepare call.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre18);
        // Playback runs in the background and the handler returns at once; a later click releases
        // this player even if its clip is still playing.
        mediaPlayer.start();
    }

    /**
     * be1 uses suffix 2. The thirty handlers here use each suffix from 1 to 30 exactly once, in an
     * order unrelated to the alphabetical method order, so a new image and sound pair needs an
     * unused number.
     */
    public void be1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre2);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre2);
        mediaPlayer.start();
    }

    public void cim1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre5);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre5);
        mediaPlayer.start();
    }

    public void dad1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre15);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre15);
        mediaPlayer.start();
    }

    public void del1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre8);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre8);
        mediaPlayer.start();
    }

    public void elif1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre1);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre1);
        mediaPlayer.start();
    }

    public void fe1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre20);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre20);
        mediaPlayer.start();
    }

    public void gayn1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre19);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre19);
        mediaPlayer.start();
    }

    public void ha1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre6);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre6);
        mediaPlayer.start();
    }

    public void he1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre27);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre27);
        mediaPlayer.start();
    }

    public void hi1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre7);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre7);
        mediaPlayer.start();
    }

    public void kaf1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre21);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre21);
        mediaPlayer.start();
    }

    public void kef1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre22);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre22);
        mediaPlayer.start();
    }

    public void lamelif1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre28);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre28);
        mediaPlayer.start();
    }

    public void lem1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre23);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre23);
        mediaPlayer.start();
    }

    public void mim1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre24);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre24);
        mediaPlayer.start();
    }

    public void nun1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre25);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre25);
        mediaPlayer.start();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and the intent below is still started, so
        // the category screen takes its place.
        super.onBackPressed();
        Intent intent = new Intent(this, ElifbaOgrenKategoriler.class);
        // CLEAR_TOP closes any activities stacked above an existing ElifbaOgrenKategoriler rather
        // than adding another copy; NEW_TASK is set as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Release comes after startActivity. onDestroy later calls releasePlayer again, finds the
        // field null and does nothing.
        releasePlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_iki_esre must hold an ImageButton with id buyutec. If it is missing,
        // findViewById returns null and the next line throws.
        setContentView(R.layout.activity_iki_esre);

        image = findViewById(R.id.buyutec);
        // CENTER_CROP makes each later drawable fill the button, cropping whatever exceeds the
        // button's aspect ratio.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // This must run after image is assigned, since animateImage dereferences it.
        animateImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destruction of the activity. After back or the game button the field is
        // already null, so this call does nothing.
        releasePlayer();
    }

    // Butonlara basınca olması gerekenler
    public void oyunaGecmeButonu(View view) {
        // The intent is built before release, but the order between them does not matter; both
        // happen before the game screen starts.
        Intent oyununA = new Intent(getApplicationContext(), IkiEsreOyun.class);
        // Releasing first keeps the clip from playing on into the game screen. This activity stays
        // in the stack, and the next click simply creates a new player.
        releasePlayer();
        startActivity(oyununA);
    }

    public void ra1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre10);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre10);
        mediaPlayer.start();
    }

    public void sad1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre14);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre14);
        mediaPlayer.start();
    }

    public void se1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre4);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre4);
        mediaPlayer.start();
    }

    public void sin1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre12);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre12);
        mediaPlayer.start();
    }

    public void siny1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre13);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre13);
        mediaPlayer.start();
    }

    /**
     * Unlike the other handlers, its name has no trailing 1, so the layout's onClick value must
     * read exactly son. It uses suffix 30, the highest here.
     */
    public void son(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre30);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre30);
        mediaPlayer.start();
    }

    public void te1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre3);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre3);
        mediaPlayer.start();
    }

    public void ti1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre16);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre16);
        mediaPlayer.start();
    }

    public void vav1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre26);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre26);
        mediaPlayer.start();
    }

    public void ye1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre29);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre29);
        mediaPlayer.start();
    }

    /**
     * ze1 uses suffix 11 and zel1 below uses 9; the names are close, so check both numbers when
     * editing either one.
     */
    public void ze1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre11);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre11);
        mediaPlayer.start();
    }

    public void zel1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre9);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre9);
        mediaPlayer.start();
    }

    public void zi1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        image.setImageResource(R.drawable.ikiesre17);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiesre17);
        mediaPlayer.start();
    }
}
