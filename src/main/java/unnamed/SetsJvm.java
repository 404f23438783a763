package unnamed;

import java.util.Set;

/**
 * One-element read-only sets, from the Kotlin library.
 */
public final class SetsJvm {
    private SetsJvm() {
    }

    public static Set setOf(Object element) {
        return kotlin.collections.SetsKt.setOf(element);
    }
}
