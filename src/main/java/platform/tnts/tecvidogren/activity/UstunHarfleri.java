/*
 * Teaches words on a screen laid out like the letter screen: each handler puts one word's image on
 * the buyutec button and plays that word's clip through a single shared MediaPlayer field. There
 * are thirty handlers, with the same names as in SeddeSukun, and each loads a drawable and a raw
 * clip named after a word. ayn1, for example, uses ehaze. kef1 is the only handler whose drawable
 * and raw names differ. A handler replaces the player at once after releasing it. releasePlayer is
 * the full teardown, used by back, by the game button and by onDestroy. Back returns to
 * ElifbaOgrenKategoriler, and the game button opens UstunOyun.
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
import platform.tnts.tecvidogren.oyunlar.UstunOyun;

/**
 * Word screen built like the other letter screens. One button, buyutec, shows the chosen word's
 * image and plays its clip, and each handler releases the previous player so clips never overlap.
 */
public class UstunHarfleri extends AppCompatActivity {
    /**
     * Either null or the player created by the most recent handler; no handler leaves a released
     * player here, so releasePlayer can query isPlaying.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Assigned in onCreate from buyutec and reused by every handler to show the current word.
     */
    private ImageButton imageButton;

    /**
     * The null check makes repeated calls do nothing. The back path and onDestroy both call this,
     * and only the first call stops, resets and releases the player.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            // Lets the next handler skip release and start from a new player.
            mediaPlayer = null;
        }
    }

    /**
     * Plays the kutucuk animation once on the button; it is called from onCreate only after
     * imageButton is set.
     */
    private void animateButton() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        imageButton.startAnimation(animation);
    }

    /**
     * The public void method taking a View is the shape android:onClick in a layout can bind to,
     * so its name and parameter must stay as they are for any such binding.
     */
    public void ayn1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.ehaze);
        // MediaPlayer.create hands back a prepared player, so start is called directly with no
        // prepare step.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ehaze);
        mediaPlayer.start();
    }

    public void be1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The handler names come from the letter screen and do not match these word resources, so
        // go by the resource names, vezera here, when editing.
        imageButton.setImageResource(R.drawable.vezera);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.vezera);
        mediaPlayer.start();
    }

    public void cim1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.vezene);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.vezene);
        mediaPlayer.start();
    }

    public void dad1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.emera);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.emera);
        mediaPlayer.start();
    }

    public void del1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.nezele);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.nezele);
        mediaPlayer.start();
    }

    public void elif1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.razeka);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.razeka);
        mediaPlayer.start();
    }

    public void fe1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.rafese);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.rafese);
        mediaPlayer.start();
    }

    public void gayn1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.velede);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.velede);
        mediaPlayer.start();
    }

    public void ha1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.adele);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.adele);
        mediaPlayer.start();
    }

    public void he1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.fetara);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.fetara);
        mediaPlayer.start();
    }

    public void hi1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.kadera);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kadera);
        mediaPlayer.start();
    }

    public void kaf1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.yaratti);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.yaratti);
        mediaPlayer.start();
    }

    public void kef1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The image is bir1 but the clip on the next line is bir. This is the one handler whose
        // two resource names differ, so renaming either resource means updating just that
        // reference.
        imageButton.setImageResource(R.drawable.bir1);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bir);
        mediaPlayer.start();
    }

    public void lamelif1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.ceale);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ceale);
        mediaPlayer.start();
    }

    public void lem1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.kesebe);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kesebe);
        mediaPlayer.start();
    }

    public void mim1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.feale);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.feale);
        mediaPlayer.start();
    }

    public void nun1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cemea);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cemea);
        mediaPlayer.start();
    }

    /**
     * super.onBackPressed finishes this screen, and ElifbaOgrenKategoriler is then started.
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of it rather than
     * adding another copy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(UstunHarfleri.this, ElifbaOgrenKategoriler.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Runs after the category screen is launched, so the clip stops only at this point.
        // onDestroy then finds the field null and skips its own teardown.
        releasePlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ustun_harfleri);
        // buyutec in activity_ustun_harfleri must be an ImageButton for the cast, and it must be
        // looked up before animateButton, which uses the field.
        imageButton = (ImageButton) findViewById(R.id.buyutec);
        // CENTER_CROP fills the button with each word image at an even scale and crops the
        // overflow.
        imageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animateButton();
    }

    @Override
    protected void onDestroy() {
        // Also frees the player when the activity ends by a route other than back or the game
        // button.
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Stops the clip before UstunOyun opens, so the word does not keep playing over the game. This
     * screen stays in the back stack, so back from the game returns here.
     */
    public void oyunaGecmeButonu(View view) {
        // No extras are added, unlike the letter screen, which tells ElifbaOyun gameName cez.
        Intent intent = new Intent(getApplicationContext(), UstunOyun.class);
        releasePlayer();
        startActivity(intent);
    }

    public void ra1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.darabe);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.darabe);
        mediaPlayer.start();
    }

    public void sad1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.ehade);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ehade);
        mediaPlayer.start();
    }

    public void se1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.verade);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.verade);
        mediaPlayer.start();
    }

    public void sin1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.vecede);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.vecede);
        mediaPlayer.start();
    }

    public void siny1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.zekera);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.zekera);
        mediaPlayer.start();
    }

    /**
     * Uses hasera, although the handler's name breaks the pattern of the other handler names,
     * which end in 1.
     */
    public void son(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.hasera);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hasera);
        mediaPlayer.start();
    }

    public void te1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.zerae);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.zerae);
        mediaPlayer.start();
    }

    public void ti1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.zehebe);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.zehebe);
        mediaPlayer.start();
    }

    public void vav1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.bease);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bease);
        mediaPlayer.start();
    }

    /**
     * Uses besara; every handler keeps the same release, image, create and start order.
     */
    public void ye1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.besara);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.besara);
        mediaPlayer.start();
    }

    public void ze1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.vekabe);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.vekabe);
        mediaPlayer.start();
    }

    public void zel1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.sadeka);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.sadeka);
        mediaPlayer.start();
    }

    /**
     * Uses veseka. It is the last of the thirty handlers, and no two of them load the same word.
     */
    public void zi1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.veseka);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.veseka);
        mediaPlayer.start();
    }
}
