/*
 * Tracks whether the display is interactive for FloatingMicService. startMonitoring registers
 * screenReceiver once and, if the screen is already off, calls report straight away. report
 * cancels the pending timeoutTask on the main-thread handler. Then, unless suppressed is set, it
 * either invokes callback with TRUE and the tag on the calling thread or hands the tag to a
 * TaskRunner on a new thread.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.fennerex.offline.service.FloatingMicService;

import java.util.Set;

// Следит за состоянием экрана через SCREEN_ON/SCREEN_OFF.
// Если экран включён, сразу сообщает об этом; иначе работа уходит в отдельный поток.
public final class ScreenStateMonitor {
    public static final Set keyCodes = SetOperations.setOf(
        new Integer[] {2097413, 2097414, 2097415});

    public final FloatingMicService service;
    public final Callback2 callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ScreenStateReceiver screenReceiver = new ScreenStateReceiver(1, this);
    public final DispatchRunnable2 timeoutTask = new DispatchRunnable2(15, this);
    public boolean receiverRegistered;
    public boolean suppressed;

    public ScreenStateMonitor(FloatingMicService ctx, Callback2 listener) {
        service = ctx; callback = listener;
    }

    public final void report(String tag) {
        // Runs before the suppressed check, so even a suppressed report still cancels a pending
        // timeout.
        handler.removeCallbacks(timeoutTask);
        if (suppressed) return;
        if (isScreenOn()) callback.invoke(Boolean.TRUE, tag);
        else new Thread(new TaskRunner(this, 17, tag), "ecarx-power").start(); 
    }

    public final boolean isScreenOn() {
        try {
            Object pm = service.getSystemService("power");
            // Throws NullPointerException if no power service comes back; the catch below then
            // reports the screen as on.
            pm.getClass();
            return ((PowerManager) pm).isInteractive();
        } catch (Exception e) { return true; } // при ошибке считаем экран включённым
    }

    public final void startMonitoring() {
        String tag;
        // Guards the whole body, so a repeat call neither re-registers nor resets suppressed nor
        // re-checks the screen.
        if (!receiverRegistered) {
            suppressed = false;
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.SCREEN_ON");
                filter.addAction("android.intent.action.SCREEN_OFF");
                service.registerReceiver(screenReceiver, filter);
                // Set only after registerReceiver returns, so a failed registration leaves it
                // false and a later startMonitoring call tries again.
                receiverRegistered = true;
            } catch (Exception ignored) { }
            if (!isScreenOn()) {                   // экран погашен.
                tag = "запуск при погасшем экране";
                report(tag);
            }
        }
    }

}
