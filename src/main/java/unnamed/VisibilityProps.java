package unnamed;

/**
 * Visibility part of a view constraint: visibility, its mode, alpha and progress.
 */
public final class VisibilityProps {
    public int visibility;
    public int visibilityMode;
    public float alpha;
    public float progress;
}
