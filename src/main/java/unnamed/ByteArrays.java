package unnamed;

/**
 * Another name for the array helpers of ArrayUtil.
 */
public final class ByteArrays extends ArrayUtil {
    private ByteArrays() {
    }
}
