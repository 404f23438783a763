package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Sizes of the shared coroutine pools, read once from system properties (the kotlinx.coroutines
 * names) with the library's defaults.
 */
public final class DispatcherConfig {
    private static final int CPUS = Math.max(Runtime.getRuntime().availableProcessors(), 1);

    /** Threads kept for CPU-bound work: the number of processors, at least 2. */
    public static final int corePoolSize = Downloader.intProperty(Math.max(CPUS, 2), 12, "kotlinx.coroutines.scheduler.core.pool.size");
    /** Upper bound of pool threads, blocking ones included. */
    public static final int maxPoolSize = Downloader.intProperty(2097150, 12, "kotlinx.coroutines.scheduler.max.pool.size");
    /** How long an idle worker waits before it exits, in ns (60 s). */
    public static final long parkTimeNs = TimeUnit.SECONDS.toNanos(Downloader.readLongProperty("kotlinx.coroutines.scheduler.keep.alive.sec", 60L, 1L, Long.MAX_VALUE));
    public static final String schedulerName = "DefaultDispatcher";
    /** Parallelism of the I/O dispatcher: 64, or the number of processors when larger. */
    public static final int maxParallelism = Downloader.intProperty(Math.max(64, CPUS), 12, "kotlinx.coroutines.io.parallelism");
    /** Identifier of the default dispatcher, for logging. */
    public static final int defaultDispatcherId = 0;

    private DispatcherConfig() {
    }
}
