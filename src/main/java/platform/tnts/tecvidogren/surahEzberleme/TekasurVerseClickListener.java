/*
 * Handles a tap on a verse row. It highlights the row, stops whatever was playing, and records the
 * row as the activity's current verse and index. Only if transient audio focus is granted does it
 * create and start a player for that row and attach the completion and touch listeners.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Starts playback from the tapped row, and TekasurPlaybackCompletionListener continues with the rows
 * after it.
 */
class TekasurVerseClickListener implements AdapterView.OnItemClickListener {
    final SureTekasur activity;
    final SurahAdapter adapter;
    final ArrayList verses;

    TekasurVerseClickListener(SureTekasur activity, SurahAdapter adapter, ArrayList verses) {
        this.activity = activity;
        this.adapter = adapter;
        this.verses = verses;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
        // The old player is released and its focus abandoned before the new request, so a tap
        // never leaves two players running.
        activity.stopPlayback();
        activity.currentVerse = (SurahItem) verses.get(position);
        // The completion listener advances from this index, so playback continues with position +
        // 1.
        activity.currentIndex = position;

        int result = activity.audioManager.requestAudioFocus(
                activity.audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // When focus is refused, the row stays highlighted but mediaPlayer stays null, so the
        // controller methods and the touch listener report no playback.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            activity.verseList.setOnTouchListener(new TekasurControllerTouchListener(this));
            activity.mediaPlayer = MediaPlayer.create(activity, activity.currentVerse.getRawResId());
            activity.mediaPlayer.start();
            activity.mediaPlayer.setOnCompletionListener(new TekasurPlaybackCompletionListener(this));
        }
    }
}
