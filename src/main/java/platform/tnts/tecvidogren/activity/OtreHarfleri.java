/*
 * Shows the otre letter set: each of thirty letter handlers puts a picture on the shared magnifier
 * button and plays the matching clip, drawable otreN with raw otreN for the same N. The thirty
 * handlers cover N from 1 to 30 once each. One MediaPlayer field is shared by every handler and by
 * the exit paths. Each handler releases whatever player is there before creating the next, and
 * releasePlayer clears the field when the screen is left. onCreate must run before any handler,
 * because the handlers write to letterImage, which onCreate assigns.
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
import platform.tnts.tecvidogren.oyunlar.OtreOyun;

public class OtreHarfleri extends AppCompatActivity {
    /**
     * The magnifier button from the layout (id buyutec). Every letter handler replaces its image,
     * so it is the only place the chosen letter is shown.
     */
    private ImageButton letterImage;
    /**
     * Holds the player for the last tapped letter, or null before any tap and after releasePlayer.
     * A letter handler releases the player but keeps the old reference until MediaPlayer.create
     * replaces it, so between those two lines the field points at a released player.
     */
    private MediaPlayer mediaPlayer;

    /**
     * This stops only a clip that is playing, resets and releases the player and clears the field. The
     * null check makes a second call a no-op, which matters because the back press and onDestroy
     * can both reach here.
     */
    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            // Nulling the field lets the next letter tap skip its release, and it makes later
            // releasePlayer calls do nothing.
            this.mediaPlayer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otre_harfleri);
        this.letterImage = (ImageButton) findViewById(R.id.buyutec);
        // CENTER_CROP scales each letter picture to fill the button on both axes and crops the
        // overflow, so no empty bars are left.
        this.letterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only onCreate starts the animation; no letter handler calls animateLetterImage again, so
        // changing the picture does not replay it.
        animateLetterImage();
    }

    private void animateLetterImage() {
        // The kutucuk animation is loaded from resources on each call; the application context is
        // enough here because only resources are read through it.
        Animation letterImageAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        letterImage.startAnimation(letterImageAnimation);
    }

    /**
     * Every letter handler below follows the same three steps: release the old player, show
     * picture otreN, then create and start a player for clip otreN. Example: tapping cim shows
     * otre5 and plays raw otre5. Tapping elif next releases that player, shows otre1 and plays
     * otre1.
     */
    public void cim1(View v) {
        // Releasing the current player stops its clip before the field is replaced, so two letters
        // never sound at once.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre5);
        // MediaPlayer.create returns a player that is already prepared, so start can follow at
        // once with no prepare call.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre5);
        mediaPlayer.start();
    }

    public void elif1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre1);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre1);
        mediaPlayer.start();
    }

    /**
     * Opens the otre game. The player is released first so its clip stops before the game screen
     * takes over. This activity is not finished here, so it stays in the back stack with the field
     * null, and a later tap creates a fresh player.
     */
    public void oyunaGecmeButonu(View v) {
        Intent naviGame = new Intent(getApplicationContext(), OtreOyun.class);

        releasePlayer();
        startActivity(naviGame);
    }

    public void del1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre8);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre8);
        mediaPlayer.start();
    }

    public void he1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre27);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre27);
        mediaPlayer.start();
    }

    /**
     * Named son, but it follows the same steps with index 30, the highest N used by the handlers.
     */
    public void son(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre30);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre30);
        mediaPlayer.start();
    }

    public void kaf1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre21);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre21);
        mediaPlayer.start();
    }

    public void ayn1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre18);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre18);
        mediaPlayer.start();
    }

    public void dad1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre15);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre15);
        mediaPlayer.start();
    }

    public void sin1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre12);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre12);
        mediaPlayer.start();
    }

    public void hi1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre7);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre7);
        mediaPlayer.start();
    }

    public void fe1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre20);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre20);
        mediaPlayer.start();
    }

    public void ha1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre6);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre6);
        mediaPlayer.start();
    }

    public void se1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre4);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre4);
        mediaPlayer.start();
    }

    public void be1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre2);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre2);
        mediaPlayer.start();
    }

    public void vav1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre26);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre26);
        mediaPlayer.start();
    }

    public void sad1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre14);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre14);
        mediaPlayer.start();
    }

    public void te1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre3);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre3);
        mediaPlayer.start();
    }

    public void gayn1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre19);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre19);
        mediaPlayer.start();
    }

    public void zel1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre9);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre9);
        mediaPlayer.start();
    }

    public void ye1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre29);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre29);
        mediaPlayer.start();
    }

    public void siny1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre13);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre13);
        mediaPlayer.start();
    }

    public void ra1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre10);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre10);
        mediaPlayer.start();
    }

    public void ti1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre16);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre16);
        mediaPlayer.start();
    }

    public void ze1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre11);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre11);
        mediaPlayer.start();
    }

    public void zi1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre17);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre17);
        mediaPlayer.start();
    }

    public void kef1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre22);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre22);
        mediaPlayer.start();
    }

    /**
     * lamelif uses index 28, so both its picture and its clip are otre28.
     */
    public void lamelif1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre28);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre28);
        mediaPlayer.start();
    }

    public void lem1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre23);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre23);
        mediaPlayer.start();
    }

    public void mim1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre24);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre24);
        mediaPlayer.start();
    }

    public void nun1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterImage.setImageResource(R.drawable.otre25);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.otre25);
        mediaPlayer.start();
    }


    /**
     * super.onBackPressed finishes this activity. The letter category screen from this package is
     * then started with CLEAR_TOP and NEW_TASK, so an existing copy of it in the task comes
     * forward and the screens above it are closed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent backIntent = new Intent(this, ElifbaOgrenKategoriler.class);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(backIntent);
        // Releasing here stops the clip at once, instead of waiting for onDestroy, which arrives
        // only after the finish takes effect.
        OtreHarfleri.this.releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Covers exits that bypass onBackPressed, such as the system destroying the activity. If
        // the field was already cleared, this returns at once.
        releasePlayer();
    }
}
