package unnamed;

/**
 * A curve point being computed: projective coordinates x, y, z (the affine point is x/z, y/z)
 * and t, used where the extended form (x·y = z·t) is kept. A new point has all coordinates zero;
 * the constructor's argument does not matter.
 */
public final class ProjectivePoint {
    public final FieldElement x = new FieldElement(0);
    public final FieldElement y = new FieldElement(0);
    public final FieldElement z = new FieldElement(0);
    public final FieldElement t = new FieldElement(0);

    public ProjectivePoint(int unused) {
    }
}
