package unnamed;

/**
 * One measure call between the constraint solver and a widget's view. The solver fills in the
 * requested behaviours and sizes; the measurer writes back the measured size and baseline.
 * Behaviours are dimension behaviour ordinals plus one (1 fixed, 2 wrap content, 3 match
 * constraint, 4 match parent).
 */
public final class MeasureRequest {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int width;
    public int height;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean hasBaseline;
    /**
     * Set when the measured size differs from the requested one, so the solver needs another pass.
     */
    public boolean needsUpdate;
    /**
     * Keep match-constraint widgets at their current size instead of measuring them again.
     */
    public boolean useCurrentDimensions;
}
