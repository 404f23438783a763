/*
 * Elliptic-curve point arithmetic on field elements held as five 51-bit limbs, built on FieldMath.
 * scalarMult builds a table of 0·P through 15·P, then walks a 32-byte scalar four bits at a time,
 * doubling four times and adding one table entry per round. Points move between three shapes:
 * ProjectivePoint (x, y, z), ExtendedPoint (which adds t), and FourCoordPoint, which dbl and add
 * fill with intermediate values that precompute or toCached turn back into the first two.
 * decodePoint and encodePoint convert between points and a 32-byte form holding y plus a sign bit.
 * Results go into output arguments in place.
 */
package unnamed;

import java.util.Arrays;

public abstract class CurveOps {
    // Twice the curve constant d, as five 51-bit limbs.
    public static final FieldElement CURVE_D;

    static {
        // Built once at class load by writing the limbs directly; toExtended multiplies each
        // point's t by it.
        FieldElement constant = new FieldElement(0);
        long[] limbs = constant.limbs;
        limbs[0] = 1859910466990425L;
        limbs[1] = 932731440258426L;
        limbs[2] = 1072319116312658L;
        limbs[3] = 1815898335770999L;
        limbs[4] = 633789495995903L;
        CURVE_D = constant;
    }

    /**
     * Adds an ExtendedPoint to an entry in the form toExtended or clearPoint fills (y+x, y−x, z,
     * t·CURVE_D), leaving four values that precompute or toCached combine. result.x and result.y
     * are written as scratch before cached.x and cached.y are read, so result must not be the same
     * object as cached.
     */
    public static void add(FourCoordPoint result, ExtendedPoint point, FourCoordPoint cached) {
        // The getClass() calls here and in the other methods only force a NullPointerException
        // early on a null argument.
        cached.getClass();

        FieldElement t1 = new FieldElement(0);
        FieldElement t2 = new FieldElement(0);
        FieldElement t3 = new FieldElement(0);
        FieldElement t4 = new FieldElement(0);
        FieldElement base = FieldMath.D;
        FieldElement sum = result.x;
        FieldElement py = (FieldElement) point.y;
        FieldElement px = (FieldElement) point.x;
        FieldMath.add(sum, py, px);
        FieldElement diff = result.y;
        FieldMath.sub(diff, py, px);
        // sum = y+x and diff = y−x are multiplied by the entry's first two coordinates into t3 and
        // t2.
        FieldMath.multiply(t3, sum, cached.x);
        FieldMath.multiply(t2, diff, cached.y);
        FieldElement cachedT = cached.t;
        FieldElement pointT = (FieldElement) point.t;
        cachedT.getClass();
        pointT.getClass();
        long[] cachedLimbs = cachedT.limbs;
        long[] pointLimbs = pointT.limbs;
        // t4 = cached.t · point.t; with an entry from clearPoint, whose t limbs are zero, this
        // term drops out and result.z equals result.t.
        FieldMath.mulLimbs(t4.limbs, cachedLimbs, pointLimbs);
        FieldElement pz = (FieldElement) point.z;
        FieldElement cachedZ = cached.z;
        FieldMath.product(t1, pz, cachedZ);
        FieldElement resultT = result.t;
        FieldMath.add(resultT, t1, t1);
        FieldMath.sub(sum, t3, t2);
        FieldMath.add(diff, t3, t2);
        // result.t holds 2·point.z·cached.z and is copied into t3 because it is also the
        // destination of the final subtraction; the outputs are (t3−t2, t3+t2, 2zz'+t4, 2zz'−t4).
        FieldMath.copy(t3, resultT);
        FieldMath.add(result.z, t3, t4);
        FieldMath.sub(resultT, t3, t4);
    }

    /**
     * Fills pt with the entry scalarMult uses for nibble 0, both as table slot 0 and as the
     * starting value of each round's selection: x, y and z through loadOne, and t as all-zero
     * limbs.
     */
    public static void clearPoint(FourCoordPoint pt) {
        pt.getClass();

        FieldElement base = FieldMath.D;
        FieldElement x = pt.x;
        FieldMath.loadOne(x);
        FieldElement y = pt.y;
        FieldMath.loadOne(y);
        FieldElement z = pt.z;
        FieldMath.loadOne(z);
        FieldElement t = pt.t;
        t.getClass();
        long[] limbs = t.limbs;
        limbs[0] = 0L;
        limbs[1] = 0L;
        limbs[2] = 0L;
        limbs[3] = 0L;
        limbs[4] = 0L;
    }

