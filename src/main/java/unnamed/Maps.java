package unnamed;

import java.util.Map;

/**
 * Building maps from key-value pairs.
 */
public abstract class Maps {
    /**
     * An insertion-ordered map of the pairs; see MapUtils.mapOf.
     */
    public static Map mapOf(Object[] pairs) {
        return MapUtils.mapOf(pairs);
    }
}
