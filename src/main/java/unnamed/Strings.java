package unnamed;

/**
 * String building helpers. Most join their arguments in the order given; the ones that take a
 * number first put it between the two texts that follow (prefix + number + suffix), and the
 * five-part forms that take two numbers after the first text give
 * first + number1 + text1 + number2 + text2.
 */
public class Strings {
    protected Strings() {
    }

    /** All parts in order, as text; null parts read "null". */
    public static String concat(Object... parts) {
        return builderOf(parts).toString();
    }

    /** prefix + number + suffix. */
    public static String concat(long number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String concat3(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String concat4(Object a, Object b, Object c, Object d) {
        return concat(a, b, c, d);
    }

    public static String concatTwo(Object a, Object b) {
        return concat(a, b);
    }

    public static String concatThree(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String concatFour(Object a, Object b, Object c, Object d) {
        return concat(a, b, c, d);
    }

    public static String join2(Object a, Object b) {
        return concat(a, b);
    }

    public static String join3(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String plus(Object a, Object b) {
        return concat(a, b);
    }

    public static String prefixed(Object prefix, Object value) {
        return concat(prefix, value);
    }

    public static String append(Object text, Object value) {
        return concat(text, value);
    }

    public static String combine(Object head, Object tail) {
        return concat(head, tail);
    }

    public static String withSuffix(Object text, Object suffix) {
        return concat(text, suffix);
    }

    public static String wrap(Object prefix, Object value, Object suffix) {
        return concat(prefix, value, suffix);
    }

    public static String wrapWith(Object prefix, Object value, Object suffix) {
        return concat(prefix, value, suffix);
    }

    /** prefix + number + suffix. */
    public static String wrap(long number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String wrapInt(long number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String intWrap(long number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String withNumber(long number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String surround(long number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String concatNumber(long number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String concatInt(long number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** A format pattern such as "%.2f" from prefix "%.", the number and suffix "f". */
    public static String formatSpec(long number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String formatWithCode(long code, String prefix, String suffix) {
        return prefix + code + suffix;
    }

    /** A builder holding all parts in order, to be continued by the caller. */
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder newBuilder(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder startBuilder(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder joinParts(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder join5(Object a, Object b, Object c, Object d, Object e) {
        return builderOf(a, b, c, d, e);
    }

    /** first + number1 + text1 + number2 + text2, as a builder. */
    public static StringBuilder startBuilder(String first, int number1, int number2, String text1, String text2) {
        return new StringBuilder().append(first).append(number1).append(text1).append(number2).append(text2);
    }

    public static StringBuilder concatWithInts(String first, int number1, int number2, String text1, String text2) {
        return startBuilder(first, number1, number2, text1, text2);
    }

    public static StringBuilder builderWithTwoInts(String first, int number1, int number2, String text1, String text2) {
        return startBuilder(first, number1, number2, text1, text2);
    }

    public static StringBuilder concatParts(String first, int number1, int number2, String text1, String text2) {
        return startBuilder(first, number1, number2, text1, text2);
    }

    /** Appends the parts in order and returns the same builder. */
    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** builder + value + tail, as text. */
    public static String appendAndBuild(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String finish(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String finishWith(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String endBuilder(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String buildString(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }
}
