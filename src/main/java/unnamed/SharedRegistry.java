/*
 * Builds the one shared instance when the class is first initialized and exposes it as `INSTANCE`.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class SharedRegistry {

    public static final SharedRegistry INSTANCE;

    static {
        SharedRegistry registry = new SharedRegistry();
        new LinkedHashMap<>();
        INSTANCE = registry;
    }

}
