package unnamed;

/**
 * Starts a log line: prefix, first value, separator, second value, suffix, in a StringBuilder the
 * caller goes on appending to.
 */
public abstract class TextBuilders {
    public static StringBuilder start(String prefix, int first, Object second, String separator, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    }
}
