package unnamed;

import java.util.Set;

/**
 * Collection helpers over the Kotlin collection functions.
 */
public abstract class IterableHelpers {
    public static Set toSet(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }

    /**
     * Joins the elements with separator. mask marks the defaulted arguments as in Kotlin's
     * joinToString: bit 1 a missing prefix, bit 5 a missing transform.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, Invokable transform, int mask) {
        return ListOps.joinToString(iterable, separator, prefix, transform, mask);
    }
}
