package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Collection helpers over the Kotlin collection functions.
 */
public abstract class IterableUtils {
    /** The largest element; throws NoSuchElementException when there is none. */
    public static Comparable max(Iterable iterable) {
        java.util.Iterator it = iterable.iterator();
        if (!it.hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        Comparable max = (Comparable) it.next();
        while (it.hasNext()) {
            Comparable value = (Comparable) it.next();
            if (max.compareTo(value) < 0) {
                max = value;
            }
        }
        return max;
    }

    /** A sorted copy; the sort is stable. */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }

    /** The collection's size, or 10 when the Iterable is not a Collection. */
    public static int sizeOrDefault(Iterable iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /** The collection's size, or 10 when the Iterable is not a Collection. */
    public static int collectionSizeOrDefault(Iterable iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /** A new list of the collection's elements followed by the other's. */
    public static ArrayList plus(Collection collection, Iterable elements) {
        ArrayList result = new ArrayList(collection);
        for (Object element : elements) {
            result.add(element);
        }
        return result;
    }
}
