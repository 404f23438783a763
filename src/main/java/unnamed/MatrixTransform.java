/*
 * Abstract base with a per-instance Matrix and a shared static scratch Matrix; subclasses define
 * applyTransform.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixTransform {
    public static final Matrix scratchMatrix = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void applyTransform(Matrix matrix, EdgeShadowPainter painter, int i, Canvas canvas);
}
