package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A drawable that fills the outline of its state's shape: the bounds with each corner rounded by
 * that corner's size. Subclasses may wrap drawShape, for example to clip part of it out.
 */
public class ShapeDrawableBase extends Drawable {
    public DrawableState drawableState;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF rect = new RectF();

    public ShapeDrawableBase(DrawableState drawableState) {
        this.drawableState = drawableState;
        this.fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        drawShape(canvas);
    }

    /** Fills the shape outline for the current bounds. */
    public void drawShape(Canvas canvas) {
        this.rect.set(getBounds());
        ShapeAppearance shape = this.drawableState != null ? this.drawableState.shapeAppearance : null;
        this.path.reset();
        if (shape == null) {
            this.path.addRect(this.rect, Path.Direction.CW);
        } else {
            float topLeft = cornerSize(shape.topLeftSize);
            float topRight = cornerSize(shape.topRightSize);
            float bottomRight = cornerSize(shape.bottomRightSize);
            float bottomLeft = cornerSize(shape.bottomLeftSize);
            this.path.addRoundRect(this.rect, new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CW);
        }
        canvas.drawPath(this.path, this.fillPaint);
    }

    private float cornerSize(CornerSize size) {
        return size != null ? size.getCornerSize(this.rect) : 0.0f;
    }

    /** The elevation used for the shadow and overlay changed: redraws. */
    public void updateZ() {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return this.drawableState;
    }
}
