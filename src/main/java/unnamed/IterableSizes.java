package unnamed;

/**
 * Size hint for building a list from an Iterable.
 */
public abstract class IterableSizes {
    /** The collection's size, or 10 when the Iterable is not a Collection. */
    public static int sizeOrDefault(Iterable iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
