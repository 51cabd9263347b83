package effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Random;

/**
 * A one-shot burst of copies of a drawable from the centre of an anchor view. Each copy gets a
 * scale within the scale range, flies out in a random direction and fades out within the time to
 * live, then is removed. At most maxParticles copies are on screen at once.
 */
public class ParticleEmitter {

    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private final Random random = new Random();
    private float minScale = 1f;
    private float maxScale = 1f;
    private int alive = 0;

    public ParticleEmitter(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    public ParticleEmitter setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public void emit(View anchor, int count) {
        final ViewGroup parent = activity.findViewById(android.R.id.content);
        int[] anchorPos = new int[2];
        int[] parentPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        parent.getLocationInWindow(parentPos);
        float centreX = anchorPos[0] - parentPos[0] + anchor.getWidth() / 2f;
        float centreY = anchorPos[1] - parentPos[1] + anchor.getHeight() / 2f;
        // Particles travel up to the anchor's larger half-size from its centre.
        float reach = Math.max(anchor.getWidth(), anchor.getHeight()) / 2f;

        for (int i = 0; i < count && alive < maxParticles; i++) {
            final ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableRes);
            particle.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            parent.addView(particle);
            alive++;

            particle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            particle.setX(centreX - particle.getMeasuredWidth() / 2f);
            particle.setY(centreY - particle.getMeasuredHeight() / 2f);
            float scale = minScale + random.nextFloat() * (maxScale - minScale);
            particle.setScaleX(scale);
            particle.setScaleY(scale);

            double angle = random.nextDouble() * 2 * Math.PI;
            float distance = random.nextFloat() * reach;
            particle.animate()
                    .translationXBy((float) Math.cos(angle) * distance)
                    .translationYBy((float) Math.sin(angle) * distance)
                    .alpha(0f)
                    .setDuration(timeToLive)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            parent.removeView(particle);
                            alive--;
                        }
                    });
        }
    }
}
