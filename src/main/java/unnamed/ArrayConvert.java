package unnamed;

/**
 * Another name for the array helpers of ArrayUtil.
 */
public final class ArrayConvert extends ArrayUtil {
    private ArrayConvert() {
    }
}
