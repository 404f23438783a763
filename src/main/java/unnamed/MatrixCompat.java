package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

/**
 * Platform matrix calls on views (public from API 29). Callers catch NoSuchMethodError on older
 * platforms.
 */
public abstract class MatrixCompat {
    /**
     * Sets the matrix the view is drawn with during an animation; null clears it.
     */
    public static void applyViewMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }

    /**
     * Turns matrix from the group's local coordinates into window coordinates.
     */
    public static void applyGroupMatrix(ViewGroup group, Matrix matrix) {
        group.transformMatrixToGlobal(matrix);
    }
}
