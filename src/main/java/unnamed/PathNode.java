package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One step of a shape outline (a line to a point, an arc). The step is given in the shape's own
 * coordinates; applying it to a path that is already transformed by matrix keeps that transform.
 * Subclasses implement the step under one of the two names, applyToPath or transformPath, each of
 * which forwards to the other. scratchMatrix and inverseMatrix are the same scratch matrix.
 */
public abstract class PathNode {
    public final Matrix scratchMatrix = new Matrix();
    public final Matrix inverseMatrix = this.scratchMatrix;

    public void applyToPath(Matrix matrix, Path path) {
        transformPath(matrix, path);
    }

    public void transformPath(Matrix matrix, Path path) {
        applyToPath(matrix, path);
    }
}
