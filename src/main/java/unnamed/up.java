package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Kotlin's shared empty map.
 */
public abstract class up {
    public static final Map a = MapsKt.emptyMap();
}
