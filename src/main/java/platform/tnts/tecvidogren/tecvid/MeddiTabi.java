/*
 * Plays short audio clips from the app's raw resources when the layout's buttons call the public
 * handlers, each of which takes a View as an onClick target would. All fourteen handlers share the
 * single mediaPlayer field: each releases whatever player is held, creates a new one for its own
 * clip and starts it, so at most one clip sounds at a time. Leaving by the back key releases the
 * player and returns to TecvidPage before this activity finishes.
 */
package platform.tnts.tecvidogren.tecvid;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.pages.TecvidPage;

public class MeddiTabi extends AppCompatActivity {
    /**
     * Holds the player for the clip most recently started; it is replaced on every tap, released
     * on back navigation, and stays null until the first handler runs.
     */
    private MediaPlayer mediaPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meddi_tabi);

    }

    /**
     * Releases audio first so the clip does not keep playing after navigation, then opens
     * TecvidPage and lets the default back handling finish this activity.
     */
    @Override
    public void onBackPressed(){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        Intent intent = new Intent(MeddiTabi.this, TecvidPage.class);
        // CLEAR_TOP removes activities stacked above an existing TecvidPage in the task instead of
        // adding another copy on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Called after startActivity so the target is launched before this activity is finished.
        super.onBackPressed();
    }

    public void cezmedmun1(View view) {
        // Releasing the previous player first stops its clip, so a second tap interrupts instead
        // of overlapping. The field is null only before the first tap.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // MediaPlayer.create returns an already prepared player, which is why start can be called
        // right after it without a separate prepare step.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedmun1);
        mediaPlayer.start();
    }

    /**
     * Same release, create and start sequence as cezmedmun1; only the raw resource differs, and
     * the same holds for every handler below.
     */
    public void cezmedmun2(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedmun2);
        mediaPlayer.start();
    }

    public void cezmedmun3(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedmun3);
        mediaPlayer.start();
    }

    public void cezmedmun4(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedmun4);
        mediaPlayer.start();
    }

    public void cezmedmut1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedmut1);
        mediaPlayer.start();
    }

    public void cezmedmut2(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedmut2);
        mediaPlayer.start();
    }

    public void cezmedmut3(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedmut3);
        mediaPlayer.start();
    }

    public void cezmedmut4(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedmut4);
        mediaPlayer.start();
    }

    public void cezmedmut5(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedmut5);
        mediaPlayer.start();
    }

    public void cezmedtabi1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedtabi1);
        mediaPlayer.start();
    }

    public void cezmedtabi2(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedtabi2);
        mediaPlayer.start();
    }

    public void cezmedtabi3(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedtabi3);
        mediaPlayer.start();
    }

    public void cezmedtabi4(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedtabi4);
        mediaPlayer.start();
    }

    public void cezmedtabi5(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.cezmedtabi5);
        mediaPlayer.start();
    }
}
