/*
 * Handles a tap on a row of SureFil's list by writing the player, the verse and the index into the
 * activity's shared fields. The activity, the touch listener and the completion listener all work
 * on that one player. The old player is released before focus is requested again. Playback and
 * both listeners are set up only if transient focus is granted.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Highlights the tapped verse of SureFil and starts its playback; the completion listener then
 * moves the highlight along the following verses.
 */
class FilItemClickListener implements AdapterView.OnItemClickListener {
    final SureFil activity;
    final ArrayList list;
    final SuraListAdapter adapter;

    FilItemClickListener(SureFil activity, ArrayList list, SuraListAdapter adapter) {
        this.activity = activity;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Frees the previous player and its focus first, so a tap during playback does not leave
        // the old player sounding.
        activity.releasePlayer();
        activity.currentSurah = (SuraInfo) list.get(position);
        activity.currentIndex = position;

        // Request audio focus
        int result = activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            activity.surahList.setOnTouchListener(new FilShowControllerOnTouchListener(this));

            activity.mediaPlayer = MediaPlayer.create(activity, activity.currentSurah.getResId());
            activity.mediaPlayer.start();
            activity.mediaPlayer.setOnCompletionListener(new FilPlaybackCompletionListener(this));
        }
    }
}
