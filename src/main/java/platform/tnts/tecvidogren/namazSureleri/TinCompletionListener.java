/*
 * Advances playback through the list each time a track finishes. It reuses the finished
 * MediaPlayer: reset, load the audioResIds entry at the incremented index, prepare, start, then
 * move the adapter's highlight to that row. When the index passes the end of the list, the player
 * is stopped if needed, reset and released through the activity, which also gives up audio focus.
 * All state is read through the TinItemClickListener that created this object.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class TinCompletionListener implements MediaPlayer.OnCompletionListener {
    final TinItemClickListener itemListener;

    TinCompletionListener(TinItemClickListener listener) {
        super();
        this.itemListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer completedPlayer) {
        // Incrementing first makes the check below test the next index. For example, with 9
        // entries, the end of index 8 yields 9, which is not less than 9, so playback stops.
        this.itemListener.activity.currentIndex++;
        // setDataSource is only valid on an idle player, which reset provides.
        completedPlayer.reset();
        if (this.itemListener.activity.currentIndex < this.itemListener.suraList.size()) {
            try {
                AssetFileDescriptor rawResourceFileDescriptor = this.itemListener.activity.getResources()
                        .openRawResourceFd(this.itemListener.activity.audioResIds[this.itemListener.activity.currentIndex]);
                if (rawResourceFileDescriptor != null) {
                    completedPlayer.setDataSource(rawResourceFileDescriptor.getFileDescriptor(),
                            rawResourceFileDescriptor.getStartOffset(),
                            rawResourceFileDescriptor.getLength());
                    // Closing the descriptor is allowed once setDataSource has returned. prepare
                    // blocks until the player is ready to start.
                    rawResourceFileDescriptor.close();
                    completedPlayer.prepare();
                    completedPlayer.start();
                    // Update the adapter with the current position
                    this.itemListener.adapter.setSelectedPosition(this.itemListener.activity.currentIndex);
                    this.itemListener.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Whatever fails while loading or starting the next track is reported as a toast,
                // and the chain stops at that point.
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
