/*
 * Teaches letters by showing each letter's image on the single buyutec button and playing its
 * clip, with one MediaPlayer field as the only shared state. Thirty handlers map to cez1 through
 * cez30, using each number once, and each uses the drawable and raw clip of the same name. A
 * handler releases whatever player the field holds and stores a new one straight away, so the
 * field is always null or the newest player. releasePlayer is the full teardown, run by back, by
 * the game button and in onDestroy. onCreate must run first, because every handler and the
 * animation use the imageButton it looks up.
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

/**
 * Letter screen with one shared button, buyutec, that shows the chosen letter's image and plays
 * its clip. Every letter handler releases the previous player first, so only one clip sounds at a
 * time.
 */
public class SeddeSukun extends AppCompatActivity {
    /**
     * Either null or the player made by the latest handler; handlers overwrite it right after
     * releasing, which is why isPlaying in releasePlayer is called on a live player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set once in onCreate and then shared by animateButton and every letter handler.
     */
    private ImageButton imageButton;

    /**
     * Can run more than once: the back path calls it and onDestroy calls it again, and the null
     * check turns the second call into a no-op. stop runs only while a clip is playing, then reset
     * and release free the player.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            // With the field null, the next handler skips its release and builds a fresh player.
            mediaPlayer = null;
        }
    }

    /**
     * Runs the kutucuk animation on the buyutec button; it is called only from onCreate, after
     * imageButton has been assigned.
     */
    private void animateButton() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        imageButton.startAnimation(animation);
    }

    /**
     * The public void method taking a View is the form a layout's android:onClick attribute can
     * bind to, so renaming or changing it breaks any such binding.
     */
    public void ayn1(View view) {
        // Releasing first cuts off a clip that is still playing, so two letters never overlap.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez18);
        // MediaPlayer.create returns a prepared player, so start can follow without a separate
        // prepare call.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez18);
        mediaPlayer.start();
    }

    /**
     * Handler names do not follow the cez numbering (elif1 uses cez1, be1 uses cez2, te1 uses
     * cez3), so check the drawable and raw pair whenever a letter is added or moved.
     */
    public void be1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez2);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez2);
        mediaPlayer.start();
    }

    public void cim1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez5);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez5);
        mediaPlayer.start();
    }

    public void dad1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez15);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez15);
        mediaPlayer.start();
    }

    public void del1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez8);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez8);
        mediaPlayer.start();
    }

    public void elif1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez1);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez1);
        mediaPlayer.start();
    }

    public void fe1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez20);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez20);
        mediaPlayer.start();
    }

    public void gayn1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez19);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez19);
        mediaPlayer.start();
    }

    public void ha1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez6);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez6);
        mediaPlayer.start();
    }

    public void he1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez27);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez27);
        mediaPlayer.start();
    }

    public void hi1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez7);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez7);
        mediaPlayer.start();
    }

    public void kaf1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez21);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez21);
        mediaPlayer.start();
    }

    public void kef1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez22);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez22);
        mediaPlayer.start();
    }

    /**
     * Uses cez28; its image and clip change together, so both resources must exist under that
     * name.
     */
    public void lamelif1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez28);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez28);
        mediaPlayer.start();
    }

    public void lem1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez23);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez23);
        mediaPlayer.start();
    }

    public void mim1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez24);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez24);
        mediaPlayer.start();
    }

    public void nun1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez25);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez25);
        mediaPlayer.start();
    }

    /**
     * super.onBackPressed finishes this screen first. The intent then brings up
     * ElifbaOgrenKategoriler, and FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
     * instance of it in the task instead of stacking a new copy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(SeddeSukun.this, ElifbaOgrenKategoriler.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The clip can keep sounding until this call, after startActivity. onDestroy repeats the
        // call later and finds the field already null.
        releasePlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sedde_sukun);
        // The cast needs buyutec in activity_sedde_sukun to be an ImageButton, and this assignment
        // must come before animateButton, which reads the field.
        imageButton = (ImageButton) findViewById(R.id.buyutec);
        // CENTER_CROP scales each letter image evenly until it fills the button and crops whatever
        // overflows.
        imageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animateButton();
    }

    @Override
    protected void onDestroy() {
        // This covers exits that skip the back and game paths, so a clip is not left running once
        // the activity is destroyed.
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Frees the clip before opening ElifbaOyun so it does not play on under the game. This screen
     * is not finished, so going back from the game returns here.
     */
    public void oyunaGecmeButonu(View view) {
        Intent intent = new Intent(getApplicationContext(), ElifbaOyun.class);
        // ElifbaOyun gets the extra gameName with the value cez in its intent, whereas
        // UstunHarfleri opens its own game with no extra.
        intent.putExtra("gameName", "cez");
        releasePlayer();
        startActivity(intent);
    }

    public void ra1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez10);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez10);
        mediaPlayer.start();
    }

    public void sad1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez14);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez14);
        mediaPlayer.start();
    }

    public void se1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez4);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez4);
        mediaPlayer.start();
    }

    public void sin1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez12);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez12);
        mediaPlayer.start();
    }

    public void siny1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez13);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez13);
        mediaPlayer.start();
    }

    /**
     * Uses cez30, the highest number in the set, even though the name breaks the pattern of the
     * other handlers, which end in 1.
     */
    public void son(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez30);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez30);
        mediaPlayer.start();
    }

    public void te1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez3);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez3);
        mediaPlayer.start();
    }

    public void ti1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez16);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez16);
        mediaPlayer.start();
    }

    public void vav1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez26);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez26);
        mediaPlayer.start();
    }

    /**
     * ye1 uses cez29. Together with son and lamelif1 it covers the top of the numbering.
     */
    public void ye1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez29);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez29);
        mediaPlayer.start();
    }

    public void ze1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez11);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez11);
        mediaPlayer.start();
    }

    public void zel1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez9);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez9);
        mediaPlayer.start();

    }

    /**
     * Uses cez17. It is the last handler in the class, and the numbers of all thirty handlers have
     * no gaps or repeats.
     */
    public void zi1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        imageButton.setImageResource(R.drawable.cez17);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cez17);
        mediaPlayer.start();
    }

}
