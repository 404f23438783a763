package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * One-element lists.
 */
public final class SingleLists {
    private SingleLists() {
    }

    /** An immutable list holding only the given element. */
    public static List of(Object element) {
        return Collections.singletonList(element);
    }
}
