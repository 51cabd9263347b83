/*
 * Moves playback on to the next row when a clip ends. It increments SureNass's shared
 * currentIndex, loads the raw clip at that index into the same MediaPlayer and highlights the
 * matching row, or releases everything once the rows run out. NassItemClickListener installs it
 * and supplies the activity, adapter and list, so the chain always continues from the row last
 * tapped.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class NassCompletionListener implements MediaPlayer.OnCompletionListener{
    
    final NassItemClickListener itemClickListener;
    
    NassCompletionListener(NassItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

  @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The index moves first, so the bounds check and the resource lookup both use the next
        // row. With seven rows, finishing row 6 gives 7, which fails 7 < 7 and ends playback.
        itemClickListener.activity.currentIndex++;
        // Resetting puts the finished player back in the idle state, the only state in which
        // setDataSource is accepted.
        mediaPlayer.reset();
        if (itemClickListener.activity.currentIndex < itemClickListener.surahs.size()) {
            try {
                AssetFileDescriptor afd = itemClickListener.activity.getResources().openRawResourceFd(
                        itemClickListener.activity.surahRaws[itemClickListener.activity.currentIndex]);
                if (afd != null) {
                    mediaPlayer.setDataSource(
                            afd.getFileDescriptor(),
                            afd.getStartOffset(),
                            afd.getLength());

                    afd.close();
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    // The highlight follows the automatic advance, so the list always marks the
                    // clip now sounding.
                    itemClickListener.adapter.setSelectedIndex(itemClickListener.activity.currentIndex);
                    itemClickListener.adapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                // If this fails, the index stays advanced and the player stays reset but
                // unreleased, and the exception text is shown briefly.
                Toast.makeText(itemClickListener.activity.getApplicationContext(), String.valueOf(ex), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            // This releases the player, nulls the activity's reference and abandons focus, so the
            // controller's getters fall back to zero.
            itemClickListener.activity.stopPlayback();
        }
    }
}
