package effects;

import android.widget.ImageView;

import animation.FeedbackAnimator;

/**
 * Shakes the feedback image after a wrong answer, with the same swing as the letter-sound quiz.
 */
public class Shaker {

    private final FeedbackAnimator animator = new FeedbackAnimator();

    public void animate(ImageView view) {
        animator.animateWrong(view);
    }
}
