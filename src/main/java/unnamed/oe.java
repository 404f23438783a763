package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Kotlin's listOf(vararg): a fixed-size list over the array.
 */
public abstract class oe {
    public static List c0(Object[] elements) {
        return Arrays.asList(elements);
    }
}
