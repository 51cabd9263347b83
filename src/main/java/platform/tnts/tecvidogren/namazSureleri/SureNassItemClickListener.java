/*
 * Starts playback for a tapped row. It highlights the row, releases any earlier player, and
 * records the entry and index on the activity. Only if transient audio focus is granted does it
 * create and start a new player from the entry's resource, then attach the auto-advance and
 * controller-showing listeners.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SureNassItemClickListener implements AdapterView.OnItemClickListener {
    final SureNass activity;
    final SuraListAdapter adapter;
    /**
     * Elements are cast to SuraInfo on use.
     */
    final ArrayList surahs;

    SureNassItemClickListener(SureNass activity, SuraListAdapter adapter, ArrayList surahs) {
        this.activity = activity;
        this.adapter = adapter;
        this.surahs = surahs;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int pos, long id) {
        adapter.setSelectedPosition(pos);
        adapter.notifyDataSetChanged();

        // Must come before requesting focus and creating the player, so the old player is released
        // and its focus abandoned first.
        activity.stopPlayback();
        activity.currentSurah = (SuraInfo) surahs.get(pos);
        activity.currentIndex = pos;

        // If focus is refused, the row stays highlighted but nothing plays and mediaPlayer stays
        // null.
        if (activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            activity.listView.setOnTouchListener(new SureNassTouchListener(this));

            activity.mediaPlayer = MediaPlayer.create(activity, activity.currentSurah.getResId());
            activity.mediaPlayer.start();
            // The completion listener shares this listener's activity, adapter and list.
            activity.mediaPlayer.setOnCompletionListener(new SureNassCompletionListener(this));
        }
    }
}
