package unnamed;

import android.os.Looper;

/**
 * Loads the main-thread dispatcher once. A failure (for example no main looper) leaves it null.
 */
public abstract class MainLoader {
    public static final MainDispatcher dispatcher = load();

    private static MainDispatcher load() {
        try {
            return new MainDispatcher(MainHandlerFactory.createMainHandler(Looper.getMainLooper()), false);
        } catch (Throwable e) {
            return null;
        }
    }
}
