package unnamed;

import com.google.android.material.shape.ShapePath;

/**
 * The path a shape's edges and corners are drawn into (Material's ShapePath).
 */
public class CornerPath extends ShapePath {
    public CornerPath() {
        super();
    }
}
