/*
 * Arithmetic on integers modulo 2^255 − 19, each held as five 51-bit limbs, least significant
 * first, in a LongArrayHolder's values array. add and subtract work limb by limb without carrying,
 * so their limbs can grow past 51 bits. multiplyLimbs, reduce and encode carry between limbs and
 * fold anything above bit 255 back into limb 0 times 19, since 2^255 ≡ 19 under this modulus.
 * multiplyLimbs builds each output limb in a 128-bit sum split over two MutableLong halves, using
 * multiplyAccumulate, addWithCarry and carryOut. encode also subtracts the modulus once when the
 * value reaches it, and nonZeroFlag relies on that encoding.
 */
package unnamed;

public abstract class FieldArithmetic {

    public static final LongArrayHolder CONST_A;
    public static final LongArrayHolder CONST_B;

    /**
     * Limb 0 holds the lowest 51 bits, so the value 1 is a 1 there and zeros elsewhere.
     */
    public static void setOne(LongArrayHolder target) {
        long[] values = target.values;
        values[0] = 1L;
        values[1] = 0L;
        values[2] = 0L;
        values[3] = 0L;
        values[4] = 0L;
    }

    /**
     * Limb-wise sum with no carry: result limbs can exceed 51 bits until a later reduce, multiply
     * or encode carries them; result may be left or right, since each index is read before it is
     * written.
     */
    public static void add(LongArrayHolder result, LongArrayHolder left, LongArrayHolder right) {
        long[] out = result.values;
        long[] a = left.values;
        long[] b = right.values;
        out[0] = a[0] + b[0];
        out[1] = a[1] + b[1];
        out[2] = a[2] + b[2];
        out[3] = a[3] + b[3];
        out[4] = a[4] + b[4];
    }

    /**
     * One carry pass: each limb keeps its low 51 bits and passes the rest upward, and what leaves
     * limb 4 is worth 2^255, so it re-enters limb 0 times 19. Example: if c4 is 2^51 + 5, one unit
     * leaves the top and 19 is added to the masked limb 0. The result is congruent to the input
     * but not always fully reduced.
     */
    public static void reduce(LongArrayHolder result, LongArrayHolder input) {
        long[] limbs = input.values;
        long l0 = limbs[0];
        long l1 = limbs[1];
        long l2 = limbs[2];
        long l3 = limbs[3];
        long l4 = limbs[4];
        long c1 = l1 + (l0 >>> 51);
        long c2 = l2 + (c1 >>> 51);
        long c3 = l3 + (c2 >>> 51);
        long c4 = l4 + (c3 >>> 51);
        long c0 = (c4 >>> 51) * 19L + (l0 & 2251799813685247L);
        long[] out = result.values;
        out[0] = c0 & 2251799813685247L;
        // The carry out of the new limb 0 is added here and not passed on, so limb 1 may end
        // slightly above 2^51 − 1.
        out[1] = (c1 & 2251799813685247L) + (c0 >>> 51);
        out[2] = c2 & 2251799813685247L;
        out[3] = c3 & 2251799813685247L;
        out[4] = c4 & 2251799813685247L;
    }

    /**
     * Branch-free select: flag must be 0 or 1. With 1, mask = −1 (all bits set) and each limb
     * becomes source's; with 0, mask = 0 and target keeps its limbs.
     */
    public static void conditionalMove(LongArrayHolder target, LongArrayHolder source, long flag) {
        long mask = -flag;
        for (int i = 0; i < 5; i++) {
            long[] values = target.values;
            long current = values[i];
            // & binds tighter than ^, so this is current ^ ((current ^ source) & mask): source's
            // bits where mask is 1, current's where it is 0.
            values[i] = current ^ (current ^ source.values[i]) & mask;
        }
    }

    public static void copy(LongArrayHolder target, LongArrayHolder source) {
        long[] out = target.values;
        long[] in = source.values;
        out[0] = in[0];
        out[1] = in[1];
        out[2] = in[2];
        out[3] = in[3];
        out[4] = in[4];
    }

