/*
 * Starts playback of a tapped row in SureNass. It highlights the row, tears down any previous
 * player and records the row as current. Only if transient audio focus is granted does it create a
 * player for that row and hand the rest of the sequence to NassCompletionListener, which reads
 * this object's fields.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class NassItemClickListener implements AdapterView.OnItemClickListener{
    
    final SureNass activity;
    final SurahAdapter adapter;
    final ArrayList surahs;
    
    NassItemClickListener(SureNass activity, SurahAdapter adapter, ArrayList surahs){
        this.activity = activity;
        this.adapter = adapter;
        this.surahs = surahs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
        // Releasing before creating keeps only one player alive, so tapping during playback cuts
        // off the clip that was playing.
        activity.stopPlayback();
        activity.currentSurah = (SurahItem)surahs.get(position);
        // The completion listener continues from here. Tapping row 4 of seven plays rows 4, 5 and
        // 6 in turn.
        activity.currentIndex = position;
        int result = activity.audioManager.requestAudioFocus(activity.audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            activity.listView.setOnTouchListener(new NassTouchListener(this));
            activity.mediaPlayer = MediaPlayer.create(activity, activity.currentSurah.getRawResId());
            activity.mediaPlayer.start();
            activity.mediaPlayer.setOnCompletionListener(new NassCompletionListener(this));
        }
    }
}
