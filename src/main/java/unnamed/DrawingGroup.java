/*
 * Node of a transform tree that draws its children under its own matrix, passing painter, i and
 * canvas unchanged to every child.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class DrawingGroup extends MatrixTransform {
    public final ArrayList children;

    public final Matrix matrix2;

    public DrawingGroup(final ArrayList children, final Matrix matrix2) {
        super();
        this.children = children;
        this.matrix2 = matrix2;
        return;
    }

    @Override
    public final void applyTransform(final Matrix matrix, final EdgeShadowPainter painter, final int i, final Canvas canvas) {
        final ArrayList children = this.children;
        // A copy is taken so preConcat leaves the caller's matrix untouched for siblings;
        // preConcat applies matrix2 before the parent's transform.
        final Matrix combined = new Matrix(matrix);
        combined.preConcat(this.matrix2);
        for (final Object child : children) {
            ((MatrixTransform) child).applyTransform(
                    combined, painter, i, canvas);
        }
    }
}
