package unnamed;

import java.util.Set;

/**
 * Read-only sets, from the Kotlin library: setOf keeps the order of its elements.
 */
public final class SetsKt {
    private SetsKt() {
    }

    public static Set setOf(Object... elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }
}
