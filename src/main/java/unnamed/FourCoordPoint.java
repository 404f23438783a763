package unnamed;

/**
 * A curve point as four field elements. CurveOps keeps points here in the forms its addition uses
 * (for example (y+x, y−x, z, 2d·t)); each method says which form it reads or writes. A new point
 * has all four coordinates zero; the constructor's argument does not matter.
 */
public final class FourCoordPoint {
    public final FieldElement x = new FieldElement(0);
    public final FieldElement y = new FieldElement(0);
    public final FieldElement z = new FieldElement(0);
    public final FieldElement t = new FieldElement(0);

    public FourCoordPoint(int unused) {
    }
}
