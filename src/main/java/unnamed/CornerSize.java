package unnamed;

/**
 * Size of one corner of a shape, as Material's CornerSize computes it from the shape bounds.
 */
public interface CornerSize extends com.google.android.material.shape.CornerSize {
}
