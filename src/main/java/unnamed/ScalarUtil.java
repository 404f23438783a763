/*
 * Reduces a 64-byte little-endian number modulo GROUP_ORDER into 32 little-endian bytes, using
 * BigInteger for the arithmetic.
 */
package unnamed;

import java.math.BigInteger;

public abstract class ScalarUtil {
    public static final BigInteger GROUP_ORDER;

    static {
        // GROUP_ORDER is 2^252 plus the decimal literal below.
        BigInteger infoBigInteger = BigInteger.TWO.pow(252);
        infoBigInteger.getClass();
        infoBigInteger = infoBigInteger.add(new BigInteger("27742317777372353535851937790883648493"));
        infoBigInteger.getClass();
        GROUP_ORDER = infoBigInteger;
    }

    public static void reduceToScalar(byte[] outBytes, byte[] data) {
        if (data.length == 64) {
            if (outBytes.length == 32) {
                data = ArrayUtil.reversed(data);
                // Signum 1 keeps the value non-negative even when the top byte has its high bit
                // set.
                BigInteger value = new BigInteger(1, data);
                BigInteger gOrder = GROUP_ORDER;
                byte[] reduced = value.mod(gOrder).toByteArray();
                // toByteArray may add a leading sign byte, giving 33 bytes, or give fewer than 32;
                // ofs drops that extra leading byte and the copy right-aligns shorter results,
                // zero-padding the front before the reversal.
                int ofs = (reduced.length > outBytes.length) ? reduced.length - outBytes.length : 0;
                int len = Math.min(reduced.length, outBytes.length);
                byte[] outData = new byte[outBytes.length];
                System.arraycopy(reduced, ofs, outData, outBytes.length - len, len);
                outData = ArrayUtil.reversed(outData);
                System.arraycopy(outData, 0, outBytes, 0, outBytes.length);
            }
            else {
                Diagnostics.fail("out32 must be 32 bytes");
            }
        }
        else {
            Diagnostics.fail("in64 must be 64 bytes");
        }
    }
}
