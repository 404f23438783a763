package unnamed;

/**
 * Joins the elements of a collection into one text, each passed through transform (see
 * CollectionUtils.joinToString for the defaults mask).
 */
public abstract class TextJoiner {
    public static String join(Iterable elements, CharSequence separator, CharSequence prefix, Invokable transform, int mask) {
        return TextJoin.joinToString(elements, separator, prefix, transform, mask);
    }
}
