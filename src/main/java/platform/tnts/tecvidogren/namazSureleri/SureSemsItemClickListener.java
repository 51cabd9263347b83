/*
 * Starts playback for a tapped row. It highlights the row, releases any earlier player, and stores
 * the entry and index on the activity. Only when transient audio focus is granted does it create
 * and start a player from the entry's resource, then attach the auto-advance completion listener
 * and a touch listener that shows the controller.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SureSemsItemClickListener implements AdapterView.OnItemClickListener {
    final SureSems activity;
    final SuraListAdapter adapter;
    /**
     * Elements are cast to SuraInfo on use.
     */
    final ArrayList surahs;

    SureSemsItemClickListener(SureSems activity, SuraListAdapter adapter, ArrayList surahs) {
        this.activity = activity;
        this.adapter = adapter;
        this.surahs = surahs;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int pos, long id) {
        adapter.setSelectedPosition(pos);
        adapter.notifyDataSetChanged();

        // Runs before the focus request and the new player, so the earlier player is released and
        // its focus abandoned first.
        activity.stopPlayback();
        activity.currentSurah = (SuraInfo) surahs.get(pos);
        Log.d("TAG","deniz audio "+activity.currentSurah);
        activity.currentIndex = pos;

        // If focus is refused, the row stays highlighted but nothing plays and mediaPlayer remains
        // null.
        if (activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            activity.listView.setOnTouchListener(new SureSemsTouchListener(this));

            activity.mediaPlayer = MediaPlayer.create(activity, activity.currentSurah.getResId());
            activity.mediaPlayer.start();
            // The completion listener reaches the activity, adapter and list through this
            // listener.
            activity.mediaPlayer.setOnCompletionListener(new SureSemsCompletionListener(this));
        }
    }
}
