/*
 * Starts SureAdiyat playback from the tapped list row. It highlights the row, releases any current
 * player, and records the row as currentVerse and currentIndex. It creates and starts a new player
 * only when transient audio focus is granted. That player gets an AdiyatCompletionListener to
 * continue down the list, and the list gets an AdiyatTouchListener that shows the media
 * controller.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class AdiyatItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Activity whose player, index and focus state this listener writes.
     */
    final SureAdiyat outer;
    final SuraListAdapter adapter;
    /**
     * Same list the adapter shows; its size is the bound for auto-advance.
     */
    final ArrayList items;

    AdiyatItemClickListener(SureAdiyat sureAdiyat, SuraListAdapter suraListAdapter, ArrayList surahArrayList) {
        this.outer = sureAdiyat;
        this.adapter = suraListAdapter;
        this.items = surahArrayList;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The highlight is set before focus is requested, so the row shows as selected even if
        // focus is refused.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

        // Mevcut çalan sesi durdur
        outer.stopPlayback();

        // Yeni surah bilgisini al
        outer.currentVerse = (SuraInfo) items.get(position);
        // Starting point that AdiyatCompletionListener advances from.
        outer.currentIndex = position;

        // Request transient audio focus for playback
        int result = outer.audioManager.requestAudioFocus(outer.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // If focus is refused nothing plays, and mediaPlayer stays null after stopPlayback.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

            // show the media controller when the list is touched
            outer.surahList.setOnTouchListener(new AdiyatTouchListener(this));
            // Kayıtlı sesi çalma
            outer.mediaPlayer = MediaPlayer.create(outer, outer.currentVerse.getResId());
            outer.mediaPlayer.start();
            // Attached after start. The completion listener reaches the activity, adapter and
            // items through this object.
            outer.mediaPlayer.setOnCompletionListener(new AdiyatCompletionListener(this));
        }
    }
}
