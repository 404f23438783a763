package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Read-only list factories.
 */
public abstract class ListFactory {
    /** A list of the given elements: one element gives a singleton, several a fixed-size list. */
    public static List listOf(Object... elements) {
        return elements.length == 1 ? Collections.singletonList(elements[0]) : Arrays.asList(elements);
    }

    /** A fixed-size list view of the array. */
    public static List of(Object[] elements) {
        return Arrays.asList(elements);
    }

    /** Always throws ArithmeticException. */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
