package unnamed;

import java.util.List;

/**
 * List helpers over the Kotlin collection functions.
 */
public abstract class Lists {
    /** A fixed-size list view of the array. */
    public static <T> List<T> of(T[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    /** The first element; throws NoSuchElementException for an empty list. */
    public static Object first(List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    /** The last element; throws NoSuchElementException for an empty list. */
    public static Object last(List list) {
        return kotlin.collections.CollectionsKt.last(list);
    }
}
