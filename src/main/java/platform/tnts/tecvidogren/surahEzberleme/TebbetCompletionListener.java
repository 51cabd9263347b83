/*
 * Chains playback: when a verse ends, it reuses the same MediaPlayer for the next entry in
 * surahAudioRes and moves the list highlight to that row. It reaches the activity and adapter
 * through the TebbetItemClickListener it was built with, and after the last row it releases the
 * player.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class TebbetCompletionListener implements MediaPlayer.OnCompletionListener {

    final TebbetItemClickListener itemListener;

    TebbetCompletionListener(TebbetItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    // Moves on to the next verse until the end of the list is reached
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The index is incremented before the bounds check. After the last row, 5 becomes 6, which
        // equals the six-item list size, so the else branch ends playback.
        this.itemListener.sureTebbet.currentIndex++;
        // reset returns the finished player to the idle state, which setDataSource requires.
        mp.reset();

        if (this.itemListener.sureTebbet.currentIndex < this.itemListener.surahs.size()) {
            try {
                // Raw resources sit inside the package file, so the descriptor supplies an offset
                // and a length. It is closed once setDataSource has it, and prepare runs
                // synchronously before start.
                AssetFileDescriptor afd = this.itemListener.sureTebbet.getResources().openRawResourceFd(this.itemListener.sureTebbet.surahAudioRes[this.itemListener.sureTebbet.currentIndex]);
                if (afd == null) return;
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

                afd.close();
                mp.prepare();
                mp.start();
                this.itemListener.adapter.setSelectedIndex(this.itemListener.sureTebbet.currentIndex);
                this.itemListener.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any failure while loading or preparing shows the exception text in a short
                // toast. The index stays advanced.
                Toast.makeText(this.itemListener.sureTebbet.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mp.isPlaying()) mp.stop();
            mp.reset();
            this.itemListener.sureTebbet.releasePlayer();

        }
    }
}
