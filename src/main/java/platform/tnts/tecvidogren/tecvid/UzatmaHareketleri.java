/*
 * Plays pronunciation clips for tapped views in two ways. A generic handler looks up the raw
 * resource whose name matches the tapped view's id; fixed handlers each play one named raw file.
 * All of them share one MediaPlayer field. The generic handler stops, releases and clears the old
 * player, skips playback when create fails, and registers a completion listener that releases the
 * player and clears the field when the clip ends; the fixed handlers only release and replace.
 * Back navigation resets the player, opens TecvidPage with clear-top and new-task flags and
 * finishes this activity.
 */
package platform.tnts.tecvidogren.tecvid;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.pages.TecvidPage;

public class UzatmaHareketleri extends AppCompatActivity {
    /**
     * Shared by playSound and every fixed handler; null before the first tap and after a clip
     * started by playSound has finished.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uzatma_hareketleri);
    }

    /**
     * Lets many views share one onClick handler, because the id's entry name picks the clip. A
     * view whose id is named straight1 plays R.raw.straight1, the same file the straight1 handler
     * plays.
     */
    public void playSound(View v) {
        String audioUri = v.getResources().getResourceEntryName(v.getId());
        // getIdentifier returns 0 when no raw resource has that name.
        int imageResource = getResources().getIdentifier(audioUri, "raw", getPackageName());

        // Eğer mediaPlayer varsa, durdur ve serbest bırak
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = MediaPlayer.create(this, imageResource);
        // create returns null when the clip cannot be opened, for example when the lookup above
        // gave 0; then nothing plays and the field stays null.
        if (mediaPlayer != null) {
            // Ses çalma tamamlandığında kaynakları serbest bırak
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    // Clearing the field here makes the next tap skip the release, since this
                    // player has already been released.
                    mediaPlayer = null;
                }
            });

            mediaPlayer.start();
        }
    }

    /**
     * Fixed-clip handler in the public void (View) shape that android:onClick uses. It releases the
     * current player, then plays its own raw file.
     */
    public void straight1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.straight1);
        mediaPlayer.start();
    }
    /**
     * straight2 to straight5 and zamir1 to zamir10 repeat the steps of straight1, each with the
     * raw file of its own name. None of them sets a completion listener.
     */
    public void straight2(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.straight2);
        mediaPlayer.start();
    }
    public void straight3(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.straight3);
        mediaPlayer.start();
    }
    public void straight4(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.straight4);
        mediaPlayer.start();
    }
    public void straight5(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.straight5);
        mediaPlayer.start();
    }
    public void zamir1(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.zamir1);
        mediaPlayer.start();
    }
    public void zamir2(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.zamir2);
        mediaPlayer.start();
    }
    public void zamir3(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.zamir3);
        mediaPlayer.start();
    }
    public void zamir4(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.zamir4);
        mediaPlayer.start();
    }
    public void zamir5(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.zamir5);
        mediaPlayer.start();
    }
    public void zamir6(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.zamir6);
        mediaPlayer.start();
    }
    public void zamir7(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.zamir7);
        mediaPlayer.start();
    }
    public void zamir8(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.zamir8);
        mediaPlayer.start();
    }
    public void zamir9(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.zamir9);
        mediaPlayer.start();
    }
    public void zamir10(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.zamir10);
        mediaPlayer.start();
    }

    @Override
    public void onBackPressed() {
        if (mediaPlayer != null) {
            // reset stops playback but leaves the object in the field instead of releasing it.
            mediaPlayer.reset();
        }
        Intent i = new Intent(this,TecvidPage.class);
        // CLEAR_TOP returns to an existing TecvidPage and removes the activities above it before
        // this one finishes.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        super.onBackPressed();
    }
}
