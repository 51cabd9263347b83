package models;

/**
 * One item of the shadow game: the letter image, the Lottie animation asset of its animal, the
 * direction the animal leaves in ("up", "down", "left" or "right") and the letter's sound.
 */
public class ShadowItem {

    private final int imageResId;
    private final String animationPath;
    private final String direction;
    private final int soundResId;

    public ShadowItem(int imageResId, String animationPath, String direction, int soundResId) {
        this.imageResId = imageResId;
        this.animationPath = animationPath;
        this.direction = direction;
        this.soundResId = soundResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getAnimationPath() {
        return animationPath;
    }

    public String getDirection() {
        return direction;
    }

    public int getSoundResId() {
        return soundResId;
    }
}
