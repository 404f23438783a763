package unnamed;

import java.util.Set;

/**
 * Provides the set of int arrays from CompatUtils.
 */
public abstract class SetFactory {
    /**
     * Returns the set of arrays of int
     */
    public static Set<int[]> newIntArraySet() {
        // A Set matches int arrays by identity, never by their contents.
        return CompatUtils.loadEmojiConsistencySet();
    }
}
