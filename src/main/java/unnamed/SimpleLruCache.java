package unnamed;

/**
 * A cache of at most maxSize entries that drops the least recently used one when full (the
 * library's LruCache).
 */
public final class SimpleLruCache extends androidx.collection.LruCache {
    public SimpleLruCache(int maxSize) {
        super(maxSize);
    }
}
