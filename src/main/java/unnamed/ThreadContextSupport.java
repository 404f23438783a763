package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Installs and restores the thread-local values of a kotlin coroutine context's thread context
 * elements around a resume, by kotlinx.coroutines' own functions. NO_THREAD_ELEMENTS is what
 * updateThreadContext returns when the context has none (then there is nothing to restore).
 */
public final class ThreadContextSupport {
    public static final Object NO_THREAD_ELEMENTS = ThreadContextKt.NO_THREAD_ELEMENTS;

    private ThreadContextSupport() {
    }

    /** The context's thread context elements (or their count), computed once per continuation. */
    public static Object threadContextElements(CoroutineContext context) {
        return ThreadContextKt.threadContextElements(context);
    }

    /** Sets the thread-local values of context; returns the old values for restoreThreadContext. */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldValue) {
        ThreadContextKt.restoreThreadContext(context, oldValue);
    }

    /**
     * When continuation runs under an undispatched coroutine, hands oldValue to that coroutine, which
     * then restores it when it completes; returns it (null when there is none).
     */
    public static UndispatchedCompletion updateUndispatchedCompletion(Continuation<?> continuation, CoroutineContext context, Object oldValue) {
        UndispatchedCoroutine<?> coroutine = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
        return coroutine != null ? new UndispatchedCompletion(coroutine) : null;
    }

    /** An undispatched coroutine that holds saved thread-local values. */
    public static final class UndispatchedCompletion {
        private final UndispatchedCoroutine<?> coroutine;

        UndispatchedCompletion(UndispatchedCoroutine<?> coroutine) {
            this.coroutine = coroutine;
        }

        /**
         * Drops the saved values; true when the caller must restore the thread context itself
         * (no values were saved for this coroutine).
         */
        public boolean clearThreadContext() {
            return this.coroutine.clearThreadContext();
        }
    }
}
