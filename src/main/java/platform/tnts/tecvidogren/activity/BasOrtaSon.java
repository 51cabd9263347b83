/*
 * Plays one short letter recording per tap, using a single MediaPlayer field that every tap
 * handler shares. Each handler first tears down whatever player is in the field through
 * releasePlayer, then creates a player for its own raw resource and starts it, so at most one clip
 * from this screen plays at a time. Leaving by back starts ElifbaOgrenKategoriler and frees the
 * player, and onDestroy frees it again if it still exists.
 */
package platform.tnts.tecvidogren.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import platform.tnts.tecvidogren.R;

public class BasOrtaSon extends AppCompatActivity {

    /**
     * Null until the first tap and again after releasePlayer, which checks it before use.
     */
    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the buttons; no player is created here, so the field stays null
        // until a handler runs.
        setContentView(R.layout.activity_bas_orta_son);
    }

    /**
     * Called from each letter handler, onBackPressed and onDestroy. Setting the field to null
     * makes a second call do nothing. stop() runs only while a clip is playing, and the player is
     * then freed.
     */
    private void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) player.stop();
            player.reset();
            player.release();
            player = null;
        }
    }

    /**
     * The public void name(View) signature is the form android:onClick binding requires, so if a
     * layout refers to these handlers by name, a rename must be made there as well.
     */
    public void ayn1(View v) {
        // Releasing the previous player halts and frees it, so a fast second tap cuts off the old
        // sound instead of overlapping it.
        releasePlayer();
        // MediaPlayer.create returns a player that is already prepared, so start() can follow at
        // once without a prepare() call.
        player = MediaPlayer.create(getBaseContext(), R.raw.ayn);
        player.start();
    }

    /**
     * Same three steps as ayn1, varying only the raw resource; the remaining handlers down to ha1
     * follow the identical pattern.
     */
    public void be1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.be);
        player.start();
    }

    public void cim1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.cim);
        player.start();
    }

    public void dad1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.dad);
        player.start();
    }

    public void del1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.del);
        player.start();
    }

    public void elif1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.elif);
        player.start();
    }

    public void fe1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.fe);
        player.start();
    }

    public void gayn1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.gayn);
        player.start();
    }

    public void lamelif1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.lamelif);
        player.start();
    }

    public void lem1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.lem);
        player.start();
    }

    public void zi1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.zi);
        player.start();
    }

    public void zel1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.zel);
        player.start();
    }

    public void ze1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.ze);
        player.start();
    }

    public void ye1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.ye);
        player.start();
    }

    public void vav1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.vav);
        player.start();
    }

    public void ti1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.ti);
        player.start();
    }

    public void te1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.te);
        player.start();
    }

    public void siny1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.siny);
        player.start();
    }

    public void sin1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.sin);
        player.start();
    }

    public void se1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.se);
        player.start();
    }

    public void sad1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.sad);
        player.start();
    }

    public void ra1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.ra);
        player.start();
    }

    public void nun1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.nun);
        player.start();
    }

    public void mim1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.mim);
        player.start();
    }

    public void kef1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.kef);
        player.start();
    }

    public void kaf1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.kaf);
        player.start();
    }

    public void hi1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.hi);
        player.start();
    }

    public void he1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.he);
        player.start();
    }

    public void ha1(View v) {
        releasePlayer();
        player = MediaPlayer.create(getBaseContext(), R.raw.ha);
        player.start();
    }


    @Override
    public void onBackPressed() {
        // Default back handling runs first, and only then is the category list launched.
        super.onBackPressed();

        Intent intent = new Intent(this, ElifbaOgrenKategoriler.class);
        // CLEAR_TOP removes any activities stacked above an existing ElifbaOgrenKategoriler in the
        // task, so returning here reuses that position instead of piling another copy on top;
        // NEW_TASK is added alongside it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Freed after the launch, so a clip that is still playing stops as the screen goes away
        // rather than continuing over the category list.
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits other than back, such as the system destroying the activity, so the native
        // player is not left allocated.
        releasePlayer();
    }
}
