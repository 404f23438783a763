package unnamed;

import android.util.Log;

import kotlin.NoWhenBranchMatchedException;

/**
 * Failure helpers. The fail, error, unreachable and log methods always throw, so the statement
 * after each call is never reached. The report methods only write a warning to the system log and
 * return, leaving the caller to go on with its fallback value.
 */
public final class Diagnostics {
    private static final String TAG = "Diagnostics";

    private Diagnostics() {
    }

    /** A when over a closed set of cases met a value it does not list. */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unexpected() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unexpectedBranch() {
        throw new NoWhenBranchMatchedException();
    }

    /** A failed check of state. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failInvalid(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A failed check of an argument. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(String message) {
        Log.w(TAG, message);
    }

    public static void reportError(String message) {
        Log.w(TAG, message);
    }

    public static void reportStop() {
        Log.w(TAG, "stopped: unexpected state");
    }

    public static void reportUnexpected() {
        Log.w(TAG, "unexpected value");
    }

    public static void log(String message) {
        throw new IllegalArgumentException(message);
    }
}
