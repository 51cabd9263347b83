/*
 * On a row tap, it highlights the row, drops any previous player, records the row as current and,
 * only if transient focus is granted, creates and starts a player for that row's audio. The new
 * player gets a completion listener that continues with later rows, and the list gets a touch
 * listener that reveals the controller.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Starts playback from the tapped row. TebbetCompletionListener and TebbetTouchShowListener reach the
 * activity, adapter and list through this object.
 */
class TebbetItemClickListener implements AdapterView.OnItemClickListener {
    final SureTebbet sureTebbet;
    final SurahAdapter adapter;
    final ArrayList surahs;

    TebbetItemClickListener(SureTebbet sureTebbet, SurahAdapter adapter, ArrayList surahs) {
        this.sureTebbet = sureTebbet;
        this.adapter = adapter;
        this.surahs = surahs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.adapter.setSelectedIndex(position);
        this.adapter.notifyDataSetChanged();
        // Releasing before the focus request also abandons focus held for the earlier row, so each
        // tap starts with no player and no focus.
        this.sureTebbet.releasePlayer();
        this.sureTebbet.currentSurah = (SurahItem) surahs.get(position);
        this.sureTebbet.currentIndex = position;
        int result = this.sureTebbet.audioManager.requestAudioFocus(this.sureTebbet.audioFocusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // If focus is refused, the row stays highlighted but nothing plays and mediaPlayer remains
        // null.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            this.sureTebbet.listView.setOnTouchListener(new TebbetTouchShowListener(this));
            // create returns an already prepared player, so start can follow directly. It plays
            // the row's own audio id, while later verses come from surahAudioRes by index.
            this.sureTebbet.mediaPlayer = MediaPlayer.create(sureTebbet, sureTebbet.currentSurah.getAudioResId());
            this.sureTebbet.mediaPlayer.start();

            this.sureTebbet.mediaPlayer.setOnCompletionListener(new TebbetCompletionListener(this));
        }
    }
}
