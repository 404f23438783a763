package unnamed;

/**
 * Motion part of a view constraint: the view its path is relative to, the path arc mode, the path
 * rotation and the stagger. -1 and Float.NaN mean unset.
 */
public final class MotionProps {
    public int animateRelativeTo;
    public int pathMotionArc;
    public float pathRotate;
    public float motionStagger;
}
