/*
 * Holder tying a CurveView to an ActionMode2 and an index, set once by the constructor.
 */
package unnamed;

public final class CurveBinding {
    public final CurveView curve;

    public final ActionMode2 profile;

    public final int index;

    public CurveBinding(final CurveView curve, final ActionMode2 profile, final int index) {
        this.curve = curve;
        this.profile = profile;
        this.index = index;
        return;
    }
}
