package platform.tnts.tecvidogren.oyunlar;

import android.view.animation.CycleInterpolator;

/**
 * Swings once to and fro: out to the animation's end value, back past its start, and home again.
 */
public class SwingInterpolator extends CycleInterpolator {
    public SwingInterpolator() {
        super(1);
    }
}