    // Recovers x from the encoded y and sign bit; returns false if no square root exists.
    public static boolean decodePoint(ExtendedPoint point, byte[] encoded) {
        FieldElement z = (FieldElement) point.z;
        FieldElement y = (FieldElement) point.y;
        FieldElement x = (FieldElement) point.x;

        // Any length other than 32 goes to DebugTrace.fail and returns false before point is
        // touched.
        encoded.getClass();
        if (encoded.length == 32) {
            FieldElement q1 = new FieldElement(0);
            FieldElement q2 = new FieldElement(1);
            FieldElement q3 = new FieldElement(0);
            FieldElement q4 = new FieldElement(0);
            FieldElement q5 = new FieldElement(1);
            FieldElement base = FieldMath.D;
            y.getClass();
            // Works on a copy so clearing bit 7 of the last byte leaves the caller's array intact;
            // the sign is read later from encoded[31] itself.
            byte[] bytes = Arrays.copyOf(encoded, 32);
            byte top = bytes[31] = (byte) ((bytes[31] & ((byte) 127)));
            if (bytes.length == 32) {
                // Each byte is masked with 255, or a smaller mask, to undo Java's sign extension
                // when a byte widens to long.
                long v0 = bytes[0] & 255L;
                long v1 = bytes[1] & 255L;
                byte b2 = bytes[2];
                byte b3 = bytes[3];
                long v2 = b2 & 255L;
                byte b4 = bytes[4];
                long v3 = b3 & 255L;
                byte b5 = bytes[5];
                long v4 = b4 & 255L;
                byte b6 = bytes[6];
                long v5 = b5 & 255L;
                long s6 = b6;
                long v6 = s6 & 0xFF;
                byte b7 = bytes[7];
                byte b8 = bytes[8];
                long v7 = b7 & 255L;
                byte b9 = bytes[9];
                long v8 = b8 & 255L;
                byte b10 = bytes[10];
                long v9 = b9 & 255L;
                byte b11 = bytes[11];
                long v10 = b10 & 255L;
                byte b12 = bytes[12];
                long v11 = b11 & 255L;
                long s12 = b12;
                long v12 = s12 & 0xFF;
                byte b13 = bytes[13];
                byte b14 = bytes[14];
                long v13 = b13 & 255L;
                byte b15 = bytes[15];
                long v14 = b14 & 255L;
                byte b16 = bytes[16];
                long v15 = b15 & 255L;
                byte b17 = bytes[17];
                long v16 = b16 & 255L;
                byte b18 = bytes[18];
                long v17 = b17 & 255L;
                byte b19 = bytes[19];
                long v18 = b18 & 255L;
                long s19 = b19;
                long v19 = s19 & 0xFF;
                byte b20 = bytes[20];
                byte b21 = bytes[21];
                long v20 = b20 & 255L;
                byte b22 = bytes[22];
                long v21 = b21 & 255L;
                byte b23 = bytes[23];
                byte b24 = bytes[24];
                long s25 = bytes[25];
                byte b26 = bytes[26];
                byte b27 = bytes[27];
                byte b28 = bytes[28];
                byte b29 = bytes[29];
                byte b30 = bytes[30];
                // Packs the 255 remaining bits little-endian into 51-bit limbs: limb 0 takes bytes
                // 0 to 5 (48 bits) plus the low 3 bits of byte 6, limb 1 starts with the other 5
                // bits of byte 6, and so on, until limb 4 ends with the 7 bits left in byte 31 at
                // shift 44 (44 + 7 = 51).
                long[] limbs = y.limbs;
                limbs[0] = v0 | (v1 << 8) | (v2 << 16) | (v3 << 24) | (v4 << 32) | (v5 << 40) | ((s6 & 7L) << 48);
                limbs[1] = (v6 >>> 3) | (v7 << 5) | (v8 << 13) | (v9 << 21) | (v10 << 29) | (v11 << 37) | ((s12 & 63L) << 45);
                limbs[2] = (v12 >>> 6) | (v13 << 2) | (v14 << 10) | (v15 << 18) | (v16 << 26) | (v17 << 34) | (v18 << 42) | ((s19 & 1L) << 50);
                limbs[3] = (v19 >>> 1) | (v20 << 7) | (v21 << 15) | ((b22 & 255L) << 23) | ((b23 & 255L) << 31) | ((b24 & 255L) << 39) | ((s25 & 15L) << 47);
                limbs[4] = ((b30 & 255L) << 36) | (((s25 & 255L) >>> 4) | ((b26 & 255L) << 4) | ((b27 & 255L) << 12) | ((b28 & 255L) << 20) | ((b29 & 255L) << 28)) | ((top & 127L) << 44);
                // After z is set by setOne, the next steps form q1 = y² − z, q2 = y²·FieldMath.D +
                // z and q3 = q1·q2.
                FieldMath.setOne(z);
                FieldMath.square(q3, y);
                FieldMath.mul(q4, q3, FieldMath.D);
                FieldMath.sub(q2, q3, z);
                FieldMath.copy(q1, q2);
                FieldMath.add(q2, q4, z);
                FieldMath.product(q3, q1, q2);
                x.getClass();
                FieldElement q6 = new FieldElement(0);
                FieldElement q7 = new FieldElement(0);
                long[] scratch = new long[5];
                // A fixed square-and-multiply chain on q3, whose runs of repeated squaring have
                // lengths 5, 10, 20, 10, 50, 100 and 50; encodePoint repeats this middle pattern
                // on z, so the run lengths must not be changed alone.
                FieldMath.square(q6, q3);
                FieldMath.square(q7, q6);
                FieldMath.square(q7, q7);
                FieldMath.mul(q7, q3, q7);
                FieldMath.mul(q6, q6, q7);
                FieldMath.square(q6, q6);
                FieldMath.mul(q6, q7, q6);
                FieldMath.square(q7, q6);
                for (int i = 1; i < 5; ++i)
                    FieldMath.square(q7, q7);
                FieldMath.mul(q6, q7, q6);
                FieldMath.square(q7, q6);
                for (int i = 1; i < 10; ++i)
                    FieldMath.square(q7, q7);
                FieldMath.mul(q7, q7, q6);
                // q7Limbs is q7's own array, so mulLimbs writing into it updates q7 directly; the
                // 20- and 100-long runs square through the scratch array this way.
                long[] q7Limbs = q7.limbs;
                FieldMath.mulLimbs(scratch, q7Limbs, q7Limbs);
                for (int i = 1; i < 20; ++i)
                    FieldMath.mulLimbs(scratch, scratch, scratch);
                FieldMath.mulLimbs(q7Limbs, scratch, q7Limbs);
                FieldMath.square(q7, q7);
                for (int i = 1; i < 10; ++i)
                    FieldMath.square(q7, q7);
                FieldMath.mul(q6, q7, q6);
                FieldMath.square(q7, q6);
                for (int i = 1; i < 50; ++i)
                    FieldMath.square(q7, q7);
                FieldMath.mul(q7, q7, q6);
                FieldMath.mulLimbs(scratch, q7Limbs, q7Limbs);
                for (int i = 1; i < 100; ++i)
                    FieldMath.mulLimbs(scratch, scratch, scratch);
                FieldMath.mulLimbs(q7Limbs, scratch, q7Limbs);
                FieldMath.square(q7, q7);
                for (int i = 1; i < 50; ++i)
                    FieldMath.square(q7, q7);
                FieldMath.mul(q6, q7, q6);
                FieldMath.square(q6, q6);
                FieldMath.square(q6, q6);
                // x = q6·q3·q1 is the candidate; q4 then holds x²·q2 to test it against q1. From
                // here x is already written, so on a false return point's x, y and z have been
                // overwritten.
                FieldMath.mul(x, q6, q3);
                FieldMath.mul(x, x, q1);
                FieldMath.square(q4, x);
                FieldMath.product(q4, q4, q2);
                FieldMath.sub(q5, q4, q1);
                // If q4 − q1 is non-zero, q4 + q1 must be zero or decoding fails; in that case x
                // is multiplied by FieldMath.SQRT_M1.
                if (FieldMath.isNonZero(q5) != 0) {
                    FieldMath.add(q5, q4, q1);
                    if (FieldMath.isNonZero(q5) != 0)
                        return false;
                    FieldMath.mul(x, x, FieldMath.SQRT_M1);
                }
                // The sign bit comes from the caller's array because the copy's top bit was
                // cleared; if it differs from the low bit of x's byte encoding, x is replaced by 0
                // − x, computed from all-zero limbs.
                int i = ((byte) (encoded[31] >>> 7)) & 1;
                byte[] xBytes = new byte[32];
                FieldMath.toBytes(xBytes, x);
                if ((((byte) (xBytes[0] & 255)) & 1) != i) {
                    FieldElement q9 = new FieldElement(1);
                    FieldElement q10 = new FieldElement(0);
                    long[] zeroLimbs = q10.limbs;
                    zeroLimbs[0] = 0L;
                    zeroLimbs[1] = 0L;
                    zeroLimbs[2] = 0L;
                    zeroLimbs[3] = 0L;
                    zeroLimbs[4] = 0L;
                    FieldMath.sub(q9, q10, x);
                    FieldMath.copy(x, q9);
                }
                // t = x·y completes the extended coordinates alongside the z set earlier.
                FieldMath.mul((FieldElement) point.t, x, y);
                return true;
            } else {
                DebugTrace.fail("Failed requirement.");
                return false;
            }
        } else {
            DebugTrace.fail("Failed requirement.");
            return false;
        }
    }

