package unnamed;

/**
 * Builds the pairs that maps are made from, as Kotlin's a to b does.
 */
public abstract class Tuples {
    public static AppEntry to(Object first, Object second) {
        return new AppEntry(first, second);
    }
}
