package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * Collection helpers over the Kotlin collection functions.
 */
public abstract class ListJoiner {
    /**
     * Joins the elements with separator. mask marks the defaulted arguments as in Kotlin's
     * joinToString: bit 1 a missing prefix, bit 5 a missing transform.
     */
    public static String join(Iterable iterable, CharSequence separator, CharSequence prefix, Invokable transform, int mask) {
        return ListOps.joinToString(iterable, separator, prefix, transform, mask);
    }

    /** The first element, or null when there is none. */
    public static Object firstOrNull(Iterable iterable) {
        return kotlin.collections.CollectionsKt.firstOrNull(iterable);
    }

    /** The element at index, or null when the index is outside the list. */
    public static Object getOrNull(List list, int index) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    /** A sorted copy; the sort is stable. */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }
}
