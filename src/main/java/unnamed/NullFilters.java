package unnamed;

import java.util.ArrayList;

/**
 * Building lists without their null elements.
 */
public abstract class NullFilters {
    /**
     * The non-null elements, in order.
     */
    public static <T> ArrayList<T> listOfNotNull(T[] elements) {
        ArrayList<T> result = new ArrayList<>();
        for (T element : elements) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }
}
