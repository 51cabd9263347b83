/*
 * Carries playback on through the list. When a clip ends, the activity's index is advanced, the
 * player is reset and fed the raw resource at that index from rawIds, and the adapter highlight
 * follows. The activity, adapter and list come from the HumazehItemClickListener that started
 * playback.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class HumazehCompletionListener implements MediaPlayer.OnCompletionListener {
    private final HumazehItemClickListener itemListener;

    HumazehCompletionListener(HumazehItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCompletion(MediaPlayer mp) {
        itemListener.activity.currentIndex = itemListener.activity.currentIndex + 1;
        // reset brings the completed player back to idle, as setDataSource needs.
        mp.reset();
        if (itemListener.activity.currentIndex < itemListener.surahs.size()) {
            try {
                AssetFileDescriptor afd =
                        itemListener.activity.getResources().openRawResourceFd(itemListener.activity.rawIds[itemListener.activity.currentIndex]);
                if (null != afd) {
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    // The descriptor can be closed once setDataSource returns; prepare then loads
                    // synchronously before start.
                    afd.close();
                    mp.prepare();
                    mp.start();
                    itemListener.adapter.setSelectedPosition(itemListener.activity.currentIndex);
                    itemListener.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Errors appear as a short toast, and playback stops here.
                Toast.makeText(itemListener.activity.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else {
            // After the last line the player is released and focus is given back.
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.reset();
            itemListener.activity.releasePlayer();
        }
    }
}
