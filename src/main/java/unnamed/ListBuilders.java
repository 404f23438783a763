package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Read-only list factory.
 */
public abstract class ListBuilders {
    /** A list of the given elements: one element gives a singleton, several a fixed-size list. */
    public static List listOf(Object... elements) {
        return elements.length == 1 ? Collections.singletonList(elements[0]) : Arrays.asList(elements);
    }
}
