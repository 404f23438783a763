package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Whether fragment logging is on for the given log level (the library's FragmentManager).
 */
public abstract class st {
    public static boolean E(int level) {
        return FragmentManager.isLoggingEnabled(level);
    }
}
