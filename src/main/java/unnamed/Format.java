package unnamed;

/**
 * Small text and hash helpers shared by the generated toString/hashCode methods and the screens.
 * The "wrap"/"around" forms put a number between a prefix and a suffix; the builder forms return
 * the StringBuilder so that the caller can go on appending.
 */
public final class Format {
    private Format() {
    }

    // ---- text ----

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b, int c) {
        return a + b + c;
    }

    /** prefix + first + middle + second, e.g. "index: 5, size: 3". */
    public static String concat(String prefix, int first, int second, String middle) {
        return prefix + first + middle + second;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /** prefix + value + suffix. */
    public static String join(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String joinThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatLong(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String surround(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String withAffixes(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String wrapNumber(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String wrapText(String text, String prefix, String suffix) {
        return prefix + text + suffix;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder wrap(String start) {
        return new StringBuilder(start);
    }

    /** prefix + value + suffix, as a String that callers extend with +. */
    public static String builderOf(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static StringBuilder builderAround(long value, String prefix, String suffix) {
        return new StringBuilder(builderOf(value, prefix, suffix));
    }

    public static String builderWithLong(long value, String prefix, String suffix) {
        return builderOf(value, prefix, suffix);
    }

    public static StringBuilder prefixedBuilder(long value, String prefix, String suffix) {
        return new StringBuilder(builderOf(value, prefix, suffix));
    }

    public static StringBuilder wrapLong(long value, String prefix, String suffix) {
        return new StringBuilder(builderOf(value, prefix, suffix));
    }

    // ---- hashing ----

    /** One step of a generated hashCode: adds the boolean's hash, then multiplies. */
    public static int combineHashBoolean(int hash, int multiplier, boolean value) {
        return (hash + (value ? 1231 : 1237)) * multiplier;
    }

    public static int combineBooleanHash(int hash, int multiplier, boolean value) {
        return combineHashBoolean(hash, multiplier, value);
    }

    public static int combineHash(int hash, int multiplier, boolean value) {
        return combineHashBoolean(hash, multiplier, value);
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return combineHashBoolean(hash, multiplier, value);
    }

    // ---- enums stored as ints (value = ordinal + 1) ----

    public static int ordinalOf(int value) {
        return value - 1;
    }

    public static int classify(int value) {
        return value - 1;
    }

    public static int kindOf(int value) {
        return value - 1;
    }

    /** The stored values of an enum with count constants: 1 to count. */
    public static int[] ordinals(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    // ---- colour ----

    /** Numerator of an alpha-composited channel: weighted + channel * (full - alpha). */
    public static int blendNumerator(int full, int alpha, int channel, int weighted) {
        return weighted + channel * (full - alpha);
    }
}
