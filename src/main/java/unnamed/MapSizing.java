package unnamed;

/**
 * Initial capacity for hash maps of a known size.
 */
public abstract class MapSizing {
    /**
     * A capacity that holds expectedSize entries at the default load factor without rehashing.
     */
    public static int capacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
