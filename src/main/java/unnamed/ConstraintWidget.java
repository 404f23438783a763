package unnamed;

/**
 * A widget of the constraint layout solver: its four side anchors (also reachable as
 * leftAnchor..bottomAnchor), how each dimension is sized (dimensionBehaviors: 0 fixed, 1 wrap
 * content, 2 match parent, 3 match constraints, with matchWidthMode / matchHeightMode 0 spread,
 * 1 wrap, 2 percent of the parent), its chain settings and whether it has a baseline.
 */
public class ConstraintWidget extends LayoutWidget {
    public final ConstraintAnchor left = new ConstraintAnchor(this, ConstraintAnchor.LEFT);
    public final ConstraintAnchor top = new ConstraintAnchor(this, ConstraintAnchor.TOP);
    public final ConstraintAnchor right = new ConstraintAnchor(this, ConstraintAnchor.RIGHT);
    public final ConstraintAnchor bottom = new ConstraintAnchor(this, ConstraintAnchor.BOTTOM);
    public final ConstraintAnchor baseline = new ConstraintAnchor(this, ConstraintAnchor.BASELINE);
    public final int[] dimensionBehaviors = new int[2];
    public int matchWidthMode;
    public int matchHeightMode;
    public float matchWidthPercent = 1.0f;
    public float matchHeightPercent = 1.0f;
    public boolean hasBaseline;
    public int horizontalChainType;
    public int verticalChainType;
    public float horizontalBiasPercent = 0.5f;
    public float verticalBiasPercent = 0.5f;
    /** The widget this one is laid out in; null for the root. */
    public ConstraintWidget parent;

    public ConstraintWidget() {
        this.leftAnchor = this.left;
        this.topAnchor = this.top;
        this.rightAnchor = this.right;
        this.bottomAnchor = this.bottom;
    }

    /** Constrains the anchor from of this widget to the anchor to, margin away. */
    public void connect(ConstraintAnchor from, ConstraintAnchor to, int margin) {
        if (from.owner != this) {
            throw new IllegalArgumentException("The anchor does not belong to this widget");
        }
        from.target = to;
        from.margin = margin;
    }

    /**
     * Solver pass hook. This copy keeps a widget's constraints in its anchors (target, margin),
     * so a plain widget adds nothing more; layouts that wire other widgets override it.
     */
    public void addToSolver(SolverSystem system) {
    }

    /** Drops every constraint of the four sides and the baseline. */
    public void resetAnchors() {
        this.left.reset();
        this.top.reset();
        this.right.reset();
        this.bottom.reset();
        this.baseline.reset();
    }

    public void setWidth(int width) {
        this.width = width;
        if (width < this.minWidth) {
            this.width = this.minWidth;
        }
    }

    public void setHeight(int height) {
        this.height = height;
        if (height < this.minHeight) {
            this.height = this.minHeight;
        }
    }
}
