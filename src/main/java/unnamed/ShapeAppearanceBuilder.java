/*
 * Collects four corner treatments, four corner sizes and four edge treatments, and build copies
 * them into a new ShapeAppearance. The no-argument constructor sets defaults: a
 * DefaultCornerTreatment per corner, zero absolute sizes, and a new NavEngine per edge. build
 * assigns the same object references rather than copies, so the result shares those instances with
 * the builder. Reassigning a builder field afterwards does not change an appearance already built.
 */
package unnamed;

public final class ShapeAppearanceBuilder {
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

    public ShapeAppearanceBuilder() {
        this.topLeftCorner = new DefaultCornerTreatment();
        this.topRightCorner = new DefaultCornerTreatment();
        this.bottomRightCorner = new DefaultCornerTreatment();
        this.bottomLeftCorner = new DefaultCornerTreatment();
        this.topLeftSize = new AbsoluteCornerSize(0.0f);
        this.topRightSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftSize = new AbsoluteCornerSize(0.0f);
        this.topEdge = new NavEngine();
        this.rightEdge = new NavEngine();
        this.bottomEdge = new NavEngine();
        this.leftEdge = new NavEngine();
    }

    public final ShapeAppearance build() {
        ShapeAppearance shapeAppearance = new ShapeAppearance(0);
        shapeAppearance.topLeftCorner = this.topLeftCorner;
        shapeAppearance.topRightCorner = this.topRightCorner;
        shapeAppearance.bottomRightCorner = this.bottomRightCorner;
        shapeAppearance.bottomLeftCorner = this.bottomLeftCorner;
        shapeAppearance.topLeftSize = this.topLeftSize;
        shapeAppearance.topRightSize = this.topRightSize;
        shapeAppearance.bottomRightSize = this.bottomRightSize;
        shapeAppearance.bottomLeftSize = this.bottomLeftSize;
        shapeAppearance.topEdge = this.topEdge;
        shapeAppearance.rightEdge = this.rightEdge;
        shapeAppearance.bottomEdge = this.bottomEdge;
        shapeAppearance.leftEdge = this.leftEdge;
        return shapeAppearance;
    }

    /**
     * The int argument is ignored and all twelve fields stay null, so build yields null parts
     * unless each is set first.
     */
    public ShapeAppearanceBuilder(int i) {
    }
}
