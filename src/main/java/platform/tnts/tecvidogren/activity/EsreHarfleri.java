/*
 * Shows one enlarged letter tile and plays a matching sound each time a letter handler runs. Each
 * handler sets the tile's image and audio clip from resources that share one number. All handlers
 * share one MediaPlayer field: each frees whatever player the field holds, then creates and starts
 * a new one, so only one clip is held at a time. releaseMediaPlayer is the common teardown used
 * when going to the game, pressing back or being destroyed. onCreate must run first because it
 * binds letterButton, which every handler uses.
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
import platform.tnts.tecvidogren.oyunlar.EsreOyun;

public class EsreHarfleri extends AppCompatActivity {
    /**
     * Bound in onCreate. Every letter handler replaces its image, so the tile always shows the
     * last letter tapped.
     */
    private ImageButton letterButton;
    /**
     * Holds the player from the most recent letter tap. It is null before the first tap and after
     * releaseMediaPlayer.
     */
    private MediaPlayer mediaPlayer;

    /**
     * A second call in a row does nothing, because the first call leaves the field null.
     * onBackPressed and onDestroy both call this and rely on that.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // stop runs only while a clip is still playing. reset then returns the player to its
            // idle state from whatever state it reached, and release frees its native resources.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            // Clearing the field makes the letter handlers skip the release and create a new player
            // on the next tap.
            mediaPlayer = null;
        }
    }

    /**
     * Plays the kutucuk animation once on the tile. Only onCreate calls this, so later taps change
     * the image without replaying it.
     */
    private void startLetterAnimation() {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.kutucuk);
        letterButton.startAnimation(anim);
    }

    /**
     * Shows drawable esre18 and plays raw esre18. Every handler follows this pattern with its own
     * number: be1 uses 2 and son uses 30. The drawable and the clip share that number, so image
     * and sound stay matched. The public void (View) signature is the form a layout's
     * android:onClick attribute calls.
     */
    public void ayn1(View v) {
        // Releasing first cuts off the previous tap's sound so two letters never play over each
        // other. The old instance is then freed and dropped for a fresh one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre18);
        // MediaPlayer.create returns an already prepared player, so start can follow at once with
        // no prepare call.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre18);
        mediaPlayer.start();
    }

    public void be1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre2);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre2);
        mediaPlayer.start();
    }

    public void cim1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre5);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre5);
        mediaPlayer.start();
    }

    public void dad1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre15);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre15);
        mediaPlayer.start();
    }

    public void del1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre8);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre8);
        mediaPlayer.start();
    }

    public void elif1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre1);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre1);
        mediaPlayer.start();
    }

    public void fe1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre20);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre20);
        mediaPlayer.start();
    }

    public void gayn1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre19);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre19);
        mediaPlayer.start();
    }

    public void ha1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre6);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre6);
        mediaPlayer.start();
    }

    public void he1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre27);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre27);
        mediaPlayer.start();
    }

    public void hi1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre7);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre7);
        mediaPlayer.start();
    }

    /**
     * kaf1 uses 21 and kef1 uses 22. Changing one of these numbers changes both the image and the
     * sound for that letter.
     */
    public void kaf1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre21);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre21);
        mediaPlayer.start();
    }

    public void kef1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre22);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre22);
        mediaPlayer.start();
    }

    /**
     * lamelif1 uses 28 even though it sits between kef1 (22) and lem1 (23). The numbers follow the
     * resource names, not the order of the methods in this class.
     */
    public void lamelif1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre28);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre28);
        mediaPlayer.start();
    }

    public void lem1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre23);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre23);
        mediaPlayer.start();
    }

    public void mim1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre24);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre24);
        mediaPlayer.start();
    }

    public void nun1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre25);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre25);
        mediaPlayer.start();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first. The intent below still starts, because
        // the activity object stays usable until it is destroyed.
        super.onBackPressed();
        Intent anasayfa = new Intent(this, ElifbaOgrenKategoriler.class);
        // With CLEAR_TOP, if ElifbaOgrenKategoriler is already in the task, the activities above
        // it are removed and it comes to the front instead of a second copy being stacked.
        anasayfa.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        anasayfa.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(anasayfa);
        // Audio is released here as well as in onDestroy. The later call finds the field null and
        // skips the teardown.
        releaseMediaPlayer();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById. Otherwise buyutec is not found, and
        // letterButton stays null for every handler.
        setContentView(R.layout.activity_esre_harfleri);

        letterButton = findViewById(R.id.buyutec);
        // CENTER_CROP scales each letter image to fill the button and crops the edges when the
        // aspect ratios differ.
        letterButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        startLetterAnimation();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the screen is destroyed without going through back or the game
        // button.
        releaseMediaPlayer();
    }

    public void oyunaGecmeButonu(View v) {
        // No extras are put on this intent, so EsreOyun is started with its class alone.
        Intent intent = new Intent(getApplicationContext(), EsreOyun.class);

        // MediaPlayer'ı serbest bırak
        releaseMediaPlayer();

        // Aktivitenize başlatın
        startActivity(intent);
    }
    /**
     * ra1 uses 10, so a tap shows esre10 and plays esre10.
     */
    public void ra1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre10);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre10);
        mediaPlayer.start();
    }

    public void sad1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre14);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre14);
        mediaPlayer.start();
    }

    public void se1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre4);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre4);
        mediaPlayer.start();
    }

    public void sin1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre12);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre12);
        mediaPlayer.start();
    }

    public void siny1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre13);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre13);
        mediaPlayer.start();
    }

    /**
     * son uses 30, the highest number here. Across the thirty handlers, each number from 1 to 30
     * is used exactly once.
     */
    public void son(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre30);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre30);
        mediaPlayer.start();
    }

    public void te1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre3);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre3);
        mediaPlayer.start();
    }

    public void ti1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre16);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre16);
        mediaPlayer.start();
    }

    public void vav1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre26);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre26);
        mediaPlayer.start();
    }

    public void ye1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre29);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre29);
        mediaPlayer.start();
    }

    public void ze1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre11);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre11);
        mediaPlayer.start();
    }

    public void zel1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre9);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre9);
        mediaPlayer.start();
    }

    public void zi1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        letterButton.setImageResource(R.drawable.esre17);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.esre17);
        // The clip started here keeps playing until another letter tap or a release replaces or
        // stops it.
        mediaPlayer.start();
    }
}
