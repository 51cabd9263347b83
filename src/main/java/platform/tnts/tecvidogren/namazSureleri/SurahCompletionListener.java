/*
 * Moves SurahAll playback on to the next verse when a clip ends, reusing the same MediaPlayer. It
 * advances currentIndex, reloads the player from audioResIds at that index and highlights the row
 * through the adapter held by its SurahItemClickListener. Past the last item it stops and releases
 * playback, so audio runs from the tapped verse to the end.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class SurahCompletionListener implements MediaPlayer.OnCompletionListener {
    final SurahItemClickListener parent;

    SurahCompletionListener(SurahItemClickListener surahItemClickListener) {
        this.parent = surahItemClickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The index moves first so the bound check and the lookup use the next row; e.g. ending
        // row 0 moves to row 1.
        parent.outer.currentIndex++;

        // Media player'ı reset ediyoruz
        mp.reset();

        // Bir sonraki ses dosyasını başlat
        if (parent.outer.currentIndex < parent.items.size()) {

            // Bir sonraki eleman için ses kaynağını alıyoruz
            try{
                // audioResIds was filled in the same order as items, so the index matches the row.
                // The cast is needed because the list is raw-typed.
                AssetFileDescriptor assetFileDescriptor = parent.outer.getResources().openRawResourceFd((Integer) parent.outer.audioResIds.get(parent.outer.currentIndex));
                if (assetFileDescriptor != null) {
                    // setDataSource needs the idle state that reset produced. The descriptor can
                    // be closed once this call returns.
                    mp.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    assetFileDescriptor.close();
                    mp.prepare();
                    mp.start();

                    parent.adapter.setSelectedPosition(parent.outer.currentIndex);
                    parent.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Any failure shows the exception text in a toast; playback stops with the index
                // already advanced.
                Toast.makeText(parent.outer.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }

        } else {
            // End of list: the player is reset, then released and focus abandoned through
            // stopPlayback.
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.reset();
            parent.outer.stopPlayback();
        }
    }
}
