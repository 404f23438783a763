package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Shared constant state of a shape drawable: the shape it draws. A copy starts from the same
 * shape; subclasses add their own fields and make the drawable in newDrawable.
 */
public abstract class DrawableState extends Drawable.ConstantState {
    public ShapeAppearance shapeAppearance;
    /** Elevation overlay settings of the theme, or null when none were set up. */
    public ElevationOverlayConfig elevationOverlay;
    /** Sum of the elevations of the view's ancestors, added to its own for the overlay. */
    public float parentAbsoluteElevation;

    public DrawableState(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
    }

    public DrawableState(DrawableState original) {
        this.shapeAppearance = original.shapeAppearance;
        this.elevationOverlay = original.elevationOverlay;
        this.parentAbsoluteElevation = original.parentAbsoluteElevation;
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
