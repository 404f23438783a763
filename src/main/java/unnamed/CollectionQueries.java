package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Kotlin collection helpers: non-null elements, first element, joining, largest and smallest
 * element or null, concatenation, copy of the non-null elements to a list and copy to a set that
 * keeps the order.
 */
public abstract class CollectionQueries {
    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** The elements of first followed by those of second, in a new list. */
    public static ArrayList plus(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        for (Object element : second) {
            result.add(element);
        }
        return result;
    }

    public static Set toMutableSet(Iterable iterable) {
        LinkedHashSet result = new LinkedHashSet();
        for (Object element : iterable) {
            result.add(element);
        }
        return result;
    }

    public static List filterNotNull(Iterable iterable) {
        ArrayList result = new ArrayList();
        for (Object element : iterable) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }

    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, Invokable transform, int mask) {
        return TextJoin.joinToString(iterable, separator, prefix, transform, mask);
    }

    public static Comparable maxOrNull(Iterable iterable) {
        Comparable best = null;
        for (Object element : iterable) {
            Comparable value = (Comparable) element;
            if (best == null || value.compareTo(best) > 0) {
                best = value;
            }
        }
        return best;
    }

    public static Comparable minOrNull(Iterable iterable) {
        Comparable best = null;
        for (Object element : iterable) {
            Comparable value = (Comparable) element;
            if (best == null || value.compareTo(best) < 0) {
                best = value;
            }
        }
        return best;
    }

    public static ArrayList filterNotNullToList(Iterable iterable) {
        ArrayList result = new ArrayList();
        for (Object element : iterable) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }
}
