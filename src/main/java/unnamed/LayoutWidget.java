package unnamed;

import android.view.View;

/**
 * A view's node in the constraint solver: its four anchors, size and limits, the
 * width/height-to-ratio setting, how match-constraint sizes are chosen (0 spread, 1 wrap), its
 * visibility (8 is gone) and baseline, and the view itself. dimensionCache keeps the last
 * measured width and height and the requested dimension kinds.
 */
public class LayoutWidget {
    public ConstraintAnchor leftAnchor;
    public ConstraintAnchor topAnchor;
    public ConstraintAnchor rightAnchor;
    public ConstraintAnchor bottomAnchor;
    public final int[] dimensionCache = new int[4];
    public int visibility;
    public View companionView;
    public float dimensionRatio;
    public int widthMatchDefault;
    public int heightMatchDefault;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    public int baselineDistance;
    public int width;
    public int height;

    /** The width; a gone widget has none. */
    public int getWidth() {
        return visibility == 8 ? 0 : width;
    }

    /** The height; a gone widget has none. */
    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }
}
