package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Collection helpers over the Kotlin collection functions.
 */
public abstract class ListOps {
    /** The element at index, or null when the index is outside the list. */
    public static Object getOrNull(List list, int index) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    /** The first element, or null when there is none. */
    public static Object firstOrNull(Iterable iterable) {
        return kotlin.collections.CollectionsKt.firstOrNull(iterable);
    }

    /**
     * Joins the elements with separator. mask marks the defaulted arguments as in Kotlin's
     * joinToString: bit 1 a missing prefix, bit 5 a missing transform.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, Invokable transform, int mask) {
        StringBuilder builder = new StringBuilder();
        if ((mask & 2) == 0 && prefix != null) {
            builder.append(prefix);
        }
        int count = 0;
        for (Object element : iterable) {
            if (++count > 1) {
                builder.append(separator);
            }
            if ((mask & 32) == 0 && transform != null) {
                builder.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                builder.append((CharSequence) element);
            } else if (element instanceof Character) {
                builder.append(((Character) element).charValue());
            } else {
                builder.append(element.toString());
            }
        }
        return builder.toString();
    }

    public static Set toSet(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }

    /** A new list of the collection's elements followed by the other's. */
    public static List plus(Collection collection, Iterable elements) {
        return kotlin.collections.CollectionsKt.plus(collection, elements);
    }

    public static ArrayList filterNotNull(Iterable iterable) {
        ArrayList result = new ArrayList();
        for (Object element : iterable) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }

    /** Mean of the numbers; NaN when there are none. */
    public static double average(Iterable iterable) {
        double sum = 0.0d;
        int count = 0;
        for (Object element : iterable) {
            sum += ((Number) element).doubleValue();
            count++;
        }
        return count == 0 ? Double.NaN : sum / count;
    }

    /** A sorted copy; the sort is stable. */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }
}
