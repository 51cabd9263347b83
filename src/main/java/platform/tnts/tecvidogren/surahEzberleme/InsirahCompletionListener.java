/*
 * Chains playback from one ayah row to the next when the shared player finishes, reusing that same
 * player instead of creating a new one. The index and the highlight advance together; past the
 * last row, playback ends through SureInsirah.stopPlayback.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class InsirahCompletionListener implements MediaPlayer.OnCompletionListener {

    private final AyahClickListener clickListener;


    InsirahCompletionListener(AyahClickListener clickListener1) {
        clickListener = clickListener1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Move on to the next ayah and keep the list selection in sync
        clickListener.insirah.currentIndex++;
        // Reset returns the player to its idle state, which setDataSource requires.
        mp.reset();

        if (clickListener.insirah.currentIndex < clickListener.surahList.size()) {

            try {
                // The audio comes from audioResources by index, so that array must match surahList
                // in length. With nine rows, finishing row 7 plays index 8; finishing row 8 gives
                // 9 and ends.
                AssetFileDescriptor afd = clickListener.insirah.getResources().openRawResourceFd(clickListener.insirah.audioResources[clickListener.insirah.currentIndex]);
                if (afd != null) {
                    // The descriptor can be closed once setDataSource returns, and the synchronous
                    // prepare must finish before start.
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mp.prepare();
                    mp.start();

                    clickListener.adapter.setSelectedPosition(clickListener.insirah.currentIndex);
                    clickListener.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // On failure the player is left reset, not released, and the highlight stays on
                // the finished row.
                String error = String.valueOf(e);
                Toast.makeText(clickListener.insirah.getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }

        } else {

            // Past the last row, currentIndex equals the list size. The player is released and
            // focus is given back.
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.reset();
            clickListener.insirah.stopPlayback();

        }
    }
}
