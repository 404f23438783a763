package unnamed;

/**
 * Another name for the array helpers of ArrayUtil.
 */
public final class ArrayUtils extends ArrayUtil {
    private ArrayUtils() {
    }
}
