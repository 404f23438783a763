/*
 * Two shared duration values, 120 and 240, each passed unchanged to the ColorSampler constructor.
 */
package unnamed;

public final class AnimationDuration extends ColorSampler {
    public static final AnimationDuration SHORT_DURATION = new AnimationDuration(120);
    public static final AnimationDuration LONG_DURATION = new AnimationDuration(240);

    public AnimationDuration(int duration) {
        super(duration);
    }
}
