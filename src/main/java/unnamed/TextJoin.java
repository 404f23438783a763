package unnamed;

/**
 * Small string builders: each joins its parts in argument order, numbers written in decimal.
 */
public abstract class TextJoin {
    /** prefix followed by the count, e.g. ("  +", 2) gives "  +2". */
    public static String join(int count, String prefix) {
        return prefix + count;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String surround(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    public static String surroundInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String around(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** prefix, then part, separator and total, then the tail: "Read: 5 of 10" plus tail. */
    public static String ratio(String prefix, int part, int total, String separator, String tail) {
        return prefix + part + separator + total + tail;
    }

    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, Invokable transform, int mask) {
        return CollectionUtils.joinToString(iterable, separator, prefix, transform, mask);
    }
}
