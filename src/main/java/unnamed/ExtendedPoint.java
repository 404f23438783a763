package unnamed;

/**
 * A point of the Edwards curve in extended coordinates (x, y, z, t) with x·y = z·t. A new point
 * has all four coordinates zero; the constructor's argument does not matter.
 */
public final class ExtendedPoint {
    public final FieldElement x = new FieldElement(0);
    public final FieldElement y = new FieldElement(0);
    public final FieldElement z = new FieldElement(0);
    public final FieldElement t = new FieldElement(0);

    public ExtendedPoint(int unused) {
    }
}
