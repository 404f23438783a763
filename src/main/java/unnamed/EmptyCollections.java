package unnamed;

import java.util.List;

/**
 * Shared immutable empty collections.
 */
public final class EmptyCollections {
    public static final List EMPTY_LIST = EmptyList.INSTANCE;

    private EmptyCollections() {
    }
}
