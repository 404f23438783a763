/*
 * Wraps one of several small jobs in a Supplier: an integer selector picks the job, and the
 * payload's type depends on that selector. invoke switches on the selector and casts the payload.
 * Depending on the branch, it starts work on a new thread, returns data it has read, or runs
 * another Supplier. Most branches return Unit.INSTANCE so the object can serve as a Kotlin lambda
 * with no result; others return a set, a string, a key result, an Integer or null. The selector
 * and payload must match, or the cast throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import android.app.Activity;
import com.fennerex.offline.adb.AdbRestoreActivity;
import com.fennerex.offline.diag.DiagnosticsActivity;
import com.fennerex.offline.energy.ConsumptionActivity;
import com.fennerex.offline.phone.QuickDialActivity;
import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.vehicle.SpeedGuardsActivity;
import com.fennerex.offline.vehicle.VehicleTesterService;

import io.github.norromex.adb.MemoryKeyProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rikka.shizuku.Shizuku;

public final class DispatchTask2 implements Supplier {
    /**
     * Values 0 through 8 have their own cases, and any other value takes the reflective default
     * branch.
     */
    public final int selector;
    public final Object payload;

    public DispatchTask2(int i, Object obj) {
        this.selector = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                AdbRestoreActivity activity = (AdbRestoreActivity) this.payload;
                // The flag is set before the thread starts, so a second call while it is still set
                // does nothing and cannot launch a second restore thread.
                if (!activity.restoreRunning) {
                    activity.restoreRunning = true;
                    activity.showMessage("Выдаю право, пока ADB работает…");
                    new Thread(new AdbRestoreTask(activity, 2)).start();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ((Activity) this.payload).reportFullyDrawn();
                return null;
            }
            case 2: {
                ConsumptionActivity activity = (ConsumptionActivity) this.payload;
                new Thread(new ConsumptionTask(activity, 2)).start();
                return Unit.INSTANCE;
            }
            case 3: {
                DiagnosticsActivity activity = (DiagnosticsActivity) this.payload;
                // The flag, message and render come before any connection work, so the screen
                // shows the scanning state at once, and repeated calls while scanning are ignored.
                if (!activity.scanning) {
                    activity.scanning = true;
                    activity.message = "Сканирование…";
                    activity.render();
                    // An already bound bridge lets the scan run directly on a worker thread;
                    // otherwise Shizuku has to be checked first.
                    if (activity.bridge.isBound()) {
                        new Thread(new DiagnosticsScanTask(activity, 1)).start();
                    } else {
                        boolean shizukuRunning = false;
                        // Any Throwable from the ping counts as Shizuku not running, so a missing
                        // or broken Shizuku leads to the failure message instead of a crash.
                        try { shizukuRunning = Shizuku.pingBinder(); } catch (Throwable ignored) {}
                        if (!shizukuRunning) {
                            activity.onScanFinished("Нет связи с машиной. Вернитесь на главный экран и нажмите «Настроить автоматически».", null);
                        } else {
                            // Binding is tried only when both the ping and isShizukuReady succeed;
                            // both failure paths end the scan through onScanFinished with the same
                            // text and a null second argument.
                            if (ShizukuVehicleClient.isShizukuReady()) {
                                activity.bridge.bindService(new ActionDispatcher(6, activity));
                            } else {
                                activity.onScanFinished("Нет связи с машиной. Вернитесь на главный экран и нажмите «Настроить автоматически».", null);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                VoiceCommandLoader loader = (VoiceCommandLoader) this.payload;
                boolean running = FloatingMicService.isRunning;
                return loader.commands;
            }
            case 5: {
                return MemoryKeyProvider.a((MemoryKeyProvider) this.payload);
            }
            case 6: {
                QuickDialActivity activity = (QuickDialActivity) this.payload;
                Object result;
                try {
                    // The result holds every phrase of every entry plus a Locale.ROOT lowercase
                    // copy, so matching ignores case no matter what locale the device uses. For
                    // example, "Call Home" gives {"Call Home", "call home"}, and an already
                    // lowercase phrase adds nothing because the set drops duplicates.
                    VoiceCommandLoader loader = new VoiceCommandLoader(activity);
                    ArrayList<CommandEntry> entries = loader.entries;
                    ArrayList<String> variants = new ArrayList<>();
                    for (CommandEntry e : entries) {
                        CollectionKt.appendTo(e.phrases, variants);
                    }
                    ArrayList<String> lowered = new ArrayList<>(CollectionUtils2.toList(variants));
                    for (String p : variants) {
                        String low = p.toLowerCase(Locale.ROOT);
                        lowered.add(low);
                    }
                    result = CollectionsKt.toSet(lowered);
                } catch (Throwable t) {
                    result = new Failure(t);
                }
                // Any failure, including one in the loader's constructor, turns into an empty set
                // instead of propagating to the caller.
                return (Set) (result instanceof Failure ? EmptySets.EMPTY : result);
            }
            case 7: {
                File f = (File) this.payload;
                Object result;
                try {
                    // Reads the whole file as UTF-8; a missing or unreadable file makes this
                    // branch return null.
                    result = FileUtils.readText(f, Charsets.UTF_8);
                } catch (Throwable t) {
                    result = new Failure(t);
                }
                return (String) (result instanceof Failure ? null : result);
            }
            case 8: {
                Supplier action = (Supplier) this.payload;
                int flags = SpeedGuardsActivity.NONE;
                // Runs the wrapped Supplier for its effects and discards its result.
                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                try {
                    Map map = VehicleTesterService.deviceIds;
                    // getMethod finds only a public no-argument getWindLevel on the payload's
                    // runtime class. A non-Integer result gives null. An exception thrown inside
                    // the method arrives wrapped in InvocationTargetException and is rethrown as
                    // is.
                    Object result = payload.getClass().getMethod("getWindLevel").invoke(payload);
                    return result instanceof Integer ? (Integer) result : null;
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }
        }
    }

    // Rethrows checked exceptions from the reflective call unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw rethrow(t) so the compiler sees
        // the branch end.
        throw (T) thrown;
    }
}
