/*
 * Starts playback of a tapped list item: it highlights the row, tears down any previous player,
 * and records the chosen item and index on the activity. Only when transient audio focus is
 * granted does it create a player, attaching the touch listener that shows the controller and the
 * completion listener that chains to the following items.
 */
package platform.tnts.tecvidogren.sureDinleme;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import platform.tnts.tecvidogren.namazSureleri.SuraListAdapter;
import platform.tnts.tecvidogren.namazSureleri.SuraInfo;

import java.util.ArrayList;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MixSureEzberleme outer;
    final SuraListAdapter adapter;
    final ArrayList items;

    ItemClickListener(MixSureEzberleme m, SuraListAdapter sureListAdapter, ArrayList items) {
        outer = m;
        adapter = sureListAdapter;
        this.items = items;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Stopping first releases the old player and its focus, so the previous track does not
        // keep playing under the new one.
        outer.stopPlayback();
        outer.currentSura = (SuraInfo) items.get(position);
        outer.currentIndex = position;
        int result = outer.audioManager.requestAudioFocus(outer.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            outer.suraListView.setOnTouchListener(new TouchListener(this));
            outer.mediaPlayer = MediaPlayer.create(outer, outer.currentSura.getResId());
            outer.mediaPlayer.start();
            outer.mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        }
    }

}
