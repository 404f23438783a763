package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Read-only sets, from the Kotlin library: setOf keeps the order of its elements.
 */
public final class SetUtils {
    private SetUtils() {
    }

    public static Set setOf(Object... elements) {
        return SetsKt.setOf(elements);
    }

    /** The elements of set that are not in other, in the order of set. */
    public static Set minus(Set set, Iterable other) {
        return SetsKt.minus(set, other);
    }
}