    /**
     * Returns 1 when the element is not congruent to 0, else 0. Checking limbs directly would miss
     * values such as the modulus itself, whose limbs are nonzero but whose encoding is all zero
     * bytes, so the element is reduced, encoded and its 32 bytes tested.
     */
    public static int nonZeroFlag(LongArrayHolder element) {
        // Scratch holder that receives the reduced limbs, so the caller's element is left as it
        // is.
        LongArrayHolder reduced = new LongArrayHolder(0);
        reduce(reduced, element);
        byte[] bytes = new byte[32];
        encode(bytes, reduced);
        for (int i = 0; i < 32; i++) {
            if (bytes[i] != 0) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Same limbs as setOne: the multiplicative identity 1.
     */
    public static void setIdentity(LongArrayHolder target) {
        long[] values = target.values;
        values[0] = 1L;
        values[1] = 0L;
        values[2] = 0L;
        values[3] = 0L;
        values[4] = 0L;
    }

    public static void multiply(LongArrayHolder result, LongArrayHolder left, LongArrayHolder right) {
        multiplyLimbs(result.values, left.values, right.values);
    }

    // Multiplies two elements given as five 51-bit limbs; 128-bit partial sums are kept in a low/high pair.
    public static void multiplyLimbs(long[] out, long[] x, long[] y) {
        // Every limb is read into a local before any output is written, so out may be the same
        // array as x or y.
        long x0 = x[0];
        long x1 = x[1];
        long x2 = x[2];
        long x3 = x[3];
        long x4 = x[4];
        long y0 = y[0];
        long y1 = y[1];
        long y2 = y[2];
        long y3 = y[3];
        long y4 = y[4];
        // A term x_i·y_j with i + j ≥ 5 has weight 2^(51(i+j)) ≥ 2^255 and goes into limb i + j −
        // 5 times 19; these products of 19 serve those terms. Example: x1·y4 has weight 2^255, so
        // it joins limb 0 as x1·(19·y4).
        long y2Times19 = y2 * 19L;
        long y3Times19 = y3 * 19L;
        long y4Times19 = y4 * 19L;
        // low and high together form one unsigned 128-bit accumulator; it is cleared before each
        // limb and then seeded with the previous limb's carry.
        MutableLong low = new MutableLong(0);
        MutableLong high = new MutableLong(0);
        low.value = 0L;
        high.value = 0L;
        // Limb 0: x0·y0 plus the four wrapped terms whose indices sum to 5.
        multiplyAccumulate(low, high, x0, y0);
        multiplyAccumulate(low, high, x1, y4Times19);
        multiplyAccumulate(low, high, x2, y3Times19);
        multiplyAccumulate(low, high, x3, y2Times19);
        multiplyAccumulate(low, high, x4, y1 * 19L);
        // All bits above bit 51 of the 128-bit sum become the carry into the next limb.
        long carry0 = carryOut(low, high);
        out[0] = low.value & 2251799813685247L;
        low.value = 0L;
        high.value = 0L;
        // The previous limb's carry goes in first, then this limb's five products.
        addWithCarry(low, high, carry0);
        multiplyAccumulate(low, high, x0, y1);
        multiplyAccumulate(low, high, x1, y0);
        multiplyAccumulate(low, high, x2, y4Times19);
        multiplyAccumulate(low, high, x3, y3Times19);
        multiplyAccumulate(low, high, x4, y2Times19);
        long carry1 = carryOut(low, high);
        out[1] = low.value & 2251799813685247L;
        low.value = 0L;
        high.value = 0L;
        addWithCarry(low, high, carry1);
        multiplyAccumulate(low, high, x0, y2);
        multiplyAccumulate(low, high, x1, y1);
        multiplyAccumulate(low, high, x2, y0);
        multiplyAccumulate(low, high, x3, y4Times19);
        multiplyAccumulate(low, high, x4, y3Times19);
        long carry2 = carryOut(low, high);
        out[2] = low.value & 2251799813685247L;
        low.value = 0L;
        high.value = 0L;
        addWithCarry(low, high, carry2);
        multiplyAccumulate(low, high, x0, y3);
        multiplyAccumulate(low, high, x1, y2);
        multiplyAccumulate(low, high, x2, y1);
        multiplyAccumulate(low, high, x3, y0);
        multiplyAccumulate(low, high, x4, y4Times19);
        long carry3 = carryOut(low, high);
        out[3] = low.value & 2251799813685247L;
        low.value = 0L;
        high.value = 0L;
        addWithCarry(low, high, carry3);
        // Limb 4 takes exactly the five products with i + j = 4, none of them wrapped.
        multiplyAccumulate(low, high, x0, y4);
        multiplyAccumulate(low, high, x1, y3);
        multiplyAccumulate(low, high, x2, y2);
        multiplyAccumulate(low, high, x3, y1);
        multiplyAccumulate(low, high, x4, y0);
        long carry4 = carryOut(low, high);
        out[4] = low.value & 2251799813685247L;
        // The carry out of limb 4 is worth 2^255, so it returns to limb 0 times 19; the overflow
        // of that sum goes into limb 1 unmasked, which can leave limb 1 just above 51 bits, as in
        // reduce.
        long folded = carry4 * 19L + out[0];
        out[0] = folded & 2251799813685247L;
        out[1] += folded >>> 51;
    }

    /**
     * Adds the full 128-bit product x·y into the low/high pair: the wrapping x * y supplies the
     * low 64 bits, and the upper 64 bits are built from the 32-bit halves of x and y, with
     * LongMath.multiplyAddHigh combining the high halves and the middle terms.
     */
    public static final void multiplyAccumulate(MutableLong low, MutableLong high, long x, long y) {
        long xLow = x & 4294967295L;
        long xHigh = x >> 32;
        long yLow = y & 4294967295L;
        long yHigh = y >> 32;
        long middle = yLow * xHigh + (xLow * yLow >>> 32);
        long productHigh = LongMath.multiplyAddHigh(xHigh, yHigh, middle >> 32, xLow * yHigh + (4294967295L & middle) >> 32);
        long previousLow = low.value;
        long sum = x * y + previousLow;
        // An unsigned sum that ends below its old value has wrapped past 2^64, which is one carry
        // into high. Example: old low 2^64 − 1 plus 2 gives 1, which is below it, so the carry is
        // 1.
        long carry = Long.compareUnsigned(sum, previousLow) < 0 ? 1L : 0L;
        low.value = sum;
        high.value = high.value + productHigh + carry;
    }

    /**
     * Adds a 64-bit addend to the 128-bit pair, carrying into high when the low word wraps, tested
     * the same way as in multiplyAccumulate.
     */
    public static final void addWithCarry(MutableLong low, MutableLong high, long addend) {
        long previousLow = low.value;
        long sum = addend + previousLow;
        long carry = Long.compareUnsigned(sum, previousLow) < 0 ? 1L : 0L;
        low.value = sum;
        high.value += carry;
    }

    /**
     * Returns the 128-bit value shifted right by 51: high moves up 13 bits (64 − 51) above low's
     * top 13 bits. Bits of high above its 51st are lost, so the sum must stay below 2^115.
     */
    public static final long carryOut(MutableLong low, MutableLong high) {
        long lowBits = low.value >>> 51;
        return high.value << 13 | lowBits;
    }

    /**
     * Delegates to multiplyLimbs exactly as multiply and multiplyUnchecked do; no extra check is
     * made.
     */
    public static void multiplyChecked(LongArrayHolder result, LongArrayHolder left, LongArrayHolder right) {
        multiplyLimbs(result.values, left.values, right.values);
    }

    public static void multiplyUnchecked(LongArrayHolder result, LongArrayHolder left, LongArrayHolder right) {
        multiplyLimbs(result.values, left.values, right.values);
    }

    /**
     * Squaring runs the general multiply with both inputs the same array, which multiplyLimbs
     * allows.
     */
    public static void square(LongArrayHolder result, LongArrayHolder input) {
        long[] out = result.values;
        long[] in = input.values;
        multiplyLimbs(out, in, in);
    }

    /**
     * Adds twice the modulus before subtracting (2^52 − 38 for limb 0, 2^52 − 2 for the others),
     * so each limb stays non-negative while right's limbs are below those values. The result has
     * the residue of left − right, with limbs up to about 2^52 + 2^51 when left is reduced.
     */
    public static void subtract(LongArrayHolder result, LongArrayHolder left, LongArrayHolder right) {
        long[] out = result.values;
        long[] a = left.values;
        long[] b = right.values;
        out[0] = a[0] + 4503599627370458L - b[0];
        out[1] = a[1] + 4503599627370494L - b[1];
        out[2] = a[2] + 4503599627370494L - b[2];
        out[3] = a[3] + 4503599627370494L - b[3];
        out[4] = a[4] + 4503599627370494L - b[4];
    }

    /**
     * Writes the element as 32 little-endian bytes: first the same carry pass as reduce, then one
     * conditional subtraction of the modulus, then packing of the 255 bits.
     */
    public static void encode(byte[] out, LongArrayHolder element) {
        // The buffer must be exactly 32 bytes; any other length goes to
        // Errors.throwIllegalArgument and nothing is written.
        if (!(out.length == 32)) {
            Errors.throwIllegalArgument("", "Failed requirement.");
        } else {
            long[] limbs = element.values;
            long l0 = limbs[0];
            long l1 = limbs[1];
            long l2 = limbs[2];
            long l3 = limbs[3];
            long l4 = limbs[4];
            long c1 = l1 + (l0 >>> 51);
            long c2 = l2 + (c1 >>> 51);
            long r2 = c2 & 2251799813685247L;
            long c3 = l3 + (c2 >>> 51);
            long r3 = c3 & 2251799813685247L;
            long c4 = l4 + (c3 >>> 51);
            long r4 = c4 & 2251799813685247L;
            long c0 = (c4 >>> 51) * 19L + (l0 & 2251799813685247L);
            long r0 = c0 & 2251799813685247L;
            long r1 = (c1 & 2251799813685247L) + (c0 >>> 51);
            // Adding 19 tells whether the value is at least the modulus; if so, the reduced limbs are taken.
            long t0 = r0 + 19L;
            long t1 = (t0 >>> 51) + r1;
            long t2 = r2 + (t1 >>> 51);
            long t3 = r3 + (t2 >>> 51);
            long t4 = r4 + (t3 >>> 51);
            // select is −1 when adding 19 carried out of bit 255, else 0; masking t then drops
            // that 2^255, giving r + 19 − 2^255 = r − (2^255 − 19).
            long select = -(t4 >>> 51);
            long f0 = r0 ^ (r0 ^ t0 & 2251799813685247L) & select;
            long f2 = r2 ^ (r2 ^ t2 & 2251799813685247L) & select;
            long f3 = r3 ^ (r3 ^ t3 & 2251799813685247L) & select;
            long f4 = r4 ^ (r4 ^ t4 & 2251799813685247L) & select;
            // Limb k starts at bit 51k, so limbs straddle bytes. Byte 6 holds bits 48–55: the top
            // 3 bits of f0 and the low 5 bits of f1 shifted up by 3, after which f1's bytes start
            // at its bit 5. The (byte) cast keeps the low 8 bits.
            out[0] = (byte) (int) f0;
            long f1 = r1 ^ (r1 ^ t1 & 2251799813685247L) & select;
            out[1] = (byte) (int) (f0 >>> 8);
            out[2] = (byte) (int) (f0 >>> 16);
            out[3] = (byte) (int) (f0 >>> 24);
            out[4] = (byte) (int) (f0 >>> 32);
            out[5] = (byte) (int) (f0 >>> 40);
            out[6] = (byte) (int) (f0 >>> 48 | f1 << 3);
            out[7] = (byte) (int) (f1 >>> 5);
            out[8] = (byte) (int) (f1 >>> 13);
            out[9] = (byte) (int) (f1 >>> 21);
            out[10] = (byte) (int) (f1 >>> 29);
            out[11] = (byte) (int) (f1 >>> 37);
            // Same straddling: byte 12 joins f1's top 6 bits with f2 shifted up by 6, and bytes 19
            // and 25 join limbs 2 and 3, and 3 and 4, the same way.
            out[12] = (byte) (int) (f1 >>> 45 | f2 << 6);
            out[13] = (byte) (int) (f2 >>> 2);
            out[14] = (byte) (int) (f2 >>> 10);
            out[15] = (byte) (int) (f2 >>> 18);
            out[16] = (byte) (int) (f2 >>> 26);
            out[17] = (byte) (int) (f2 >>> 34);
            out[18] = (byte) (int) (f2 >>> 42);
            out[19] = (byte) (int) (f2 >>> 50 | f3 << 1);
            out[20] = (byte) (int) (f3 >>> 7);
            out[21] = (byte) (int) (f3 >>> 15);
            out[22] = (byte) (int) (f3 >>> 23);
            out[23] = (byte) (int) (f3 >>> 31);
            out[24] = (byte) (int) (f3 >>> 39);
            out[25] = (byte) (int) (f3 >>> 47 | f4 << 4);
            out[26] = (byte) (int) (f4 >>> 4);
            out[27] = (byte) (int) (f4 >>> 12);
            out[28] = (byte) (int) (f4 >>> 20);
            out[29] = (byte) (int) (f4 >>> 28);
            out[30] = (byte) (int) (f4 >>> 36);
            // f4 >>> 44 leaves bits 44–50 of a limb below 2^51, seven bits, so bit 255, the top
            // bit of the last byte, is always 0.
            out[31] = (byte) (int) (f4 >>> 44);
        }

    }

    static {
        // Limbs are listed low to high and each is below 2^51, the same form the other routines
        // produce.
        LongArrayHolder constA = new LongArrayHolder(0);
        long[] valuesA = constA.values;
        valuesA[0] = 929955233495203L;
        valuesA[1] = 466365720129213L;
        valuesA[2] = 1662059464998953L;
        valuesA[3] = 2033849074728123L;
        valuesA[4] = 1442794654840575L;
        CONST_A = constA;
        LongArrayHolder constB = new LongArrayHolder(0);
        long[] valuesB = constB.values;
        valuesB[0] = 1718705420411056L;
        valuesB[1] = 234908883556509L;
        valuesB[2] = 2233514472574048L;
        valuesB[3] = 2117202627021982L;
        valuesB[4] = 765476049583133L;
        CONST_B = constB;
    }
}
