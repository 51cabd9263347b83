/*
 * Plays one of seven short audio clips, cezidgam9 to cezidgam15, when its button is tapped, with
 * every handler sharing a single MediaPlayer field. Each handler releases the current player
 * before creating and starting the next, so the field always points at the latest clip. The back
 * handler releases the player, clears the field, opens TecvidPage with clear-top and new-task
 * flags and finishes this activity. It is the only place in this class that releases the player
 * without replacing it.
 */
package platform.tnts.tecvidogren.tecvid;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.pages.TecvidPage;

public class Idgam2 extends AppCompatActivity {
    /**
     * Shared by every handler; null before the first tap and after the back handler has run.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idgam2);
    }

    /**
     * Fits the public void (View) shape used by android:onClick handlers. Releasing the old player
     * first stops it before the new clip starts, so only one clip plays at a time.
     */
    public void cezidgam9(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // create prepares the clip synchronously, so start can be called at once.
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam9);
        mediaPlayer.start();
    }
    /**
     * cezidgam10 to cezidgam15 follow the same steps as cezidgam9, each with its own raw file.
     */
    public void cezidgam10(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam10);
        mediaPlayer.start();
    }
    public void cezidgam11(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam11);
        mediaPlayer.start();
    }
    public void cezidgam12(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam12);
        mediaPlayer.start();
    }
    public void cezidgam13(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam13);
        mediaPlayer.start();
    }
    public void cezidgam14(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam14);
        mediaPlayer.start();
    }
    public void cezidgam15(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam15);
        mediaPlayer.start();
    }
    @Override
    public void onBackPressed() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field after release means no later check treats the released player as
            // live.
            mediaPlayer = null;
        }
        // CLEAR_TOP brings an existing TecvidPage forward and removes the activities above it;
        // super.onBackPressed then finishes this activity.
        Intent i = new Intent(this,TecvidPage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        super.onBackPressed();
    }
}
