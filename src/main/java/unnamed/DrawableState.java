package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Shared constant state of a shape drawable: the shape it draws. A copy starts from the same
 * shape; subclasses add their own fields and make the drawable in newDrawable.
 */
public abstract class DrawableState extends Drawable.ConstantState {
    public ShapeAppearance shapeAppearance;

    public DrawableState(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
    }

    public DrawableState(DrawableState original) {
        this.shapeAppearance = original.shapeAppearance;
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
