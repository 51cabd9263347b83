/*
 * Plays the following part when one finishes, reusing the finished MediaPlayer instead of creating
 * a new one. It bumps the index the item click listener stored on the activity, loads that entry
 * of rawAudioIds and moves the list highlight to match. Past the end of the list it hands over to
 * the activity's stopPlayback.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class KureysCompletionListener implements MediaPlayer.OnCompletionListener {
    final KureysItemClickListener itemClickListener;

    KureysCompletionListener(KureysItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // With five list items, finishing item 3 moves to 4 and plays it; finishing item 4 gives
        // 5, which fails the size check and ends playback.
        itemClickListener.activity.currentIndex++;
        // Reset puts the player back in the idle state, the only state in which setDataSource is
        // accepted.
        mediaPlayer.reset();
        if (itemClickListener.activity.currentIndex < itemClickListener.sureList.size()) {
            try {
                AssetFileDescriptor rawResource;
                rawResource = itemClickListener.activity.getResources().openRawResourceFd(
                        itemClickListener.activity.rawAudioIds[itemClickListener.activity.currentIndex]);
                if (rawResource != null){
                    mediaPlayer.setDataSource(rawResource.getFileDescriptor(), rawResource.getStartOffset(), rawResource.getLength());
                    rawResource.close();
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    itemClickListener.adapter.setSelectedPosition(itemClickListener.activity.currentIndex);
                    itemClickListener.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // If opening, preparing or starting fails, the exception text is shown and the old
                // highlight stays.
                Toast.makeText(itemClickListener.activity.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // Past the last item the player is released and mediaPlayer is cleared.
            if (mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            itemClickListener.activity.stopPlayback();
        }
    }
}
