package platform.tnts.tecvidogren.namazSureleri;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

/**
 * Advances playback to the next verse on the same player and moves the highlight with it.
 */
class FelakPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final FelakItemClickListener parent;

    FelakPlaybackCompletionListener(FelakItemClickListener parent) {
        this.parent = parent;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Incremented first; after the last verse it equals list size, for example 6, and the else
        // branch runs.
        parent.activity.currentIndex++; // Move to the next Surah
        // Reset returns the player to idle, which setDataSource requires.
        mp.reset(); // Reset MediaPlayer instead of releasing

        if (parent.activity.currentIndex < parent.list.size()) {
            try {
                AssetFileDescriptor afd = parent.activity.getResources().openRawResourceFd(parent.activity.rawResourceIds[parent.activity.currentIndex]); // Get the next file resource
                if (afd != null) {
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    // Closed once the player has been handed the descriptor.
                    afd.close();

                    mp.prepare();
                    mp.start(); // Start playing the next Surah

                    // Update selected index
                    parent.adapter.setSelectedPosition(parent.activity.currentIndex);
                    // The highlight moves only after the next verse has started.
                    parent.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Any failure is only shown as a toast; playback stops at this verse.
                Toast.makeText(parent.activity.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Handle end of the list, e.g., stop playback
            if (mp.isPlaying()) {
                mp.stop();
            }
            // releasePlayer frees the player and gives back audio focus.
            mp.reset();
            parent.activity.releasePlayer();
        }
    }
}
