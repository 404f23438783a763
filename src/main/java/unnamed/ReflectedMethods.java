package unnamed;

import java.lang.reflect.Method;

/**
 * Methods looked up by reflection for old Android versions: Throwable.addSuppressed, which is
 * public only from API 19. Null when it cannot be found.
 */
public final class ReflectedMethods {
    public static final Method addSuppressed = find();

    private ReflectedMethods() {
    }

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (Throwable e) {
            return null;
        }
    }
}
