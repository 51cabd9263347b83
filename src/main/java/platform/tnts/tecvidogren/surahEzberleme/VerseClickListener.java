/*
 * Starts playback of a tapped entry: it moves the highlight, frees any previous player, records
 * the entry and its index on the activity, and plays the clip only when transient audio focus is
 * granted, then attaches the touch and completion listeners.
 */
package platform.tnts.tecvidogren.surahEzberleme;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class VerseClickListener implements AdapterView.OnItemClickListener {
    final SureAdiyat activity;
    final SurahAdapter adapter;
    final ArrayList list;

    VerseClickListener(SureAdiyat activity, SurahAdapter adapter, ArrayList surah) {
        this.activity = activity;
        this.adapter = adapter;
        list = surah;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Releasing first stops the old clip and abandons its focus before the new request, even
        // if that request is then refused.
        activity.releasePlayer();
        activity.currentVerse = (SurahItem) list.get(position);
        activity.currentIndex = position;
        int result = activity.audioManager.requestAudioFocus(activity.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // If focus is refused the highlight still moves but mediaPlayer stays null, so nothing
        // plays and the controller is not shown.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            activity.listView.setOnTouchListener(new TouchShowListener(this));
            activity.mediaPlayer = MediaPlayer.create(activity, activity.currentVerse.getRawResId());
            activity.mediaPlayer.start();
            activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        }
    }
}
