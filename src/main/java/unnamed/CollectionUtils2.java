package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Size hints for building lists from an Iterable: a Collection gives its size, anything else
 * the default of 10. CollectionUtils and its aliases inherit these.
 */
public class CollectionUtils2 {
    protected CollectionUtils2() {
    }

    public static int collectionSizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    public static int sizeOrDefault(Iterable iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int sizeHint(Iterable iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int copyOf(Iterable iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int collectionSize(Iterable iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int sizeOf(Iterable iterable) {
        return collectionSizeOrDefault(iterable);
    }

    /** A new list with the elements in iteration order. */
    public static List toList(Iterable iterable) {
        ArrayList list = new ArrayList(collectionSizeOrDefault(iterable));
        for (Object element : iterable) {
            list.add(element);
        }
        return list;
    }
}
