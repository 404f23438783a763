package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's shared empty list.
 */
public abstract class tp {
    public static final List a = CollectionsKt.emptyList();
}
