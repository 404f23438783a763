package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers over the Kotlin collection functions.
 */
public abstract class ListUtil {
    /** The first n elements, or all of them when there are fewer. */
    public static <T> List<T> take(Iterable<T> iterable, int n) {
        return kotlin.collections.CollectionsKt.take(iterable, n);
    }

    /** The non-null elements of the array, in order. */
    public static <T> ArrayList<T> filterNotNull(T[] elements) {
        ArrayList<T> result = new ArrayList<>();
        for (T element : elements) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }
}
