package unnamed;

/**
 * Another name for the array helpers of ArrayUtil.
 */
public final class ArrayHelpers extends ArrayUtil {
    private ArrayHelpers() {
    }
}
