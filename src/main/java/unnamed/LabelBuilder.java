package unnamed;

/**
 * Starts a label: prefix, number, suffix, ready for more to be appended.
 */
public abstract class LabelBuilder {
    public static StringBuilder labeled(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
