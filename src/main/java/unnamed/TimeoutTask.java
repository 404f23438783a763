/*
 * Wraps a continuation as a timeout coroutine that can also be posted as a Runnable. It carries
 * its limit in timeMillis, and toString adds that limit to the base text.
 */
package unnamed;

/**
 * When run, it cancels this coroutine with a JobCancellationException naming timeMillis.
 */
public final class TimeoutTask extends ScopeCoroutine implements Runnable {

    public final long timeMillis;

    public TimeoutTask(long timeMillis, Continuation continuation) {
        // The coroutine takes the continuation's own context, which run inspects below.
        super(continuation, continuation.getContext());
        this.timeMillis = timeMillis;
    }

    @Override
    public final String toString() {
        return super.toString() + "(timeMillis=" + timeMillis + ")";
    }

    // Süre dolunca görev zaman aşımı hatasıyla iptal edilir.
    @Override
    public final void run() {
        CoroutineContext context = this.context;
        ContextElement interceptor = context.get(InterceptorKey.KEY);
        if (!(interceptor instanceof DelaySource)) {
            DelaySource fallback = DefaultDelays.delay;
        }
        // The cancel path runs only when the context has no job element; with one present, run
        // ends in StateErrors.fail instead.
        if (context.get(JobKey.KEY) == null) {
            String message = StringHelpers.wrapLong(timeMillis, "Timed out waiting for ", " ms");
            cancel(new JobCancellationException(message, this));
            return;
        }
        StateErrors.fail();
    }
}
