/*
 * Chains verse clips: when a clip ends, it advances the activity's currentIndex, loads the
 * matching verseAudioIds entry into the same MediaPlayer, starts it and highlights that row. The
 * activity, adapter and verse list come from the TinVerseClickListener passed in.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class TinCompletionListener implements MediaPlayer.OnCompletionListener {
    final TinVerseClickListener listener;
    TinCompletionListener(TinVerseClickListener verseClickListener) {
        listener = verseClickListener;
    }

    // Advances to the next verse's audio until the end of the list is reached.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Incremented before the bounds check, so finishing row 8 makes it 9, which fails 9 < 9
        // and releases the player.
        listener.tin.currentIndex++;
        // The completed player must return to Idle before setDataSource will accept a new clip.
        mediaPlayer.reset();
        if (listener.tin.currentIndex < listener.verses.size()) {
            try {
                final AssetFileDescriptor afd = listener.tin.getResources().openRawResourceFd(listener.tin.verseAudioIds[listener.tin.currentIndex]);
                if (afd == null) {
                    return;
                }
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mediaPlayer.prepare();
                mediaPlayer.start();
                listener.adapter.setSelectedPosition(listener.tin.currentIndex);
                listener.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Toast.makeText(listener.tin.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            listener.tin.releasePlayer();
        }
    }
}
