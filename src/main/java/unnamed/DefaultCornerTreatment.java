package unnamed;

/**
 * The plain corner treatment: it adds no curve, so the two edges of the shape meet in a sharp
 * corner at the corner point, whatever the corner size.
 */
public final class DefaultCornerTreatment extends SharedHelpers {
    @Override
    public void applyCurve(CornerPath curve, float startValue, float endValue) {
        // A sharp corner: the path goes straight on to the next edge.
    }
}
