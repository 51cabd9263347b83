/*
 * Starts playback from a tapped verse. The row is highlighted, any running player is released, and
 * the verse and its index are stored on the activity. Only if transient audio focus is granted is
 * a new player created, started and given a BeyyineCompletionListener to carry on from there.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class BeyyineItemClickListener implements AdapterView.OnItemClickListener {
    final SureBeyyine activity;
    final SuraListAdapter adapter;
    final ArrayList verses;
    BeyyineItemClickListener(SureBeyyine beyyine, SuraListAdapter surahAdapter, ArrayList list){
        activity = beyyine;
        adapter = surahAdapter;
        verses = list;

    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int positn, long rowId) {
        adapter.setSelectedPosition(positn);
        adapter.notifyDataSetChanged();
        activity.releasePlayer();
        activity.currentVerse = (SuraInfo) verses.get(positn);
        // BeyyineCompletionListener continues from this index.
        activity.currentIndex = positn;
        // Request audio focus for playback
        int result = activity.audioManager.requestAudioFocus(activity.audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // When focus is refused nothing plays, though the highlight and index have already
        // changed.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            activity.listView.setOnTouchListener(new BeyyineTouchListener(this));
            // create() returns a player that is already prepared, so start can follow directly.
            activity.mediaPlayer = MediaPlayer.create(activity, activity.currentVerse.getResId());

            activity.mediaPlayer.start();

            activity.mediaPlayer.setOnCompletionListener(new BeyyineCompletionListener(this));
        }
    }

}
