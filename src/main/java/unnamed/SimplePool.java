package unnamed;

import androidx.core.util.Pools;

/**
 * A pool of at most maxPoolSize reusable objects (the library's Pools.SimplePool): acquire takes
 * one out or returns null, release puts one back and says whether it was kept.
 */
public class SimplePool extends Pools.SimplePool {
    public SimplePool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
