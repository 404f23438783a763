package unnamed;

import java.util.WeakHashMap;

/**
 * Process-wide state shared by the view helpers.
 */
public final class DbConfigKt {
    /** Per-view data, held weakly so that a view can be collected. */
    public static final WeakHashMap viewMap = new WeakHashMap();

    private DbConfigKt() {
    }
}
