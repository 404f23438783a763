package unnamed;

/**
 * StringBuilder steps for the generated toString methods.
 */
public final class DeferredOperation {
    private DeferredOperation() {
    }

    /** Appends value, then label, then next; the builder is returned for chaining. */
    public static StringBuilder appendFields(StringBuilder sb, String value, String label, String next, String nextLabel) {
        sb.append(value);
        sb.append(label);
        sb.append(next);
        sb.append(nextLabel);
        return sb;
    }

    /** Appends value and suffix and returns the finished text. */
    public static String append(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
