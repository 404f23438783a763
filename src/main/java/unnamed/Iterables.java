package unnamed;

/**
 * Size hints for building lists from an Iterable.
 */
public abstract class Iterables {
    /** The collection's size, or 10 when the Iterable is not a Collection. */
    public static int sizeOrDefault(Iterable iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /** Same as sizeOrDefault: the size of a Collection, 10 for any other Iterable. */
    public static int collectionSize(Iterable iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
