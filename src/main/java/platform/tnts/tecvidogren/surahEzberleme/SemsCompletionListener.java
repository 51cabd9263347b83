/*
 * Moves playback on to the next row when a track ends, and reuses the same player. It advances the
 * activity's currentIndex and resets the player. While the index is still inside the list, it
 * loads rawResources at that index, prepares it synchronously, starts it and moves the highlight.
 * Past the last row it releases the player through the activity.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class SemsCompletionListener implements MediaPlayer.OnCompletionListener {
    final ItemClick itemClick;

    SemsCompletionListener(ItemClick ItemClick) {
        itemClick = ItemClick;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        itemClick.activity.currentIndex++;
        // reset returns the finished player to the idle state, which setDataSource needs.
        mediaPlayer.reset();

        if (itemClick.activity.currentIndex < itemClick.surahs.size()) {
            try {
                AssetFileDescriptor afd = itemClick.activity.getResources().openRawResourceFd(itemClick.activity.rawResources[itemClick.activity.currentIndex]);
                if (afd != null) {

                    mediaPlayer.setDataSource(
                            afd.getFileDescriptor(),
                            afd.getStartOffset(),
                            afd.getLength()
                    );
                    // The descriptor can be closed as soon as setDataSource returns, because
                    // MediaPlayer keeps its own duplicate.
                    afd.close();
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    itemClick.adapter.setSelectedPosition(itemClick.activity.currentIndex);
                    itemClick.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Toast.makeText(itemClick.activity.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }


        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            itemClick.activity.releasePlayer();
        }
    }
}
