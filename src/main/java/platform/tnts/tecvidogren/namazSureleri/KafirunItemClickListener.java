/*
 * Row taps drive playback by writing into the SureKafirun activity. Its current verse, index and
 * player are set here and later read by KafirunCompletionListener and KafirunTouchShowListener.
 * The old playback is stopped before a new player is made, and the new one starts only after the
 * audio focus request succeeds.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

                    /**
                     * Handles a row tap: highlights it, replaces any playback with that row's
                     * clip, and sets up auto-advance through KafirunCompletionListener.
                     */
                    class KafirunItemClickListener implements
                            AdapterView.OnItemClickListener {
                        final SureKafirun activity;
                        final SuraListAdapter adapter;
                        final ArrayList list;

                        KafirunItemClickListener(SureKafirun kafirun, SuraListAdapter surahAdapter,ArrayList items) {
                            activity=kafirun;
                            adapter=surahAdapter;
                            list=items;
                        }
                        @Override
                        public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
                            adapter.setSelectedPosition(position);
                            adapter.notifyDataSetChanged();
                            activity.stopPlayback();
                            activity.currentVerse=(SuraInfo) list.get(position);
                            // The stored index is where automatic advance resumes once this clip
                            // ends.
                            activity.currentIndex=position;
                            int result=activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                            // When focus is refused nothing plays, yet the highlight and index
                            // already point at the tapped row.
                            if(result==AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
                                activity.listView.setOnTouchListener(new KafirunTouchShowListener(this));
                                // create() returns a prepared player, so start can follow at once.
                                activity.mediaPlayer=MediaPlayer.create(activity,activity.currentVerse.getResId());
                                activity.mediaPlayer.start();
                                activity.mediaPlayer.setOnCompletionListener(new KafirunCompletionListener(this));
                            }
                        }
                    }
