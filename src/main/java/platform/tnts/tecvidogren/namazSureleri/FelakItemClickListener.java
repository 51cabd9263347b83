/*
 * Starts playback when a sura row is tapped. The row is highlighted, the old player is released,
 * and the sura and its index go to the activity. Only once transient audio focus is granted is a
 * prepared player created, started and handed a FelakPlaybackCompletionListener that plays the
 * following entries.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class FelakItemClickListener implements AdapterView.OnItemClickListener {
    final SureFelak activity;
    final SuraListAdapter adapter;
    final ArrayList list;

    FelakItemClickListener(SureFelak activity, SuraListAdapter adapter, ArrayList list) {
        this.activity = activity;
        this.adapter = adapter;
        this.list = list;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

        activity.releasePlayer();
        activity.currentSurah = (SuraInfo) list.get(position);
        // The completion listener advances this index to pick each next clip.
        activity.currentIndex = position;

        // Request audio focus
        int result = activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // If focus is refused nothing plays, yet the highlight and index already show the tapped
        // row.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            activity.surahList.setOnTouchListener(new ShowControllerOnTouchListener(this));

            activity.mediaPlayer = MediaPlayer.create(activity, activity.currentSurah.getResId());
            activity.mediaPlayer.start(); // No need to call prepare(); create() does that for you
            activity.mediaPlayer.setOnCompletionListener(new FelakPlaybackCompletionListener(this));
        }
    }
}
