package unnamed;

/**
 * One value per corner, plus ZERO, a shared constant built from 0.
 */
public final class ShapeCornerSizes {
    public final ri topLeft;
    public final ri topRight;
    public final ri bottomLeft;
    public final ri bottomRight;
    public static final FixedCorner ZERO = new FixedCorner(0.0F);

    /**
     * The argument order is top-left, top-right, bottom-left, bottom-right.
     */
    public ShapeCornerSizes(ri topLeft, ri topRight, ri bottomLeft, ri bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
    }
}
