package unnamed;

import java.util.WeakHashMap;

/**
 * The process-wide weak map of views (DbConfigKt.viewMap) under this name.
 */
public abstract class ViewRegistry {
    public static final WeakHashMap viewMap = DbConfigKt.viewMap;
}
