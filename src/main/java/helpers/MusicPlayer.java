package helpers;

import android.content.Context;

/**
 * Holder of a screen's background music. The app ships no music track and nothing starts one, so
 * there is never a track to pause.
 */
public class MusicPlayer {

    public MusicPlayer(Context context) {
    }

    public void pause() {
    }
}
