package unnamed;

import androidx.collection.LruCache;

/**
 * Least-recently-used cache of typefaces: the library's LruCache, holding at most maxSize entries.
 */
public final class TypefaceCache extends LruCache {
    public TypefaceCache(int maxSize) {
        super(maxSize);
    }
}