    /**
     * Turns a FourCoordPoint (X, Y, Z, T) from add or dbl into projective (X·T, Y·Z, Z·T) so it
     * can be doubled again or stored as a round's result.
     */
    public static void precompute(ProjectivePoint extensions, FourCoordPoint p) {
        extensions.getClass();

        FieldElement base = FieldMath.D;
        FieldElement px = p.x;
        FieldElement py = p.y;
        FieldElement pz = p.z;
        FieldElement pt = p.t;
        FieldElement outX = (FieldElement) extensions.x;
        FieldMath.multiply(outX, px, pt);
        FieldElement outY = (FieldElement) extensions.y;
        FieldMath.multiply(outY, py, pz);
        FieldElement outZ = (FieldElement) extensions.z;
        FieldMath.multiply(outZ, pz, pt);
    }

    /**
     * Same products as precompute, plus t = X·Y, giving the ExtendedPoint that add and toExtended
     * take as input.
     */
    public static void toCached(ExtendedPoint out, FourCoordPoint p) {
        FieldElement base = FieldMath.D;
        FieldElement px = p.x;
        FieldElement py = p.y;
        FieldElement pz = p.z;
        FieldElement pt = p.t;
        FieldElement outX = (FieldElement) out.x;
        FieldMath.multiply(outX, px, pt);
        FieldElement outY = (FieldElement) out.y;
        FieldMath.multiply(outY, py, pz);
        FieldElement outZ = (FieldElement) out.z;
        FieldMath.multiply(outZ, pz, pt);
        FieldElement outT = (FieldElement) out.t;
        FieldMath.multiply(outT, px, py);
    }

