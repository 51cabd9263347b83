/*
 * Plays the following entries one after another when a clip ends, reusing the same MediaPlayer. It
 * advances the activity's shared currentIndex, loads the matching clip from verseAudio and moves
 * the adapter highlight; past the last entry it ends playback through releasePlayer.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VerseClickListener listener;

    PlaybackCompletionListener(VerseClickListener clickListener) {
        listener = clickListener;
    }

    // Moves on to the next verse until the end of the list
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCompletion(MediaPlayer media) {
        // Incremented before the bound check: after the last of 12 entries the index becomes 12,
        // fails 12 < 12, and the else branch runs.
        listener.activity.currentIndex++;
        // Reset returns the player to its idle state, the only state in which setDataSource is
        // accepted.
        media.reset();
        if(listener.activity.currentIndex < listener.list.size()) {
            try {
                AssetFileDescriptor afd = listener.activity.getResources().openRawResourceFd(listener.activity.verseAudio[listener.activity.currentIndex]);
                if (afd != null) {
                    media.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    media.prepare();
                    media.start();
                    listener.adapter.setSelectedPosition(listener.activity.currentIndex);
                    listener.adapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                // The index has already moved and no clip was started, so playback stops here
                // after showing the exception text.
                Toast.makeText(listener.activity.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        }else {
            // At the end the player is stopped, released and cleared, and focus is given back.
            if (media.isPlaying()) {
                media.stop();
            }
            media.reset();
            listener.activity.releasePlayer();
        }
    }
}
