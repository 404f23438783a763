package unnamed;

/**
 * An element of the field of integers modulo 2^255 − 19, as five 51-bit limbs, least significant
 * first: value = limbs[0] + limbs[1]·2^51 + … + limbs[4]·2^204. values is the same array. A new
 * element is zero; the constructor's argument does not matter.
 */
public final class FieldElement {
    public final long[] limbs;
    public final long[] values;

    public FieldElement(int unused) {
        this.limbs = new long[5];
        this.values = this.limbs;
    }
}
