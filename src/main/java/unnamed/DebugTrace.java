package unnamed;

import android.util.Log;

import kotlin.NoWhenBranchMatchedException;

/**
 * Failure helpers. Every method but logUnknown throws, so the statement after each call is never
 * reached; logUnknown only writes a warning to the system log.
 */
public final class DebugTrace {
    private DebugTrace() {
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A value with no case of its own was met; the caller goes on with its fallback. */
    public static void logUnknown() {
        Log.w("DebugTrace", "unknown case");
    }
}
