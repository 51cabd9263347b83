package platform.tnts.tecvidogren.namazSureleri;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class AlakVerseClickListener implements AdapterView.OnItemClickListener {
    final SureAlak activity;
    final SuraListAdapter adapter;
    final ArrayList verses;

    AlakVerseClickListener(SureAlak display, SuraListAdapter adapter, ArrayList arrayList) {
        this.activity = display;
        this.adapter = adapter;
        this.verses = arrayList;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.adapter.setSelectedPosition(i);
        this.adapter.notifyDataSetChanged();
        // Releases any earlier player and its focus before a new one is created, so the previous
        // clip is not left playing.
        this.activity.stopPlayback();
        this.activity.currentVerse = (SuraInfo) verses.get(i);
        this.activity.currentIndex = i;
        // Requests transient focus on the music stream (3, 2); 1 means granted. If denied, the row
        // is still highlighted and currentIndex updated, but nothing plays.
        int requestAudioFocus = this.activity.audioManager.requestAudioFocus(this.activity.audioFocusListener, 3, 2);
        if (requestAudioFocus == 1) {
            this.activity.listView.setOnTouchListener(new AlakShowControllerTouchListener(this));
            this.activity.mediaPlayer = MediaPlayer.create(this.activity, this.activity.currentVerse.getResId());
            this.activity.mediaPlayer.start();
            // The completion listener keeps playing the following verses on this same player.
            this.activity.mediaPlayer.setOnCompletionListener(new AlakPlaybackCompletionListener(this));
        }
    }
}
