package unnamed;

/**
 * Another name for the array helpers of ArrayUtil.
 */
public final class ArrayConversions extends ArrayUtil {
    private ArrayConversions() {
    }
}
