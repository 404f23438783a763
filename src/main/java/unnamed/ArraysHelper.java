package unnamed;

/**
 * Another name for the array helpers of ArrayUtil.
 */
public final class ArraysHelper extends ArrayUtil {
    private ArraysHelper() {
    }
}
