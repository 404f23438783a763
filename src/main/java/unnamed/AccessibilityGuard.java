/*
 * Decides whether the app may force-stop itself after an accessibility binding stalls, and runs a
 * background watchdog thread. checkForceStopLoop reads past force-stop times from a
 * "forcestop_history" file in the external files directory. It keeps those from the last 24 hours
 * and applies a 3-minute burst limit and a 4-per-hour limit. When neither limit is hit it rewrites
 * the history and logs; otherwise it logs the skip at a throttled rate. start launches the daemon
 * thread once, and awaitServiceBound polls for the service instance while running stays true.
 */
package unnamed;

import com.fennerex.offline.R;
import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.service.VoiceAccessibilityService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class AccessibilityGuard {
    public final FloatingMicService service;
    public final ResultListener config;
    /**
     * Volatile because the guard thread reads it while other threads set or clear it; start sets
     * it only under the instance lock.
     */
    public volatile boolean running;
    public int retries;
    public int hits;
    public long lastCheckTime;
    /**
     * Counts skipped force-stops so that checkForceStopLoop can thin out its log lines.
     */
    public int restartCount;
    /**
     * Assigned inside the synchronized block in start, next to setting running.
     */
    public Thread guardThread;
    public int strikes;
    public boolean stopped;
    public Boolean lastResult;
    public long lastTimestamp;

    public AccessibilityGuard(FloatingMicService service, ResultListener config) {
        this.service = service;
        this.config = config;
    }

    public final void checkForceStopLoop() {
        FloatingMicService service = this.service;
        File externalFilesDir = service.getExternalFilesDir(null);
        if (externalFilesDir == null) {
            // Without external storage there is no history file, so no limit can be checked and
            // nothing is done.
            return;
        }
        File forceStopFile = new File(externalFilesDir, "forcestop_history");
        long currentTime = System.currentTimeMillis();
        Collection history;
        try {
            Iterable lines = FileUtils.readLines(forceStopFile);
            ArrayList timestamps = new ArrayList();
            Iterator iterator = lines.iterator();
            while (iterator.hasNext()) {
                // Lines that do not parse give null and are dropped, so a corrupt line only loses
                // that one entry.
                Long parsed = NumberParsing.parseLong(StringUtils.trim((String) iterator.next()).toString());
                if (parsed != null) {
                    timestamps.add(parsed);
                }
            }
            // Keep only entries from the last 24 hours
            ArrayList valid = new ArrayList();
            history = valid;
            Iterator it = timestamps.iterator();
            while (it.hasNext()) {
                Object timestamp = it.next();
                long elapsed = currentTime - ((Number) timestamp).longValue();
                // Keeps ages from 0 to 86,400,000 ms inclusive. A stamp 100,000 ms old is kept;
                // one 90,000,000 ms old, or one in the future (negative age), is dropped.
                if (0 <= elapsed && elapsed < 86400001L) {
                    valid.add(timestamp);
                }
            }
        } catch (Throwable th) {
            // Any read or parse failure counts as an empty history, which passes both limits
            // below.
            history = EmptyList.INSTANCE;
        }
        // Force-stop is allowed at most once per 3 minutes and fewer than 4 times per hour
        int recentCount = 0;
        boolean burstLimited = false;
        if (!history.isEmpty()) {
            Iterator iterator = history.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                // One entry younger than 180,000 ms (3 minutes) is enough to block, so the scan
                // stops at the first match.
                if (currentTime - ((Number) iterator.next()).longValue() < 180000L) {
                    burstLimited = true;
                    break;
                }
            }
        }
        if (!history.isEmpty()) {
            Iterator iterator = history.iterator();
            while (iterator.hasNext()) {
                if (currentTime - ((Number) iterator.next()).longValue() < 3600000L) {
                    recentCount++;
                }
            }
        }
        // Example: entries 10, 20 and 30 minutes old give no burst and a count of 3, so this
        // branch runs; a fourth entry inside the hour, or any entry under 3 minutes old, sends
        // control to the skip path.
        if (!burstLimited && recentCount < 4) {
            try {
                // The history passed through CollectionOps.filterRecent is written back
                // newline-joined with a trailing newline; a write failure is ignored so the log
                // steps still run.
                FileUtils.writeLines(forceStopFile, CollectionOps.joinToString(CollectionOps.filterRecent(history, currentTime), "\n", null, null, 62) + "\n");
            } catch (Throwable th) {
            }
            LifecycleLog.appendLog(service, "guard: Binding застрял и после переключения - force-stop самих себя (сторож поднимет приложение)");
            // Logs the sanitized result of reading the a11y_forcestop raw template, which is
            // loaded with an empty substitution map.
            LifecycleLog.appendLog(service, "guard: force-stop не выполнен: " + NavEngine.sanitizeText(ResourceReader.readString(service, NavEngine.loadTemplate(service, R.raw.a11y_forcestop, EmptyMaps.INSTANCE))));
            return;
        }
        this.restartCount++;
        // Logs skips 1 through 5, then only every 20th (20, 40, …), so a stuck loop cannot flood
        // the log.
        if (this.restartCount <= 5 || this.restartCount % 20 == 0) {
            Long last = (Long) CollectionOps.lastOrNull(history);
            // With an empty history, last is treated as 0, so the reported age equals currentTime
            // / 1000 seconds.
            LifecycleLog.appendLog(service, "guard: force-stop пропущен - лимит (последний " + ((currentTime - (last != null ? last.longValue() : 0L)) / 1000) + "s назад)");
        }
    }

    public final void runGuarded(String label, Supplier action) {
        try {
            // Every Throwable is caught and logged with its class and message, so one failing step
            // does not end the guard thread.
            action.invoke();
        } catch (Throwable th) {
            LifecycleLog.appendLog(this.service, "guard: ошибка (" + label + "): " + th.getClass().getSimpleName() + ": " + th.getMessage());
        }
    }

    public final void start() {
        // On unsupported setups no thread is started and running stays false.
        if (AdbPermissions.isUnsupported()) {
            return;
        }
        synchronized (this) {
            // The lock together with this check guarantees that repeated start calls create at
            // most one thread.
            if (this.running) {
                return;
            }
            this.running = true;
            Thread thread = new Thread(new DispatchRunnable2(0, this), "accessibility-guard");
            // As a daemon, the thread does not keep the process alive on its own.
            thread.setDaemon(true);
            thread.start();
            this.guardThread = thread;
        }
    }

    /** Waits up to 10 seconds for the accessibility service instance to appear. */
    public final void awaitServiceBound() {
        long waited = 0;
        // At 500 ms per step, the loop sleeps at most 20 times. It ends early once the instance
        // appears or running is cleared.
        while (this.running && VoiceAccessibilityService.instance == null && waited < 10000L) {
            boolean running = false;
            try {
                Thread.sleep(500);
                // The local copy stays false when the sleep is interrupted, so an interrupt makes
                // the wait return at once.
                running = this.running;
            } catch (InterruptedException e) {
            }
            if (!running) {
                return;
            }
            waited += 500;
        }
    }
}
