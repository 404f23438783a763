package unnamed;

/**
 * Base of timing presets: holds a duration in milliseconds.
 */
public abstract class ColorSampler {
    public final int duration;

    public ColorSampler(int duration) {
        this.duration = duration;
    }
}
