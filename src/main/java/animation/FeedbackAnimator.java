package animation;

import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Swings the face image after an answer: to the right for a right answer, to the left (and
 * longer) for a wrong one.
 */
public class FeedbackAnimator {

    // A to-and-fro swing of three beats that dies away by the end.
    private static final Interpolator SWING = t -> (float) (Math.sin(2 * Math.PI * 3 * t) * (1 - t));

    public void animateCorrect(ImageView view) {
        swing(view, 2.5f, 1000);
    }

    public void animateWrong(ImageView view) {
        swing(view, -2.5f, 1500);
    }

    private void swing(ImageView view, float pivotX, long duration) {
        RotateAnimation animation = new RotateAnimation(1, 7, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, 0);
        animation.setInterpolator(SWING);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
