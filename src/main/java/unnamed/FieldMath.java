package unnamed;

import java.math.BigInteger;

/**
 * Arithmetic modulo p = 2^255 − 19 on FieldElement limbs (five 51-bit limbs, least significant
 * first). Every operation accepts limbs of any size a caller may have written (for example a
 * decoded value not yet reduced) and writes the fully reduced result, each limb below 2^51. The
 * output may be the same object as an input.
 */
public final class FieldMath {
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final long MASK51 = (1L << 51) - 1;

    /** The curve constant d = −121665/121666. */
    public static final FieldElement D = constant(929955233495203L, 466365720129213L, 1662059464998953L, 2033849074728123L, 1442794654840575L);
    /** A square root of −1. */
    public static final FieldElement SQRT_M1 = constant(1718705420411056L, 234908883556509L, 2233514472574048L, 2117202627021982L, 765476049583133L);

    private FieldMath() {
    }

    private static FieldElement constant(long l0, long l1, long l2, long l3, long l4) {
        FieldElement fe = new FieldElement(0);
        fe.limbs[0] = l0;
        fe.limbs[1] = l1;
        fe.limbs[2] = l2;
        fe.limbs[3] = l3;
        fe.limbs[4] = l4;
        return fe;
    }

    private static BigInteger value(long[] limbs) {
        BigInteger v = BigInteger.ZERO;
        for (int i = 4; i >= 0; i--) {
            v = v.shiftLeft(51).add(BigInteger.valueOf(limbs[i]));
        }
        return v.mod(P);
    }

    private static void store(long[] out, BigInteger v) {
        BigInteger r = v.mod(P);
        for (int i = 0; i < 5; i++) {
            out[i] = r.longValue() & MASK51;
            r = r.shiftRight(51);
        }
    }

    public static void add(FieldElement out, FieldElement a, FieldElement b) {
        store(out.limbs, value(a.limbs).add(value(b.limbs)));
    }

    public static void sub(FieldElement out, FieldElement a, FieldElement b) {
        store(out.limbs, value(a.limbs).subtract(value(b.limbs)));
    }

    /** out = a · b on raw limb arrays. */
    public static void mulLimbs(long[] out, long[] a, long[] b) {
        store(out, value(a).multiply(value(b)));
    }

    public static void mul(FieldElement out, FieldElement a, FieldElement b) {
        mulLimbs(out.limbs, a.limbs, b.limbs);
    }

    public static void multiply(FieldElement out, FieldElement a, FieldElement b) {
        mulLimbs(out.limbs, a.limbs, b.limbs);
    }

    public static void product(FieldElement out, FieldElement a, FieldElement b) {
        mulLimbs(out.limbs, a.limbs, b.limbs);
    }

    public static void square(FieldElement out, FieldElement a) {
        mulLimbs(out.limbs, a.limbs, a.limbs);
    }

    public static void copy(FieldElement out, FieldElement a) {
        System.arraycopy(a.limbs, 0, out.limbs, 0, 5);
    }

    public static void assign(FieldElement out, FieldElement a) {
        copy(out, a);
    }

    /** Copies a into out when mask is 1; with mask 0 out is left as it is. */
    public static void conditionalCopy(FieldElement out, FieldElement a, long mask) {
        long select = -mask;
        long[] o = out.limbs;
        long[] in = a.limbs;
        for (int i = 0; i < 5; i++) {
            o[i] ^= (o[i] ^ in[i]) & select;
        }
    }

    public static void setOne(FieldElement out) {
        long[] o = out.limbs;
        o[0] = 1L;
        o[1] = 0L;
        o[2] = 0L;
        o[3] = 0L;
        o[4] = 0L;
    }

    public static void loadOne(FieldElement out) {
        setOne(out);
    }

    /** 1 when a is not zero modulo p, else 0. */
    public static int isNonZero(FieldElement a) {
        return value(a.limbs).signum() != 0 ? 1 : 0;
    }

    /** The 32-byte little-endian encoding of a, fully reduced modulo p. */
    public static void toBytes(byte[] out, FieldElement a) {
        BigInteger v = value(a.limbs);
        for (int i = 0; i < 32; i++) {
            out[i] = (byte) v.intValue();
            v = v.shiftRight(8);
        }
    }
}
