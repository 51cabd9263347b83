/*
 * Starts a sura's playback from the tapped verse. It highlights the row and records the verse and
 * its index on the activity. If audio focus is granted, it plays the verse's clip with a
 * completion listener that carries on through the verses that follow.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class AlakVerseClickListener implements AdapterView.OnItemClickListener {
    final SureAlak activity;
    final SuraListAdapter adapter;
    final ArrayList verses;

    AlakVerseClickListener(SureAlak activity, SuraListAdapter adapter, ArrayList verses) {
        this.activity = activity;
        this.adapter = adapter;
        this.verses = verses;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.adapter.setSelectedPosition(i);
        this.adapter.notifyDataSetChanged();
        this.activity.stopPlayback();
        this.activity.currentVerse = (SuraInfo) verses.get(i);
        this.activity.currentIndex = i;
        // Requests transient focus on the music stream. If denied, the row is still highlighted and
        // currentIndex updated, but nothing plays.
        if (this.activity.audioManager.requestAudioFocus(this.activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Set only once playback starts, so later touches on the list bring up the controller.
            this.activity.listView.setOnTouchListener(new AlakShowControllerTouchListener(this));
            // This first clip comes from the SuraInfo's resource id, while the clips after it come
            // from the activity's verseRawIds.
            this.activity.mediaPlayer = MediaPlayer.create(this.activity, this.activity.currentVerse.getResId());
            this.activity.mediaPlayer.start();
            this.activity.mediaPlayer.setOnCompletionListener(new AlakPlaybackCompletionListener(this));
        }
    }
}
