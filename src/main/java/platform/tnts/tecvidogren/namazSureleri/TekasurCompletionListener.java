/*
 * Chains playback through the list. When a track ends, the same MediaPlayer is reset, loaded with
 * the next audioResIds entry, prepared and started, and the adapter's highlight moves to that
 * index. After the last entry the player is stopped if it is still playing, reset and released
 * through the activity, which also abandons audio focus. All state is reached through the
 * TekasurItemClickListener that created this object.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class TekasurCompletionListener implements MediaPlayer.OnCompletionListener {
    final TekasurItemClickListener itemListener;

    TekasurCompletionListener(TekasurItemClickListener listener) {
        super();
        this.itemListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer completedPlayer) {
        // The index is advanced first, so the bound check and the array lookup both use the next
        // position. For example, with 9 entries, finishing index 8 gives 9, which fails the check
        // and ends the chain.
        this.itemListener.activity.currentIndex++;
        // reset puts the player back into the idle state that setDataSource requires.
        completedPlayer.reset();
        if (this.itemListener.activity.currentIndex < this.itemListener.suraList.size()) {
            try {
                AssetFileDescriptor rawResourceFileDescriptor = this.itemListener.activity.getResources()
                        .openRawResourceFd(this.itemListener.activity.audioResIds[this.itemListener.activity.currentIndex]);
                if (rawResourceFileDescriptor != null) {
                    completedPlayer.setDataSource(rawResourceFileDescriptor.getFileDescriptor(),
                            rawResourceFileDescriptor.getStartOffset(),
                            rawResourceFileDescriptor.getLength());
                    // The descriptor can be closed once setDataSource has returned. prepare runs
                    // synchronously, so start follows on a ready player.
                    rawResourceFileDescriptor.close();
                    completedPlayer.prepare();
                    completedPlayer.start();
                    // Update the adapter with the current position
                    this.itemListener.adapter.setSelectedPosition(this.itemListener.activity.currentIndex);
                    this.itemListener.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Any failure here is shown as a toast with the exception text, and no further
                // track is started.
                Toast.makeText(this.itemListener.activity.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (completedPlayer.isPlaying()) {
                completedPlayer.stop();
            }
            completedPlayer.reset();
            this.itemListener.activity.releasePlayer();
        }
    }
}
