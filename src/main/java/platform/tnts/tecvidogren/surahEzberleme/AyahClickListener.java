/*
 * Turns a tap on a list row into playback of that row's audio in SureInsirah, then hands later
 * rows to InsirahCompletionListener. The highlight moves and any running player is released before
 * the tapped row becomes the current ayah and index.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class AyahClickListener implements AdapterView.OnItemClickListener {

    final SureInsirah insirah;
    final SurahAdapter adapter;
    final ArrayList surahList;

    AyahClickListener(SureInsirah insirah1, SurahAdapter adapter1, ArrayList surahList1) {
        insirah = insirah1;
        adapter = adapter1;
        surahList = surahList1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Releasing first also abandons the old focus, so the request below starts from a state
        // where no player exists.
        insirah.stopPlayback();

        insirah.currentAyah = (SurahItem) surahList.get(position);
        insirah.currentIndex = position;

        int result = insirah.audioManager.requestAudioFocus(insirah.audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // If focus is refused, the row is still highlighted and recorded, but nothing plays.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            insirah.listView.setOnTouchListener(new ControllerShowListener(AyahClickListener.this));
            insirah.mediaPlayer = MediaPlayer.create(insirah, insirah.currentAyah.getAudioResId());
            insirah.mediaPlayer.start();

            insirah.mediaPlayer.setOnCompletionListener(new InsirahCompletionListener(AyahClickListener.this));
        }
    }
}
