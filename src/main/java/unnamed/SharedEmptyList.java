package unnamed;

import java.util.List;

/**
 * The shared empty read-only list (the Kotlin library's emptyList()).
 */
public final class SharedEmptyList {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();

    private SharedEmptyList() {
    }
}
