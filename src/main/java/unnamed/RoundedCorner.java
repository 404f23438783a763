package unnamed;

/**
 * A rounded corner: a quarter arc of radius size * interpolation, from the end of one edge to the
 * start of the next.
 */
public final class RoundedCorner extends SharedHelpers {
    @Override
    public void applyCurve(CornerPath curve, float interpolation, float size) {
        float radius = size * interpolation;
        curve.reset(0.0f, radius, 180.0f, 90.0f);
        curve.addArc(0.0f, 0.0f, radius * 2.0f, radius * 2.0f, 180.0f, 90.0f);
    }
}
