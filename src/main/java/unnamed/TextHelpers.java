package unnamed;

/**
 * Builders for toString texts made of labels and values in turn.
 */
public abstract class TextHelpers {
    public static StringBuilder builderOf(String first, Object second, String third, Object fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /** Appends value, label, value, label. */
    public static void appendPair(StringBuilder builder, Object first, String second, Object third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
