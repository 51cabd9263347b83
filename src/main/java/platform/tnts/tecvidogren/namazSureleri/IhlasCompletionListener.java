/*
 * Moves a SureIhlas playback on to the next clip whenever the current one ends, reusing the same
 * player and keeping the list highlight in step with the audio. It reads and advances the index
 * and clip array held on the activity, which it reaches through the click listener that created
 * it.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class IhlasCompletionListener implements MediaPlayer.OnCompletionListener {

    final IhlasItemClickListener itemListener;

    IhlasCompletionListener(IhlasItemClickListener ihlasItemClickListener) {
        itemListener = ihlasItemClickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Advancing first means the size check and the array lookup below both target the next
        // clip; ending the clip at index 2 makes it 3.
        itemListener.activity.currentIndex++;

        // reset puts the finished player back in the idle state that setDataSource needs.
        mediaPlayer.reset();

        // Liste bitmediyse sıradaki ses dosyasını çal
        if (itemListener.activity.currentIndex < itemListener.surahs.size()) {
            try {
                AssetFileDescriptor afd = itemListener.activity.getResources().openRawResourceFd(itemListener.activity.audioResources[itemListener.activity.currentIndex]);
                if (afd != null) {
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mediaPlayer.prepare();
                    mediaPlayer.start();

                    itemListener.adapter.setSelectedPosition(itemListener.activity.currentIndex);
                    itemListener.adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                // A failure while loading or starting the clip shows the exception text as a short
                // toast, and nothing is retried.
                Toast.makeText(itemListener.activity.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Past the last item stopPlayback releases the player and gives back focus.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            itemListener.activity.stopPlayback();
        }
    }

}
