/*
 * Plays the clips one after another. Each time a clip ends, the same MediaPlayer is reset, loaded
 * with the next verseAudio entry and started, and the list highlight follows it. Once the index
 * passes the last row, playback is stopped and the player is released.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class TekasurPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final TekasurVerseClickListener verseClickListener;

    TekasurPlaybackCompletionListener(TekasurVerseClickListener activity) {
        this.verseClickListener = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCompletion(final MediaPlayer mp) {
        // The index advances before the bound check. Tapping row 7 of 9 gives 8 here, which plays
        // verseAudio[8]; the next completion gives 9, which ends playback.
        verseClickListener.activity.currentIndex++;
        mp.reset();
        if (verseClickListener.activity.currentIndex < verseClickListener.verses.size()) {
            try {
                final AssetFileDescriptor afd = verseClickListener.activity.getResources().openRawResourceFd(
                        verseClickListener.activity.verseAudio[verseClickListener.activity.currentIndex]);
                if (afd != null) {
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    // prepare blocks until the clip is ready, so start can follow directly.
                    mp.prepare();
                    mp.start();
                    verseClickListener.adapter.setSelectedIndex(verseClickListener.activity.currentIndex);
                    verseClickListener.adapter.notifyDataSetChanged();
                }
            } catch (final Exception e) {
                // On failure the exception text is shown as a toast, the player stays reset, and
                // currentIndex keeps its advanced value.
                Toast.makeText(verseClickListener.activity.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.reset();
            verseClickListener.activity.stopPlayback();
        }
    }
}
