package unnamed;

/**
 * One side of a constraint widget (type 0 left, 1 top, 2 right, 3 bottom, 4 baseline). When
 * connected it points at the target anchor it is constrained to, kept margin away from it.
 */
public class ConstraintAnchor {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    public static final int BASELINE = 4;

    public final ConstraintWidget owner;
    public final int type;
    public ConstraintAnchor target;
    public int margin;
    /** Margin used instead of margin when the target's widget is gone. */
    public int goneMargin;

    public ConstraintAnchor(ConstraintWidget owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    /** Constrains this anchor to toAnchor, margin away, through its owner. */
    public void connect(ConstraintAnchor toAnchor, int margin) {
        this.owner.connect(this, toAnchor, margin);
    }

    public boolean isConnected() {
        return this.target != null;
    }

    public void reset() {
        this.target = null;
        this.margin = 0;
        this.goneMargin = 0;
    }
}
