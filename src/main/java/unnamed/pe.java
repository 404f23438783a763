package unnamed;

import java.util.Collection;

/**
 * Kotlin's collectionSizeOrDefault(10): the size of a collection, or 10 for other iterables.
 */
public abstract class pe {
    public static int g0(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
