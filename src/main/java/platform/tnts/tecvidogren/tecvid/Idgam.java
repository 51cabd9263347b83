/*
 * Plays a short audio clip each time one of eight buttons is tapped, through handlers that
 * android:onClick can name. A single MediaPlayer field is shared by every handler: each one
 * releases the current player, creates a new one for its own raw resource and starts it. Back
 * navigation resets the player, opens TecvidPage with clear-top and new-task flags and then
 * finishes this activity. onDestroy releases the player and clears the field.
 */
package platform.tnts.tecvidogren.tecvid;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.pages.TecvidPage;

public class Idgam extends AppCompatActivity {
    /**
     * Null until the first tap; after that it holds the player of the last clip started.
     */
    private MediaPlayer mediaPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idgam);

    }
    /**
     * Fits the public void (View) shape that android:onClick needs, so renaming it or changing its
     * signature breaks any layout that names it. The previous player is released before the next clip
     * is created so two clips never overlap.
     */
    public void cezidgam1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // MediaPlayer.create already prepares the player, so start can follow directly without a
        // separate prepare call.
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam1);
        mediaPlayer.start();
    }
    /**
     * cezidgam2 to cezidgam8 repeat the steps of cezidgam1, each playing the raw file of its own
     * name.
     */
    public void cezidgam2(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam2);
        mediaPlayer.start();
    }
    public void cezidgam3(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam3);
        mediaPlayer.start();
    }
    public void cezidgam4(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam4);
        mediaPlayer.start();
    }
    public void cezidgam5(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam5);
        mediaPlayer.start();
    }
    public void cezidgam6(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam6);
        mediaPlayer.start();
    }
    public void cezidgam7(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam7);
        mediaPlayer.start();
    }
    public void cezidgam8(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.cezidgam8);
        mediaPlayer.start();
    }
    @Override
    public void onBackPressed() {
        if (mediaPlayer != null) {
            // reset stops playback but keeps the object, so the field stays non-null and onDestroy
            // can still release it later.
            mediaPlayer.reset();
        }
        Intent i = new Intent(this,TecvidPage.class);
        // With CLEAR_TOP, if TecvidPage is already in the task, the activities above it are
        // removed and it comes to the front; super.onBackPressed then finishes this one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field keeps any later null check from treating a released player as
            // live.
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
