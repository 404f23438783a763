package unnamed;

/**
 * The guard's periodic watchdog pass (at most every 30 minutes): checks that the loopback ADB
 * shell, which the guard's repairs depend on, still answers, and logs when that changes. watch
 * keeps the result of the previous pass (done once a pass ran, ready while the shell answered).
 * lastCheck holds the time of this pass (now), set by the caller before the probe.
 */
public final class ProbeTask implements Supplier {
    public final AccessibilityGuard guard;
    public final MutableLong lastCheck;
    public final long now;
    public final GuardState watch;

    public ProbeTask(AccessibilityGuard guard, MutableLong lastCheck, long now, GuardState watch) {
        this.guard = guard;
        this.lastCheck = lastCheck;
        this.now = now;
        this.watch = watch;
    }

    @Override
    public final Object invoke() {
        AccessibilityGuard guard = this.guard;
        GuardState watch = this.watch;
        boolean available = ResourceReader.isAvailable(guard.service);
        // Only the first pass and changes are logged, so a steady state adds nothing every 30 min.
        if (!watch.done || watch.ready != available) {
            LifecycleLog.appendLog(guard.service, available
                    ? "guard: сторож: loopback-adb отвечает"
                    : "guard: сторож: loopback-adb не отвечает");
        }
        watch.done = true;
        watch.ready = available;
        return kotlin.Unit.INSTANCE;
    }
}
