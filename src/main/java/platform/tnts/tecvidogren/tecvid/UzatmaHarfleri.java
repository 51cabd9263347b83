/*
 * Plays the raw clip whose name matches the id of the tapped view, keeping one MediaPlayer that
 * each tap replaces. Back navigation releases the player, opens TecvidPage with clear-top and
 * new-task flags and finishes this activity.
 */
package platform.tnts.tecvidogren.tecvid;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.pages.TecvidPage;

public class UzatmaHarfleri extends AppCompatActivity {
    private MediaPlayer mediaPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uzatma_harfleri);
    }

    public void playSound(View v) {
        // The raw sound shares its name with the id of the tapped view
        String audioUri = v.getResources().getResourceEntryName(v.getId());
        int imageResource = getResources().getIdentifier(audioUri, "raw", getPackageName());
        // Releasing the old player keeps two clips from playing at once.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // create prepares the player itself, so start follows at once.
        mediaPlayer = MediaPlayer.create(getBaseContext(),imageResource);
        mediaPlayer.start();

    }

    @Override
    public void onBackPressed() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // CLEAR_TOP brings an existing TecvidPage forward and drops the activities above it;
        // super.onBackPressed then finishes this activity.
        Intent i = new Intent(this,TecvidPage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        super.onBackPressed();
    }
}
