/*
 * Chains a sura's verse clips. When one clip ends, it advances the activity's currentIndex, loads
 * the next raw clip into the same player and highlights that row. After the last verse it stops
 * playback.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class AlakPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AlakVerseClickListener listener;

    AlakPlaybackCompletionListener(AlakVerseClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Incremented before the bounds check, so after the last verse it equals the list size.
        this.listener.activity.currentIndex++;
        // The player is reset here because a new data source can only be set on a reset player.
        mediaPlayer.reset();
        if (this.listener.activity.currentIndex < this.listener.verses.size()) {
            try {
                // The clip comes from verseRawIds by index, not from the SuraInfo, so both lists
                // must stay in the same order.
                AssetFileDescriptor openRawResourceFd = this.listener.activity.getResources().openRawResourceFd(this.listener.activity.verseRawIds[this.listener.activity.currentIndex]);
                if (openRawResourceFd != null) {
                    mediaPlayer.setDataSource(openRawResourceFd.getFileDescriptor(), openRawResourceFd.getStartOffset(), openRawResourceFd.getLength());
                    openRawResourceFd.close();
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    this.listener.adapter.setSelectedPosition(this.listener.activity.currentIndex);
                    this.listener.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A failure shows the exception text and leaves the player reset, so the chain
                // stops at that verse.
                Toast.makeText(this.listener.activity.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            this.listener.activity.stopPlayback();
        }
    }
}
