/*
 * Plays a short audio clip for each tapped letter view on this screen. The clip name comes from
 * the digits in the tapped view's resource entry name plus a voice suffix that ImamNameStore
 * provides once, during onCreate. getItemVoice is the click handler, and it swaps the single
 * MediaPlayer field for a new player on each tap. Back navigation returns to HarfPratikleriPage
 * and frees the player, and onDestroy does the same through releasePlayer.
 */
package platform.tnts.tecvidogren.harfPratikleri;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.text.ImamNameStore;
import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.pages.HarfPratikleriPage;

//  Harfin başındaki, ortasındaki ve sonundaki hallerinin okutulması
public class BasOrtaSon extends AppCompatActivity {

    /**
     * Player for the most recently tapped clip; null before the first tap and after releasePlayer.
     */
    private MediaPlayer player;
    /**
     * Appended to every raw clip name; empty until onCreate reads it from ImamNameStore.
     */
    private String voiceSuffix = "";

    /**
     * Stops a playing clip, releases the player and drops the reference. Does nothing when no player
     * exists.
     */
    private void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    public void getItemVoice(View view) {

        String resouceText = view.getResources().getResourceEntryName(view.getId());
        // Keeps only the digits of the entry name, e.g. an id named "x12" gives "12" and the raw
        // name "elif12" followed by the suffix.
        String resouceNumber = resouceText.replaceAll("[^0-9]", "");
        // Digits "28" are redirected to clip 29, so that view plays "elif29" plus the suffix.
        if (resouceNumber.equals("28")) {
            resouceNumber = "29";
        }
        String rawPath = "elif" + resouceNumber + voiceSuffix;
        // getIdentifier returns 0 when no raw resource has that name.
        int id = getResources().getIdentifier(rawPath, "raw", getPackageName());

        // The previous player is released before the field is overwritten, so only one clip plays
        // and its native resources are not left behind.
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(getBaseContext(), id);
        player.start();
        view.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.modal_in));
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first; CLEAR_TOP then brings an existing HarfPratikleriPage
        // forward and clears the activities above it, and the player is freed last.
        super.onBackPressed();
        // Harf pratikleri sayfasına dön
        Intent intent = new Intent(BasOrtaSon.this, HarfPratikleriPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        releasePlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bas_orta_son);
        ImamNameStore.setContext(this);
        // The suffix is read only here, so a change made in the store elsewhere is not seen until
        // this activity is created again.
        voiceSuffix = ImamNameStore.getImamName();
    }

    @Override
    protected void onDestroy() {
        // The null check in releasePlayer makes this harmless after a back press has already
        // released the player.
        super.onDestroy();
        releasePlayer();
    }
}
