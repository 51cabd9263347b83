/*
 * Chains tracks. On each completion it advances the activity's currentIndex, resets and reuses the
 * same MediaPlayer to load trackIds[currentIndex], and highlights the row. When the index reaches
 * the list size it releases the player through stopPlayback and removes the list's touch listener.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

class SureSemsCompletionListener implements MediaPlayer.OnCompletionListener {
    final SureSemsItemClickListener itemListener;

    SureSemsCompletionListener(SureSemsItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Move on to the next track; stop after the last list entry.
        itemListener.activity.currentIndex++;
        // reset puts the player back in the idle state, which setDataSource needs on a player that
        // already has a source.
        mp.reset();

        // With sixteen list entries and index 15 finishing, the index becomes 16, which fails 16 <
        // 16, so playback ends.
        if (itemListener.activity.currentIndex < itemListener.surahs.size()) {
            try {

                AssetFileDescriptor afd = itemListener.activity.getResources().openRawResourceFd(itemListener.activity.trackIds[itemListener.activity.currentIndex]);
                Log.d("TAG","deniz audio afd"+afd);
                if (afd != null) {
                    // Offset and length are required because a raw resource lives inside the
                    // package file, so the descriptor alone starts at the file's beginning.
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    // prepare runs synchronously on the main thread and must finish before start.
                    mp.prepare();
                    mp.start();

                    itemListener.adapter.setSelectedPosition(itemListener.activity.currentIndex);
                    itemListener.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Log.d("TAG","deniz audio e"+e);
                // A load failure shows the exception text. The player stays reset and the index
                // stays advanced.
                Toast.makeText(itemListener.activity.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The player is released and the activity field cleared.
            if (mp.isPlaying()) mp.stop();
            // Resets first, then stopPlayback releases it, nulls the field and abandons focus.
            mp.reset();
            itemListener.activity.stopPlayback();
            // Without this, touches after the last track would keep the listener set on click in
            // place, though it shows nothing with a null player.
            itemListener.activity.listView.setOnTouchListener(null);
        }
    }
}
