package unnamed;

import android.graphics.RectF;

/**
 * A corner size that is a fixed number of pixels, whatever the bounds.
 */
public final class FixedCorner implements ri {
    public final float a;

    public FixedCorner(float size) {
        this.a = size;
    }

    @Override
    public final float a(RectF bounds) {
        return this.a;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FixedCorner && this.a == ((FixedCorner) obj).a;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.a);
    }
}
