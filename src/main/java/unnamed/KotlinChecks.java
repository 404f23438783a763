package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null-safe equality and the error for a property read before it was set.
 */
public abstract class KotlinChecks {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Always throws: the named property has not been initialized. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
