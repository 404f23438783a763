package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * List helpers over the Kotlin collection functions.
 */
public abstract class ListUtils {
    /** A list of the given elements: one element gives a singleton, several a fixed-size list. */
    public static List listOf(Object... elements) {
        return elements.length == 1 ? Collections.singletonList(elements[0]) : Arrays.asList(elements);
    }

    /** A new list of the collection's elements followed by the other's. */
    public static ArrayList plus(Collection collection, Iterable elements) {
        ArrayList result = new ArrayList(collection);
        for (Object element : elements) {
            result.add(element);
        }
        return result;
    }

    /** Same as plus. */
    public static List concat(Collection collection, Iterable elements) {
        return plus(collection, elements);
    }

    /** A new list with element added at the end. */
    public static List appendItem(Collection collection, Object element) {
        ArrayList result = new ArrayList(collection);
        result.add(element);
        return result;
    }

    /** The last element; throws NoSuchElementException for an empty list. */
    public static Object last(List list) {
        return kotlin.collections.CollectionsKt.last(list);
    }

    /** All but the last element. */
    public static List dropLast(List list) {
        return kotlin.collections.CollectionsKt.dropLast(list, 1);
    }

    /** The element at index, or null when the index is outside the list. */
    public static Object getOrNull(List list, int index) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    /**
     * Joins the elements with separator. mask marks the defaulted arguments as in Kotlin's
     * joinToString: bit 1 a missing prefix, bit 5 a missing transform.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, Invokable transform, int mask) {
        return ListOps.joinToString(iterable, separator, prefix, transform, mask);
    }
}
