package unnamed;

import java.util.List;

/**
 * List helpers over the Kotlin collection functions.
 */
public abstract class ListHelpers {
    /** The element at index, or null when the index is outside the list. */
    public static Object getOrNull(List list, int index) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    /** Always throws ArithmeticException. */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    /** A fixed-size list view of the array. */
    public static <T> List<T> listOf(T[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    /** The first element; throws NoSuchElementException for an empty list. */
    public static Object first(List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }
}
