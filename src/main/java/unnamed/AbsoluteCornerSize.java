package unnamed;

import android.graphics.RectF;

/**
 * A corner size of a fixed number of pixels, whatever the bounds; material's AbsoluteCornerSize
 * does the work.
 */
public final class AbsoluteCornerSize implements CornerSize {
    public final com.google.android.material.shape.AbsoluteCornerSize size;

    public AbsoluteCornerSize(float size) {
        this.size = new com.google.android.material.shape.AbsoluteCornerSize(size);
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return this.size.getCornerSize(bounds);
    }
}
