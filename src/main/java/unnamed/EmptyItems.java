package unnamed;

/**
 * An immutable empty list, the fallback when a list could not be read.
 */
public final class EmptyItems extends EmptyList {
    public static final EmptyItems INSTANCE = new EmptyItems();
    public static final EmptyItems LIST = INSTANCE;
}
