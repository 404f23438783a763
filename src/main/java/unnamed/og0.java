package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Kotlin's setOf(vararg): a set of the elements in their order.
 */
public abstract class og0 {
    public static Set x(Object[] elements) {
        return new LinkedHashSet(Arrays.asList(elements));
    }
}
