/*
 * Advances playback when a clip ends, reusing the finished MediaPlayer. It increments the
 * activity's currentIndex, resets the player, and then either loads the next clip from
 * surahRawResources and moves the highlight, or, past the last item, hands over to stopPlayback.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class ZilzalPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final ZilzalItemClickListener itemClickListener;

    ZilzalPlaybackCompletionListener(ZilzalItemClickListener itemClickListener){

        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {

        // Incremented first: after item 3 finishes, item 4 plays; after item 8 the index becomes
        // 9, equal to surahs.size(), and the else branch ends playback.
        itemClickListener.activity.currentIndex++;

        // Returns the player to the idle state that setDataSource requires.
        mediaPlayer.reset();

        if (itemClickListener.activity.currentIndex < itemClickListener.surahs.size()) {

            try
            {
                final AssetFileDescriptor openSurahWrapper = itemClickListener.activity.getResources().openRawResourceFd(itemClickListener.activity.surahRawResources[itemClickListener.activity.currentIndex]);

                if (openSurahWrapper != null)
                {
                    mediaPlayer.setDataSource(openSurahWrapper.getFileDescriptor(), openSurahWrapper.getStartOffset(), openSurahWrapper.getLength());

                    openSurahWrapper.close();

                    mediaPlayer.prepare();

                    mediaPlayer.start();

                    //force list view to repaint the selected item
                    itemClickListener.adapter.setSelectedIndex(itemClickListener.activity.currentIndex);

                    itemClickListener.adapter.notifyDataSetChanged();
                }
            }
            catch (final Exception ex)
            {
                // A failure shows the exception text as a toast and leaves the highlight on the
                // previous item.
                Toast.makeText(itemClickListener.activity.getApplicationContext(), String.valueOf(ex), Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            // At the end of the list the player is released and activity.player is cleared.
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();

            mediaPlayer.reset();
            itemClickListener.activity.stopPlayback();
        }
    }
}
