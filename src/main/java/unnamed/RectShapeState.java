/*
 * Drawable constant state that keeps a RectF next to the shape appearance held by DrawableState;
 * newDrawable creates a ClipRectDrawable bound to this state.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectShapeState extends DrawableState {

    public final RectF rect;

    public RectShapeState(RectShapeState s) {
        super(s);
        // The copy shares the same RectF instance as s, so a change to its bounds shows in both
        // states.
        rect = s.rect;
    }

    @Override
    public final Drawable newDrawable(){
        ClipRectDrawable drawable = new ClipRectDrawable(this);
        drawable.state = this;
        drawable.invalidateSelf();
        return drawable;
    }

    public RectShapeState(ShapeAppearance shapeAppearance, RectF rect) {
        super(shapeAppearance);
        this.rect = rect;
    }
}
