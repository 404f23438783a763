/*
 * Singleton coroutine dispatcher that hands every runnable to one shared Scheduler, built once in
 * the static initializer from DispatcherConfig's pool sizes, park time and name. Both dispatch
 * paths go to that same scheduler and differ only in the int flag they pass; the coroutine context
 * argument is ignored. The instance cannot be closed and names itself Dispatchers.Default.
 */
package unnamed;

public final class DefaultDispatcher2 extends YieldingDispatcher {
    public static final DefaultDispatcher2 INSTANCE;
    public Scheduler scheduler;

    static {
        final int corePoolSize = DispatcherConfig.corePoolSize;
        final int maxPoolSize = DispatcherConfig.maxPoolSize;
        final long parkTimeNs = DispatcherConfig.parkTimeNs;
        final String schedulerName = DispatcherConfig.schedulerName;
        final DefaultDispatcher2 dispatcher = new DefaultDispatcher2();
        // Scheduler takes the core size, then the park time, then the max size, then the name; it
        // is assigned here before INSTANCE is published.
        dispatcher.scheduler = new Scheduler(corePoolSize, parkTimeNs, maxPoolSize, schedulerName);
        INSTANCE = dispatcher;
    }

    @Override
    public final void P(final CoroutineContext coroutineContext, final Runnable runnable) {
        Scheduler.dispatchTask(this.scheduler, runnable, 6);
    }

    @Override
    public final void dispatchYielded(final CoroutineContext coroutineContext, final Runnable runnable) {
        Scheduler.dispatchTask(this.scheduler, runnable, 2);
    }

    @Override
    public final void close() {
        // Throws rather than shutting down, so the scheduler shared through INSTANCE stays
        // available.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
