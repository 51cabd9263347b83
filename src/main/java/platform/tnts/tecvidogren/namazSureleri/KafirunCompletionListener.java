/*
 * Plays the verse clips in order. On each completion the activity's index is advanced, the player
 * is reset and loaded from verseResources at that index, and the adapter highlight follows. After
 * the last entry the activity's stopPlayback is called. State comes through the
 * KafirunItemClickListener that started the first clip.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class KafirunCompletionListener implements MediaPlayer.OnCompletionListener {
    final KafirunItemClickListener itemClick;
    KafirunCompletionListener(KafirunItemClickListener itemClickListener) {
        itemClick = itemClickListener;
    }
    // Moves on to the next verse until the list is exhausted.
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCompletion(MediaPlayer mp) {
        itemClick.activity.currentIndex++;
        // reset puts the completed player back in the idle state that setDataSource requires.
        mp.reset();
        // For 5 verses, finishing index 4 gives 5, which fails here and ends playback.
        if(itemClick.activity.currentIndex < itemClick.list.size()) {
            try {
                AssetFileDescriptor descriptor = itemClick.activity.getResources().openRawResourceFd
                        (itemClick.activity.verseResources[itemClick.activity.currentIndex]);
                if (descriptor != null) {
                    mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                    mp.prepare();
                    mp.start();
                    itemClick.adapter.setSelectedPosition(itemClick.activity.currentIndex);
                    itemClick.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Toast.makeText(itemClick.activity.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        }else{
            if(mp.isPlaying()){
                mp.stop();
            }
            mp.reset();
            itemClick.activity.stopPlayback();
        }
    }
}
