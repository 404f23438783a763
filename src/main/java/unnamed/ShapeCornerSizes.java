/*
 * Immutable holder for a shape's four corner sizes, set once by the constructor; ZERO is a shared
 * fixed corner of size 0.
 */
package unnamed;

public final class ShapeCornerSizes {
    public final CornerSize topLeft;
    public final CornerSize topRight;
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;
    public static final FixedCorner ZERO = new FixedCorner(0.0F);

    public ShapeCornerSizes(CornerSize topLeft, CornerSize topRight, CornerSize bottomLeft, CornerSize bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
    }
}
