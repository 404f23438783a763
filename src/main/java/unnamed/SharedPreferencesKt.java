package unnamed;

import java.util.List;

/**
 * Fixed lists over arrays (the Kotlin library's asList).
 */
public final class SharedPreferencesKt {
    private SharedPreferencesKt() {
    }

    /** A fixed-size list backed by the array. */
    public static List asList(Object[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }
}
