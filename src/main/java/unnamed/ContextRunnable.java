package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Background work started by a receiver. Kind 3 runs after boot when access restore is on: it
 * turns the voice accessibility service and debugging access back on and logs the outcome.
 */
public final class ContextRunnable implements Runnable {
    public final BroadcastReceiver receiver;
    public final Context context;
    public final int kind;

    public ContextRunnable(BroadcastReceiver receiver, Context context, int kind) {
        this.receiver = receiver;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = this.context.getApplicationContext();
        String outcome;
        try {
            outcome = AppUtils.enableVoiceAccessibility(context);
        } catch (Throwable th) {
            outcome = "ошибка: " + th;
        }
        LifecycleLog.appendLog(context, "Восстановление доступа после загрузки: " + outcome);
    }
}
