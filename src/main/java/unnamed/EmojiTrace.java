package unnamed;

/**
 * Trace settings of the emoji loading: TRACE_TAG is the systrace tag its sections belong to.
 */
public final class EmojiTrace {
    public static final int TRACE_TAG = 0;

    private EmojiTrace() {
    }
}
