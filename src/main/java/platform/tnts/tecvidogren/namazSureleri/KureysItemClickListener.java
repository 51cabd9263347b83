/*
 * Starts playback from a tapped list row. It moves the highlight, drops any earlier player and
 * records the chosen item and index on the activity. Only if transient audio focus is granted does
 * it create a player for that item and attach the touch and completion listeners that carry
 * playback on.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class KureysItemClickListener implements AdapterView.OnItemClickListener {
    final ArrayList sureList;
    final SuraListAdapter adapter;
    final SureKureys activity;

    KureysItemClickListener(SureKureys activity, SuraListAdapter adapter, ArrayList<SuraInfo> sureList) {
        this.activity = activity;
        this.adapter = adapter;
        this.sureList = sureList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Releasing the old player first keeps two recitations from overlapping, and it gives back
        // the earlier focus request before a new one is made.
        activity.stopPlayback();
        //mevcutlar ayarlanýr
        activity.currentSure = (SuraInfo) sureList.get(position);
        activity.currentIndex = position;
        int audioFocusRequestResult = activity.audioManager.requestAudioFocus(activity.audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (audioFocusRequestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        {
            //odaklanma sorunsuz
            activity.listView.setOnTouchListener(new KureysTouchListener(this));
            // The tapped part plays from its SuraInfo resource id; only later parts come from
            // rawAudioIds.
            activity.mediaPlayer = MediaPlayer.create(activity, activity.currentSure.getResId());
            activity.mediaPlayer.start();
            activity.mediaPlayer.setOnCompletionListener(new KureysCompletionListener(this));
        }
    }

}