    /**
     * Doubles projective p into out as (2XY, X²+Y², Y²−X², 2Z²−(Y²−X²)), obtaining 2XY as (X+Y)² −
     * (X²+Y²). Worked case p = (0, 1, 1): out = (0, 1, 1, 1), which precompute maps back to (0, 1,
     * 1).
     */
    public static void dbl(ProjectivePoint p, FourCoordPoint out) {
        p.getClass();

        FieldElement t1 = new FieldElement(0);
        FieldElement t2 = new FieldElement(0);
        FieldElement t3 = new FieldElement(0);
        FieldElement t4 = new FieldElement(0);
        FieldElement base = FieldMath.D;
        FieldElement pX = (FieldElement) p.x;
        FieldMath.square(t1, pX);
        FieldElement pY = (FieldElement) p.y;
        FieldMath.square(t2, pY);
        FieldElement pZ = (FieldElement) p.z;
        pZ.getClass();
        FieldMath.square(t3, pZ);
        FieldElement t5 = new FieldElement(1);
        FieldMath.add(t5, t3, t3);
        FieldMath.copy(t3, t5);
        FieldElement outY = out.y;
        FieldMath.add(outY, pX, pY);
        long[] t4Limbs = t4.limbs;
        long[] outYLimbs = outY.limbs;
        // t4 = (X+Y)², squared through out.y's limbs while out.y briefly holds X+Y, before out.y
        // is overwritten with X²+Y².
        FieldMath.mulLimbs(t4Limbs, outYLimbs, outYLimbs);
        FieldMath.add(outY, t2, t1);
        FieldElement outZ = out.z;
        FieldMath.sub(outZ, t2, t1);
        FieldMath.copy(t2, outY);
        FieldElement outX = out.x;
        FieldMath.sub(outX, t4, t2);
        FieldMath.copy(t2, outZ);
        FieldElement outT = out.t;
        FieldMath.sub(outT, t3, t2);
    }

