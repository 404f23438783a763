package unnamed;

/**
 * Last step of a 64 x 64 bit multiplication's upper word.
 */
public abstract class LongMath {
    /** high1 * high2 plus the carries from the middle partial products. */
    public static long multiplyAddHigh(long high1, long high2, long carry1, long carry2) {
        return high1 * high2 + carry1 + carry2;
    }
}
