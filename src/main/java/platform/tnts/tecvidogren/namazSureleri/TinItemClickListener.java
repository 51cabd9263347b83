/*
 * Handles a tap on a row by moving the highlight to it, releasing any current player, and
 * recording the tapped entry and its index on the activity. It then asks for transient audio
 * focus. Only when focus is granted does it create and start a MediaPlayer for the entry's
 * resource ID and attach the completion listener that continues through the following tracks. It
 * also installs the touch listener that reveals the media controller.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class TinItemClickListener implements AdapterView.OnItemClickListener {
    final SuraListAdapter adapter;
    final ArrayList suraList;
    final SureTin activity;


    TinItemClickListener(SureTin activity, SuraListAdapter adapter, ArrayList suraList) {
        this.activity = activity;
        this.adapter = adapter;
        this.suraList = suraList;

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        adapter.setSelectedPosition(i); // Update the selected position
        adapter.notifyDataSetChanged();

        // Releasing first ensures the old track stops and its focus is abandoned before the new
        // player is created.
        activity.releasePlayer();

        activity.currentSura = (SuraInfo) suraList.get(i);//Get selected sura
        activity.currentIndex = i;
        //Request audio focus for playback
        int result = activity.audioManager.requestAudioFocus(activity.focusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);


        // With focus denied nothing is played, although the row is already highlighted and the
        // activity fields point at the tapped entry.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            activity.listView.setOnTouchListener(new TinTouchListener(this));
            //Initialize MeddiaPlayer to play the sura
            activity.mediaPlayer = MediaPlayer.create(activity, activity.currentSura.getResId());

            activity.mediaPlayer.start();
            activity.mediaPlayer.setOnCompletionListener(new TinCompletionListener(this));
        }
    }
}
