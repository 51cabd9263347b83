package platform.tnts.tecvidogren.surahEzberleme;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Starts playback at the clicked item; ZilzalPlaybackCompletionListener then continues through the later
 * items.
 */
class ZilzalItemClickListener implements AdapterView.OnItemClickListener {

    final SurahAdapter adapter;
    final SureZilzal activity;
    /**
     * Holds SurahItem objects; items are cast when read.
     */
    final ArrayList surahs;

    ZilzalItemClickListener(SureZilzal activity, SurahAdapter adapter, ArrayList surahs) {

        this.adapter = adapter;
        this.activity = activity;
        this.surahs = surahs;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        adapter.setSelectedIndex(position);

        //force list view to repaint the selected item
        adapter.notifyDataSetChanged();

        //stop currently playing playback, if any
        activity.stopPlayback();

        //get the item at the clicked position
        activity.currentSurah = (SurahItem) surahs.get(position);

        //update the current surah index
        activity.currentIndex = position;

        //request audio focus for playback
        int result = activity.audioManager.requestAudioFocus(activity.focusChangeListener,

                //use music stream type audio stream for music playback.
                //Use the volume with volume controls
                AudioManager.STREAM_MUSIC,
                //request transient audio focus
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        //if the request failed and did not gain the audio focus
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            return;

        // Installed only after focus is granted; each click replaces the previous touch listener.
        activity.surahList.setOnTouchListener(new ZilzalShowControllerTouchListener(this));

        //create a media player
        activity.player = MediaPlayer.create(activity, activity.currentSurah.getRawResId());

        //and play the audio
        activity.player.start();

        //set on completion listener for the media player
        activity.player.setOnCompletionListener(new ZilzalPlaybackCompletionListener(this));
    }
}
