package helpers;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays short sound effects from raw resources, one player per sound, so effects may overlap.
 * Each player is released when its sound ends, the rest by {@link #release()}.
 */
public class SoundPlayer {

    private final Context context;
    private final List<MediaPlayer> players = new ArrayList<>();

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public void play(int rawResId) {
        MediaPlayer player = MediaPlayer.create(context, rawResId);
        if (player == null) {
            return;
        }
        players.add(player);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                players.remove(mp);
                mp.release();
            }
        });
        player.start();
    }

    public void release() {
        for (MediaPlayer player : players) {
            player.release();
        }
        players.clear();
    }
}
