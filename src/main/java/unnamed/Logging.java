package unnamed;

import android.util.Log;

/**
 * Whether fragment-manager logging is on at the given level (2 is verbose).
 */
public abstract class Logging {
    public static boolean isLoggable(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
