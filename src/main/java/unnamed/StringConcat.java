package unnamed;

/**
 * String building helpers: those of Strings, plus a few more names for joining parts in order.
 */
public final class StringConcat extends Strings {
    private StringConcat() {
    }

    public static String concatPair(Object a, Object b) {
        return concat(a, b);
    }

    public static String concatTriple(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String join(Object... parts) {
        return concat(parts);
    }
}
