/*
 * Draws the base shape with an optional rectangle cut out of it. The rectangle lives in a
 * RectShapeState, and changing it redraws the drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ClipRectDrawable extends ShapeDrawableBase {
    public static final int INITIAL_FLAGS = 0;

    public RectShapeState state;

    @Override
    public final void drawShape(Canvas canvas) {
        // An empty rectangle means no cut, so the shape is drawn whole and the canvas clip is left
        // alone.
        if (this.state.rect.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // Save and restore keep the clip-out from affecting anything drawn on this canvas
        // afterwards.
        canvas.save();
        canvas.clipOutRect(this.state.rect);
        super.drawShape(canvas);
        canvas.restore();
    }

    public ClipRectDrawable(DrawableState drawableState) {
        super(drawableState);
    }

    @Override
    public final Drawable mutate() {
        this.state = new RectShapeState(this.state);
        return this;
    }

    public final void setClipRect(float left, float top, float right, float bottom) {
        RectF rectF = this.state.rect;
        // Unchanged coordinates skip both the write and invalidateSelf, so repeating the same
        // bounds causes no redraw.
        if (left == rectF.left && top == rectF.top && right == rectF.right && bottom == rectF.bottom) {
            return;
        }
        rectF.set(left, top, right, bottom);
        invalidateSelf();
    }
}
