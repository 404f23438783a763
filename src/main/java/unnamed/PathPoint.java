/*
 * Path segment that draws a straight line to a stored point, given in coordinates before the
 * matrix is applied; inverseMatrix is overwritten on each call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PathPoint extends PathNode
{
    public float pointX;

    public float pointY;

    @Override
    public final void transformPath(Matrix matrix, Path renderPath)
    {
        Matrix internalMatrix = inverseMatrix;
        matrix.invert(internalMatrix);
        renderPath.transform(internalMatrix);
        renderPath.lineTo(pointX, pointY);
        renderPath.transform(matrix);
    }
}
