/*
 * Turns a tap on a list row into playback of that row's audio in SureKadr, with
 * KadrCompletionListener carrying on to later rows. The highlight moves and any running player is
 * released before the tapped row becomes the current ayah and index.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class KadrAyahClickListener implements AdapterView.OnItemClickListener {

    final SureKadr kadr;
    final SurahAdapter adapter;
    final ArrayList surahList;

    KadrAyahClickListener(SureKadr kadr1, SurahAdapter adapter1, ArrayList surahList1) {
        kadr = kadr1;
        adapter = adapter1;
        surahList = surahList1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Releasing first also abandons the old focus before it is requested again below.
        kadr.stopPlayback();

        kadr.currentAyah = (SurahItem) surahList.get(position);
        kadr.currentIndex = position;

        int result = kadr.audioManager.requestAudioFocus(kadr.audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // If focus is refused, the row stays highlighted and recorded, but nothing plays.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            kadr.listView.setOnTouchListener(new KadrControllerShowListener(KadrAyahClickListener.this));
            kadr.mediaPlayer = MediaPlayer.create(kadr, kadr.currentAyah.getAudioResId());
            kadr.mediaPlayer.start();

            kadr.mediaPlayer.setOnCompletionListener(new KadrCompletionListener(KadrAyahClickListener.this));
        }
    }
}
