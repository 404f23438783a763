package unnamed;

import java.util.Arrays;

/**
 * Small helpers for thrown exceptions.
 */
public final class LangUtils {
    private LangUtils() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean areEqual(Object first, Object second) {
        return Checks.areEqual(first, second);
    }

    /** value limited to min..max. */
    public static float coerceIn(float value, float min, float max) {
        return Checks.coerceIn(value, min, max);
    }

    /**
     * Drops the stack frames up to and including the last one of classNameToDrop, so the trace
     * starts at the caller of that class.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastIntrinsic = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, stackTrace.length));
        return throwable;
    }
}
