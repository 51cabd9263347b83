/*
 * Starts playback from a tapped row. The row is highlighted, the old player is released, and the
 * chosen entry and its index are stored on the activity. A new player is only created and started
 * after transient audio focus on the music stream is granted, with a HumazehCompletionListener
 * attached to play the entries that follow.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class HumazehItemClickListener implements AdapterView.OnItemClickListener {
    final SureHumazeh activity;
    final SuraListAdapter adapter;
    final ArrayList surahs;

    HumazehItemClickListener(SureHumazeh activity, SuraListAdapter adapter, ArrayList surahs) {
        this.activity = activity;
        this.adapter = adapter;
        this.surahs = surahs;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

        //stop any currently playing audio and release its resources
        activity.releasePlayer();
        activity.currentSurah = (SuraInfo) surahs.get(position);
        // HumazehCompletionListener steps on from this index when the clip ends.
        activity.currentIndex = position;

        // Request audio focus for playback
        int result = activity.audioManager.requestAudioFocus(activity.audioFocusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // Refused focus leaves nothing playing, though the highlight and index already point at
        // the tapped row.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            //if result == AUDIOFOCUS_REQUEST_GRANTED, then begin player
            activity.listView.setOnTouchListener(new HumazehTouchListener(this));
            // create() hands back a prepared player, so start follows without prepare.
            activity.mediaPlayer = MediaPlayer.create(activity, activity.currentSurah.getResId());
            activity.mediaPlayer.start();

            activity.mediaPlayer.setOnCompletionListener(new HumazehCompletionListener(this));
        }
    }
}
