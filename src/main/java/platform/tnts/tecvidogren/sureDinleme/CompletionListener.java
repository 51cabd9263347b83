/*
 * Advances sequential playback through the list: when a track ends, the shared player is reset and
 * loaded with the next item's raw resource, and the adapter highlight moves with it. It reads and
 * writes the activity's currentIndex and mediaPlayer through the ItemClickListener that installed
 * it, so the chain continues from the index set on the last tap.
 */
package platform.tnts.tecvidogren.sureDinleme;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

import platform.tnts.tecvidogren.namazSureleri.SuraInfo;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final ItemClickListener parent;

    CompletionListener(ItemClickListener itemListener) {
        parent = itemListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Incremented before the bounds check, so with 40 items, finishing index 39 gives 40,
        // which is not below 40 and ends the chain.
        parent.outer.currentIndex++;
        // Reset returns the player to idle so the same instance can take a new data source; if
        // anything below throws, it stays idle.
        mp.reset();
        int totalSurasNum = parent.items.size();
        if (parent.outer.currentIndex < totalSurasNum) {
            try {
                AssetFileDescriptor nextSuraAssFileDesc1 = parent.outer.getResources().openRawResourceFd(((SuraInfo) parent.items.get(parent.outer.currentIndex)).getResId());
                if (nextSuraAssFileDesc1 != null) {
                    mp.setDataSource(nextSuraAssFileDesc1.getFileDescriptor(),
                            nextSuraAssFileDesc1.getStartOffset(), nextSuraAssFileDesc1.getLength());
                    // The descriptor is closed once the player holds the data source; prepare
                    // below is synchronous, so start can follow directly.
                    nextSuraAssFileDesc1.close();

                    mp.prepare();
                    mp.start();
                    parent.adapter.setSelectedPosition(parent.outer.currentIndex);
                    parent.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Toast.makeText(parent.outer.getApplicationContext(), e + "", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mp.isPlaying()) {
                mp.stop();
            }

            // After the last item, stopPlayback releases the player, nulls the field and gives back
            // audio focus, so the getters report 0 and touches no longer show the controller.
            parent.outer.stopPlayback();
            parent.outer.suraListView.setOnTouchListener(null);

            Context context = parent.outer.getApplicationContext();
            CharSequence text = "Maşallah";
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }
    }
}
