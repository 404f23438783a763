package unnamed;

import android.graphics.RectF;

/**
 * A corner size that is a fixed number of pixels, whatever the bounds.
 */
public final class FixedCorner implements CornerSize {
    public final float size;

    public FixedCorner(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return this.size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FixedCorner && this.size == ((FixedCorner) obj).size;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.size);
    }
}
