package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One step of a shape outline (a line to a point, an arc). The step is given in the shape's own
 * coordinates; applying it to a path that is already transformed by matrix keeps that transform.
 * Subclasses implement the step under one of the two names, applyToPath or transformPath, each of
 * which forwards to the other. scratchMatrix and inverseMatrix are the same scratch matrix.
 * A node parsed from path data (AppUtils.parsePathData) is made with the second constructor: its
 * command letter as type and the command's numbers as params.
 */
public class PathNode {
    public final Matrix scratchMatrix = new Matrix();
    public final Matrix inverseMatrix = this.scratchMatrix;
    public final char type;
    public final float[] params;

    public PathNode() {
        this.type = 0;
        this.params = null;
    }

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public void applyToPath(Matrix matrix, Path path) {
        transformPath(matrix, path);
    }

    public void transformPath(Matrix matrix, Path path) {
        applyToPath(matrix, path);
    }
}
