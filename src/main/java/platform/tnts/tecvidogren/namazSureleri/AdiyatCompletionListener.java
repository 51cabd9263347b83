/*
 * Moves SureAdiyat playback on to the next list item when a clip ends, reusing the same
 * MediaPlayer. It advances currentIndex, reloads the player from the reciterRawIds entry at that
 * index and highlights the row through the adapter held by its AdiyatItemClickListener. Past the
 * last item it stops and releases playback, so audio runs from the tapped row through to the end
 * of the list.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class AdiyatCompletionListener implements MediaPlayer.OnCompletionListener {
    final AdiyatItemClickListener parent;

    AdiyatCompletionListener(AdiyatItemClickListener adiyatItemClickListener) {
        this.parent = adiyatItemClickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The index moves first so the bound check and the id lookup both use the next row; e.g.
        // ending row 3 moves to row 4.
        parent.outer.currentIndex++;

        // Media player'ı reset ediyoruz
        mp.reset();

        // Bir sonraki ses dosyasını başlat
        if (parent.outer.currentIndex < parent.items.size()) {

            // Bir sonraki eleman için ses kaynağını alıyoruz
            try{
                // The id comes from reciterRawIds rather than from the SuraInfo item, so the array
                // needs an entry for every list position.
                AssetFileDescriptor assetFileDescriptor = parent.outer.getResources().openRawResourceFd(parent.outer.reciterRawIds[parent.outer.currentIndex]);
                if (assetFileDescriptor != null) {
                    // setDataSource needs the idle state that reset produced. The descriptor can
                    // be closed once this call returns.
                    mp.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    assetFileDescriptor.close();
                    // Synchronous prepare, which must complete before start.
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
            // End of list: the player is reset and then released through stopPlayback, which also
            // abandons audio focus.
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.reset();
            parent.outer.stopPlayback();
        }
    }
}
