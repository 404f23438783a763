package unnamed;

/**
 * A cut corner: a straight chamfer line, size * interpolation long on each edge.
 */
public final class CutCorner extends SharedHelpers {
    @Override
    public void applyCurve(CornerPath curve, float interpolation, float size) {
        float cut = size * interpolation;
        curve.reset(0.0f, cut, 180.0f, 90.0f);
        curve.lineTo(cut, 0.0f);
    }
}
