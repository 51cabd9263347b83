/*
 * Starts verse playback from a tapped list row and hands the shared SureTin state to
 * TinTouchListener and TinCompletionListener, which reach its player, controller, index and audio
 * IDs through this object. A click highlights the row, releases any earlier player, records the
 * verse and its index, and creates a new player only once transient audio focus is granted.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class TinVerseClickListener implements AdapterView.OnItemClickListener {
    final SureTin tin;
    final SurahAdapter adapter;
    final ArrayList verses;

    TinVerseClickListener(SureTin sureTin, SurahAdapter surahAdapter, ArrayList list) {
        tin = sureTin;
        adapter = surahAdapter;
        verses = list;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        adapter.setSelectedPosition(i);
        adapter.notifyDataSetChanged();

        tin.releasePlayer();

        tin.currentVerse = (SurahItem) verses.get(i);
        // currentIndex is where chaining starts: when row i finishes, TinCompletionListener loads
        // verseAudioIds[i + 1].
        tin.currentIndex = i;

        // Playback starts only if transient focus is granted. Otherwise the row is highlighted but
        // nothing plays.
        if (tin.audioManager.requestAudioFocus(tin.focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

            // The touch hook is installed only after focus is granted, and each click replaces the
            // one set before.
            tin.verseList.setOnTouchListener(new TinTouchListener(this));

            tin.player = MediaPlayer.create(tin, tin.currentVerse.getAudioResId());
            tin.player.start();
            // From here TinCompletionListener chains the following verses, starting from the
            // currentIndex set above.
            tin.player.setOnCompletionListener(new TinCompletionListener(this));
        }
    }
}
