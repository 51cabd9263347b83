/*
 * Handles a tap on a SureInsirah list row. The row is highlighted, any running player is released,
 * and the chosen item and index are stored on the activity. Playback starts only if transient
 * focus on the music stream is granted. In that case a touch listener for the controller and a
 * completion listener for the following clips are attached.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class InsirahItemClickListener implements AdapterView.OnItemClickListener {

    final SureInsirah activity;
    final ArrayList surahs;
    final SuraListAdapter adapter;


    InsirahItemClickListener(SureInsirah siaf, SuraListAdapter sal, ArrayList al) {
        activity = siaf;
        adapter = sal;
        surahs = al;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View convertView, int position, long id) {

        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        activity.stopPlayback();
        activity.currentSurah = (SuraInfo) surahs.get(position);
        activity.currentIndex = position;
        int result = activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // When refused, nothing plays and mediaPlayer stays null.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            activity.listView.setOnTouchListener(new InsirahTouchListener(InsirahItemClickListener.this));
            // MediaPlayer.create returns a player that is already prepared, so start can follow
            // without a prepare call.
            activity.mediaPlayer = MediaPlayer.create(activity, activity.currentSurah.getResId());
            activity.mediaPlayer.start();
            activity.mediaPlayer.setOnCompletionListener(new InsirahCompletionListener(InsirahItemClickListener.this));
        }
    }
}
