/*
 * Starts playback when a list row is tapped. It moves the adapter's highlight to the row, records
 * the row and its index on the activity, and asks for transient audio focus. Only if focus is
 * granted does it create and start a player for the row, and install the touch listener that shows
 * the media controller.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ItemClick implements AdapterView.OnItemClickListener {
    final SurahAdapter adapter;
    final SureSems activity;
    final ArrayList surahs;

    ItemClick(SureSems activity_, SurahAdapter adapter_, ArrayList surahList) {
        activity = activity_;
        adapter = adapter_;
        surahs = surahList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        adapter.setSelectedPosition(i);
        adapter.notifyDataSetChanged();

        activity.releasePlayer();
        activity.currentSurah = (SurahItem) surahs.get(i);
        activity.currentIndex = i;
        int result = activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            activity.listView.setOnTouchListener(new SemsTouchListener(ItemClick.this));
            activity.mediaPlayer = MediaPlayer.create(activity, activity.currentSurah.getRawResId());
            activity.mediaPlayer.start();
            // The following rows reuse this same player through SemsCompletionListener.
            activity.mediaPlayer.setOnCompletionListener(new SemsCompletionListener(ItemClick.this));
        }
    }
}
