package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

/**
 * The size of a shape corner for given bounds: a(bounds) gives it in pixels. It is also the
 * library's CornerSize, so it can be used with material shapes.
 */
public interface ri extends CornerSize {
    float a(RectF bounds);

    @Override
    default float getCornerSize(RectF bounds) {
        return a(bounds);
    }
}
