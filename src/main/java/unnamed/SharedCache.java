/*
 * Process-wide synchronized map; entries disappear once their keys become unreachable.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class SharedCache {
    public static final Map cache = Collections.synchronizedMap(new WeakHashMap<>());
}
