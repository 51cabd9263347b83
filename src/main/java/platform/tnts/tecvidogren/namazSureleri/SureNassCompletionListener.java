/*
 * Chains tracks. When one ends, it advances the activity's shared currentIndex, reuses the same
 * MediaPlayer by resetting it and loading trackIds[currentIndex], and highlights the matching row.
 * Once the index reaches the list size it ends the chain through the activity's stopPlayback.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class SureNassCompletionListener implements MediaPlayer.OnCompletionListener {
    final SureNassItemClickListener itemListener;

    SureNassCompletionListener(SureNassItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Move on to the next track; stop after the last list entry.
        itemListener.activity.currentIndex++;
        // reset returns the player to the idle state, which setDataSource requires on a player
        // that already had a source.
        mp.reset();

        // With seven list entries and index 6 finishing, the index becomes 7, which fails 7 < 7,
        // so the else branch stops playback.
        if (itemListener.activity.currentIndex < itemListener.surahs.size()) {
            try {
                AssetFileDescriptor afd = itemListener.activity.getResources().openRawResourceFd(itemListener.activity.trackIds[itemListener.activity.currentIndex]);
                if (afd != null) {
                    // Offset and length are needed because a raw resource sits inside the package
                    // file, so the descriptor alone would read from the file's start.
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    // Synchronous prepare blocks the main thread until the player is ready, which
                    // start requires.
                    mp.prepare();
                    mp.start();

                    itemListener.adapter.setSelectedPosition(itemListener.activity.currentIndex);
                    itemListener.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A load failure shows the exception text. The player stays reset and the index
                // stays advanced.
                Toast.makeText(itemListener.activity.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The player is released and the activity field cleared.
            if (mp.isPlaying()) mp.stop();
            // Resets first, then lets stopPlayback release it, null the field and abandon focus.
            mp.reset();
            itemListener.activity.stopPlayback();
        }
    }
}
