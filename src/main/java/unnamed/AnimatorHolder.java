/*
 * OrientationHelper subclass that passes its listener to the parent and shares one TextEditHelper.
 */
package unnamed;

public final class AnimatorHolder extends OrientationHelper {
    public static final TextEditHelper sharedSpec = new TextEditHelper(5);

    public AnimatorHolder(TripListener listener) {
        super(listener);
    }
}