    /**
     * Converts ExtendedPoint p into the four-value form that add takes as its cached argument,
     * (Y+X, Y−X, Z, T·CURVE_D), copying z limb by limb.
     */
    public static void toExtended(ExtendedPoint p, FourCoordPoint out) {
        out.getClass();

        FieldElement base = FieldMath.D;
        FieldElement outX = out.x;
        FieldElement py = (FieldElement) p.y;
        FieldElement px = (FieldElement) p.x;
        FieldMath.add(outX, py, px);
        FieldElement outY = out.y;
        FieldMath.sub(outY, py, px);
        FieldElement outZ = out.z;
        FieldElement pz = (FieldElement) p.z;
        outZ.getClass();
        pz.getClass();
        long[] outZLimbs = outZ.limbs;
        long[] pzLimbs = pz.limbs;
        outZLimbs[0] = pzLimbs[0];
        outZLimbs[1] = pzLimbs[1];
        outZLimbs[2] = pzLimbs[2];
        outZLimbs[3] = pzLimbs[3];
        outZLimbs[4] = pzLimbs[4];
        FieldElement outT = out.t;
        FieldElement pt = (FieldElement) p.t;
        outT.getClass();
        pt.getClass();
        FieldElement curveD = CurveOps.CURVE_D;
        curveD.getClass();
        FieldMath.mulLimbs(outT.limbs, pt.limbs, curveD.limbs);
    }

