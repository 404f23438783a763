/*
 * Holds process-wide statics: a cached value and class, and an executor that runs tasks one at a
 * time in submission order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Process-wide single-thread executor and shared cached values. */
public abstract class ExecutorHolder {
    public static Object cachedValue;
    public static Class cachedClass;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
}
