package unnamed;

/**
 * Joins elements into one string.
 */
public abstract class JoinHelper {
    /**
     * Joins the elements with separator. mask marks the defaulted arguments as in Kotlin's
     * joinToString: bit 1 a missing prefix, bit 5 a missing transform.
     */
    public static String join(Iterable iterable, CharSequence separator, CharSequence prefix, Invokable transform, int mask) {
        return ListOps.joinToString(iterable, separator, prefix, transform, mask);
    }
}