    // Processes the scalar four bits at a time using a 16-entry table.
    public static void scalarMult(ProjectivePoint result, byte[] scalar, ExtendedPoint point) {
        // A scalar of any other length goes to DebugTrace.fail and result is left unchanged.
        scalar.getClass();

        int i;

        if (scalar.length == 32) {
            // extensions[k] holds k·P in projective form for k from 1 to 7, so doubling it yields
            // the even table entry 2k·P.
            ProjectivePoint[] extensions = new ProjectivePoint[8];
            for (i = 0; i < 8; ++i) {
                extensions[i] = new ProjectivePoint(4);
            }

            // ptArray[j] will hold j·P in toExtended's form for j from 0 to 15, indexed directly
            // by a scalar nibble.
            FourCoordPoint[] ptArray = new FourCoordPoint[16];
            for (i = 0; i < 16; ++i) {
                ptArray[i] = new FourCoordPoint(0);
            }

            FourCoordPoint acc = new FourCoordPoint(1);
            // Entry 0 comes from clearPoint and entry 1 from the input point, while extensions[1]
            // is loaded from the input's x, y and z through assign.
            clearPoint(ptArray[0]);
            toExtended(point, ptArray[1]);
            ProjectivePoint extensions2 = extensions[1];
            extensions2.getClass();
            FieldElement base = FieldMath.D;
            FieldElement extensions2X = (FieldElement) extensions2.x;
            FieldElement pointX = (FieldElement) point.x;
            FieldMath.assign(extensions2X, pointX);
            FieldElement extensions2Y = (FieldElement) extensions2.y;
            FieldElement pointY = (FieldElement) point.y;
            FieldMath.assign(extensions2Y, pointY);
            FieldElement extensions2Z = (FieldElement) extensions2.z;
            FieldElement pointZ = (FieldElement) point.z;
            FieldMath.assign(extensions2Z, pointZ);

            // Each pass fills two entries. Example i = 6: extensions[3] = 3P doubles to 6P, stored
            // in ptArray[6] and extensions[6], then adding P gives 7P for ptArray[7] and
            // extensions[7]. The i < 8 and i < 7 tests stop at extensions[7], the last one doubled
            // (at i = 14).
            for (i = 2; i < 16; i += 2) {
                CurveOps.dbl(extensions[i / 2], acc);
                FourCoordPoint pointOpsPt = ptArray[i];
                pointOpsPt.getClass();
                ExtendedPoint pointOpsNeils = new ExtendedPoint(4);
                // The sum reaches table form through a fresh ExtendedPoint: toCached first, then
                // toExtended.
                CurveOps.toCached(pointOpsNeils, acc);
                CurveOps.toExtended(pointOpsNeils, pointOpsPt);
                if (i < 8) {
                    CurveOps.precompute(extensions[i], acc);
                }
                // point is still the caller's input here, so this adds P to i·P.
                CurveOps.add(acc, point, ptArray[i]);
                FourCoordPoint pointOpsPt2 = ptArray[i + 1];
                pointOpsPt2.getClass();
                ExtendedPoint pointOpsNeils2 = new ExtendedPoint(4);
                CurveOps.toCached(pointOpsNeils2, acc);
                CurveOps.toExtended(pointOpsNeils2, pointOpsPt2);
                if (i < 7) {
                    CurveOps.precompute(extensions[i + 1], acc);
                }
            }

            // result starts with zeroed x limbs and y, z set by setOne, the (0, 1, 1) case traced
            // at dbl.
            FieldElement base2 = FieldMath.D;
            FieldElement resultX = (FieldElement) result.x;
            resultX.getClass();
            long[] limbs = resultX.limbs;
            limbs[0] = 0L;
            limbs[1] = 0L;
            limbs[2] = 0L;
            limbs[3] = 0L;
            limbs[4] = 0L;
            FieldElement resultY = (FieldElement) result.y;
            FieldMath.setOne(resultY);
            FieldElement resultZ = (FieldElement) result.z;
            FieldMath.setOne(resultZ);

            // From here point names a fresh scratch that toCached overwrites each round, so the
            // caller's ExtendedPoint is not used as scratch.
            point = new ExtendedPoint(4);
            // 64 rounds of four doublings plus one table addition compute result = 16·result +
            // nibble·P each round, from the most significant nibble down.
            for (i = 0; i < 256; i += 4) {
                // precompute copies acc back into result between doublings; after the fourth
                // doubling, acc is instead converted by toCached for the addition.
                CurveOps.dbl(result, acc);
                CurveOps.precompute(result, acc);
                CurveOps.dbl(result, acc);
                CurveOps.precompute(result, acc);
                CurveOps.dbl(result, acc);
                CurveOps.precompute(result, acc);
                CurveOps.dbl(result, acc);

                CurveOps.toCached(point, acc);
                // The scalar is little-endian: i = 0 takes the high nibble of byte 31 (shift 4), i
                // = 4 its low nibble (shift 0), i = 8 the high nibble of byte 30, ending with the
                // low nibble of byte 0 at i = 252.
                int nibble = ((scalar[31 - i / 8] & 255) >>> (4 - (i & 4))) & 15;
                FourCoordPoint selected = new FourCoordPoint(0);
                CurveOps.clearPoint(selected);

                // All 16 entries are visited, and conditionalCopy gets mask 1 only at index nibble
                // and 0 elsewhere, so the loop's access pattern does not depend on the scalar.
                for (int j = 0; j < 16; ++j) {
                    long maskLow32 = (long) (nibble == j ? 1 : 0);
                    FourCoordPoint pt2 = ptArray[j];
                    pt2.getClass();
                    FieldElement base3 = FieldMath.D;
                    FieldElement selectedX = selected.x;
                    FieldElement pt2X = pt2.x;
                    FieldMath.conditionalCopy(selectedX, pt2X, maskLow32);
                    FieldElement selectedY = selected.y;
                    FieldElement pt2Y = pt2.y;
                    FieldMath.conditionalCopy(selectedY, pt2Y, maskLow32);
                    FieldElement selectedZ = selected.z;
                    FieldElement pt2Z = pt2.z;
                    FieldMath.conditionalCopy(selectedZ, pt2Z, maskLow32);
                    FieldElement selectedT = selected.t;
                    FieldElement pt2T = pt2.t;
                    FieldMath.conditionalCopy(selectedT, pt2T, maskLow32);
                }
                // The selected entry is added, and precompute stores the round's projective
                // result.
                CurveOps.add(acc, point, selected);
                CurveOps.precompute(result, acc);
            }
        } else {
            DebugTrace.fail("Failed requirement.");
        }
    }

