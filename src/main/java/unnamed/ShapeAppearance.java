package unnamed;

/**
 * The shape of a drawable: a treatment and a size for each corner, and a treatment for each edge.
 * Kind 0 is an empty shape whose parts are then set by ShapeAppearanceBuilder.
 */
public final class ShapeAppearance {
    public SharedHelpers topLeftCorner;
    public SharedHelpers topRightCorner;
    public SharedHelpers bottomRightCorner;
    public SharedHelpers bottomLeftCorner;
    public CornerSize topLeftSize;
    public CornerSize topRightSize;
    public CornerSize bottomRightSize;
    public CornerSize bottomLeftSize;
    public NavEngine topEdge;
    public NavEngine rightEdge;
    public NavEngine bottomEdge;
    public NavEngine leftEdge;

    public ShapeAppearance(int kind) {
    }
}
