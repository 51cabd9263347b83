/*
 * Chains playback from one ayah row to the next when the shared player finishes, reusing that same
 * player instead of creating a new one. The index and the highlight advance together; past the
 * last row, playback ends through SureKadr.stopPlayback.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class KadrCompletionListener implements MediaPlayer.OnCompletionListener {

    private final KadrAyahClickListener clickListener;


    KadrCompletionListener(KadrAyahClickListener clickListener1) {
        clickListener = clickListener1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Move on to the next ayah and keep the list selection in sync
        clickListener.kadr.currentIndex++;
        // Reset returns the player to its idle state, which setDataSource requires.
        mp.reset();

        if (clickListener.kadr.currentIndex < clickListener.surahList.size()) {

            try {
                // The audio comes from audioResources by index, so that array must match surahList
                // in length. With six rows, finishing row 4 plays index 5; finishing row 5 gives 6
                // and ends.
                AssetFileDescriptor afd = clickListener.kadr.getResources().openRawResourceFd(clickListener.kadr.audioResources[clickListener.kadr.currentIndex]);
                if (afd != null) {
                    // The descriptor can be closed once setDataSource returns, and the synchronous
                    // prepare must finish before start.
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mp.prepare();
                    mp.start();

                    clickListener.adapter.setSelectedPosition(clickListener.kadr.currentIndex);
                    clickListener.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // On failure the player is left reset, not released, and the highlight stays on
                // the finished row.
                String error = String.valueOf(e);
                Toast.makeText(clickListener.kadr.getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }

        } else {

            // After the last row, currentIndex equals the list size. The player is released and
            // focus is given back.
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.reset();
            clickListener.kadr.stopPlayback();

        }
    }
}
