/*
 * Plays a sura's verse clips in a row. Each time a clip ends, the activity's shared index is
 * advanced, the same player is reset and loaded with the raw resource at that index, and the list
 * highlight moves with it. The activity, adapter and list come from the BeyyineItemClickListener
 * that set the starting index.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

class BeyyineCompletionListener implements MediaPlayer.OnCompletionListener {
    final BeyyineItemClickListener parent;
    BeyyineCompletionListener(BeyyineItemClickListener itemClick){
        parent = itemClick;

    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Continue with the next verse until the end of the list
        parent.activity.currentIndex++;
        // reset takes the player from its completed state back to idle, which setDataSource
        // requires.
        mediaPlayer.reset();

        // With 7 verses, finishing index 6 makes it 7, which fails this test and ends playback.
        if (parent.activity.currentIndex < parent.verses.size()) {
            AssetFileDescriptor afd;
            try {
                afd = parent.activity.getResources().openRawResourceFd(parent.activity.rawResources[parent.activity.currentIndex]);
                if (afd == null) {
                    // A null descriptor leaves the player reset and idle, with the index already
                    // advanced.
                    return;
                }
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mediaPlayer.prepare();
                mediaPlayer.start();

                parent.adapter.setSelectedPosition(parent.activity.currentIndex); //highlight the respective verse

                parent.adapter.notifyDataSetChanged();

            } catch (Exception e) {
                Toast.makeText(parent.activity.getApplicationContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }


        } else {
            // After the last verse the player is released and audio focus is given back.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            parent.activity.releasePlayer();

        }
    }
}
