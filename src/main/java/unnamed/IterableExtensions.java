package unnamed;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Collection helpers over the Kotlin collection functions.
 */
public abstract class IterableExtensions {
    public static Set toSet(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }

    /**
     * Joins the elements with separator. mask marks the defaulted arguments as in Kotlin's
     * joinToString: bit 1 a missing prefix, bit 5 a missing transform.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, Invokable transform, int mask) {
        return ListOps.joinToString(iterable, separator, prefix, transform, mask);
    }

    /** The first element; throws NoSuchElementException when there is none. */
    public static Object first(Iterable iterable) {
        return kotlin.collections.CollectionsKt.first(iterable);
    }

    /** The first element, or null when there is none. */
    public static Object firstOrNull(Iterable iterable) {
        return kotlin.collections.CollectionsKt.firstOrNull(iterable);
    }

    /** A sorted copy; the sort is stable. */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }

    /** The largest value, or null for no values. */
    public static Double maxOrNull(Iterable iterable) {
        Double max = null;
        for (Object element : iterable) {
            Double value = (Double) element;
            if (max == null || value.compareTo(max) > 0) {
                max = value;
            }
        }
        return max;
    }

    /** The smallest value, or null for no values. */
    public static Double minOrNull(Iterable iterable) {
        Double min = null;
        for (Object element : iterable) {
            Double value = (Double) element;
            if (min == null || value.compareTo(min) < 0) {
                min = value;
            }
        }
        return min;
    }
}
