/*
 * Single shared WordTableLoader subclass that adds no members of its own.
 */
package unnamed;

public final class NoOpHelper extends WordTableLoader {
    public static final NoOpHelper INSTANCE = new NoOpHelper();
}
