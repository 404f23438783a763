package unnamed;

/**
 * Transform part of a view constraint: rotation, scale, pivot, translation and elevation.
 */
public final class TransformProps {
    public float rotation;
    public float rotationX;
    public float rotationY;
    public float scaleX;
    public float scaleY;
    public float pivotX;
    public float pivotY;
    public float translationX;
    public float translationY;
    public float translationZ;
    public boolean applyElevation;
    public float elevation;
}
