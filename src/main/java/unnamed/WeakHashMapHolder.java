package unnamed;

import java.util.WeakHashMap;

/**
 * A process-wide map keyed weakly by view, so entries go away with their views.
 */
public abstract class WeakHashMapHolder {
    public static final WeakHashMap MAP = new WeakHashMap();
}
