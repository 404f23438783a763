package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Kotlin collection helpers: non-null elements (m0), first element (o0), joining (s0), largest
 * (u0) and smallest (w0) element or null, concatenation (y0), copy of the non-null elements to a
 * list (G0) and copy to a set that keeps the order (H0).
 */
public abstract class ne {
    public static Object o0(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** The elements of first followed by those of second, in a new list. */
    public static ArrayList y0(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        for (Object element : second) {
            result.add(element);
        }
        return result;
    }

    public static Set H0(Iterable iterable) {
        LinkedHashSet result = new LinkedHashSet();
        for (Object element : iterable) {
            result.add(element);
        }
        return result;
    }

    public static List m0(Iterable iterable) {
        ArrayList result = new ArrayList();
        for (Object element : iterable) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }

    public static String s0(Iterable iterable, CharSequence separator, CharSequence prefix, Invokable transform, int mask) {
        return TextJoin.joinToString(iterable, separator, prefix, transform, mask);
    }

    public static Comparable u0(Iterable iterable) {
        Comparable best = null;
        for (Object element : iterable) {
            Comparable value = (Comparable) element;
            if (best == null || value.compareTo(best) > 0) {
                best = value;
            }
        }
        return best;
    }

    public static Comparable w0(Iterable iterable) {
        Comparable best = null;
        for (Object element : iterable) {
            Comparable value = (Comparable) element;
            if (best == null || value.compareTo(best) < 0) {
                best = value;
            }
        }
        return best;
    }

    public static ArrayList G0(Iterable iterable) {
        ArrayList result = new ArrayList();
        for (Object element : iterable) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }
}
