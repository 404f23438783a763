/*
 * Defines a corner size as a fixed fraction of a rectangle's shorter side, with equality and
 * hashing based on that fraction.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {

    public final float ratio;

    public RelativeCornerSize(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // A 200 x 100 rectangle with ratio 0.5 gives 50, which is half the height, so the short
        // ends are fully rounded.
        return Math.min(rectF.width(), rectF.height()) * ratio;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeCornerSize)) {
            return false;
        }

        RelativeCornerSize shapeScale = (RelativeCornerSize) obj;

        if (ratio == shapeScale.ratio) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(ratio)});
    }
}
