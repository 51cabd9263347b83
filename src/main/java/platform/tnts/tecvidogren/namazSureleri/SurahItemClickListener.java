/*
 * Starts SurahAll playback from the tapped verse. It highlights the row, releases any current
 * player, records the row as currentVerse and currentIndex, and plays only when transient audio
 * focus is granted. The new player gets a SurahCompletionListener to continue through the list,
 * and the list gets a SurahTouchListener that shows the media controller.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SurahItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Activity whose player, index and focus state this listener writes.
     */
    final SurahAll outer;
    final SuraListAdapter adapter;
    /**
     * Same list the adapter shows; its size is the bound for auto-advance.
     */
    final ArrayList items;

    SurahItemClickListener(SurahAll surahAll, SuraListAdapter suraListAdapter, ArrayList surahArrayList) {
        this.outer = surahAll;
        this.adapter = suraListAdapter;
        this.items = surahArrayList;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The highlight is set before focus is requested, so it shows even if focus is refused.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

        // Mevcut çalan sesi durdur
        outer.stopPlayback();

        // Yeni surah bilgisini al
        outer.currentVerse = (SuraInfo) items.get(position);
        // Starting point that SurahCompletionListener advances from.
        outer.currentIndex = position;

        // Request transient audio focus for playback
        int result = outer.audioManager.requestAudioFocus(outer.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // If focus is refused nothing plays, and mediaPlayer stays null after stopPlayback.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

            // show the media controller when the list is touched
            outer.surahList.setOnTouchListener(new SurahTouchListener(this));
            Log.d("TAG", "Verse Audio File Path: " + outer.currentVerse.getResId());
            outer.mediaPlayer = MediaPlayer.create(outer, outer.currentVerse.getResId());
            outer.mediaPlayer.start();
            // Attached after start. The completion listener reaches the activity, adapter and
            // items through this object.
            outer.mediaPlayer.setOnCompletionListener(new SurahCompletionListener(this));
        }
    }
}