    // Converts to affine coordinates and writes y with the sign of x in the top bit.
    public static void encodePoint(byte[] out, ProjectivePoint p) {
        long[] zInverse;
        // out must be exactly 32 bytes; otherwise DebugTrace.fail is called and out is left
        // untouched.
        if (out.length == 32) {
            zInverse = new long[5];
            FieldElement q2 = new FieldElement(0);
            FieldElement q3 = new FieldElement(0);
            FieldElement base = FieldMath.D;
            FieldElement pZ = (FieldElement) p.z;
            pZ.getClass();
            long[] work = new long[5];
            FieldElement q4 = new FieldElement(0);
            FieldElement q5 = new FieldElement(0);
            long[] scratch = new long[5];
            long[] zLimbs = pZ.limbs;
            // A fixed square-and-multiply chain on z, with the same 5/10/20/10/50/100/50 squaring
            // runs as decodePoint's, ends with zInverse = q4·work; q4Limbs and q5Limbs are the
            // elements' own arrays, so mulLimbs into them updates q4 and q5.
            FieldMath.mulLimbs(work, zLimbs, zLimbs);
            long[] q4Limbs = q4.limbs;
            FieldMath.mulLimbs(q4Limbs, work, work);
            FieldMath.square(q4, q4);
            FieldMath.mul(q4, pZ, q4);
            FieldMath.mulLimbs(work, work, q4Limbs);
            long[] q5Limbs = q5.limbs;
            FieldMath.mulLimbs(q5Limbs, work, work);
            FieldMath.mul(q4, q4, q5);
            FieldMath.square(q5, q4);
            for (int i = 1; i < 5; ++i)
                FieldMath.square(q5, q5);
            FieldMath.mul(q4, q5, q4);
            FieldMath.square(q5, q4);
            for (int i = 1; i < 10; ++i)
                FieldMath.square(q5, q5);
            FieldMath.mul(q5, q5, q4);
            FieldMath.mulLimbs(scratch, q5Limbs, q5Limbs);
            for (int i = 1; i < 20; ++i)
                FieldMath.mulLimbs(scratch, scratch, scratch);
            FieldMath.mulLimbs(q5Limbs, scratch, q5Limbs);
            FieldMath.square(q5, q5);
            for (int i = 1; i < 10; ++i)
                FieldMath.square(q5, q5);
            FieldMath.mul(q4, q5, q4);
            FieldMath.square(q5, q4);
            for (int i = 1; i < 50; ++i)
                FieldMath.square(q5, q5);
            FieldMath.mul(q5, q5, q4);
            FieldMath.mulLimbs(scratch, q5Limbs, q5Limbs);
            for (int i = 1; i < 100; ++i)
                FieldMath.mulLimbs(scratch, scratch, scratch);
            FieldMath.mulLimbs(q5Limbs, scratch, q5Limbs);
            FieldMath.square(q5, q5);
            for (int i = 1; i < 50; ++i)
                FieldMath.square(q5, q5);
            FieldMath.mul(q4, q5, q4);
            FieldMath.square(q4, q4);
            for (int i = 1; i < 5; ++i)
                FieldMath.square(q4, q4);
            FieldMath.mulLimbs(zInverse, q4Limbs, work);
            FieldElement pX = (FieldElement) p.x;
            pX.getClass();
            // Affine x and y are X·zInverse and Y·zInverse.
            FieldMath.mulLimbs(q2.limbs, pX.limbs, zInverse);
            FieldElement pY = (FieldElement) p.y;
            pY.getClass();
            FieldMath.mulLimbs(q3.limbs, pY.limbs, zInverse);
            // y's bytes are written first; the XOR then puts the low bit of x's first encoded byte
            // into bit 7 of out[31], the bit decodePoint reads back as the sign.
            FieldMath.toBytes(out, q3);
            byte last = out[31];
            byte[] xBytes = new byte[32];
            FieldMath.toBytes(xBytes, q2);
            out[31] = (byte) (last ^ ((((byte) (xBytes[0] & 255)) & 1) << 7));
        } else {
            DebugTrace.fail("Failed requirement.");
        }
    }
}
