package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of screen on/off broadcasts. Kind 1: the target is a ScreenStateMonitor, which is
 * asked to report the new state with the event as the reason.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ScreenStateReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ScreenStateMonitor monitor = (ScreenStateMonitor) this.target;
        String action = intent != null ? intent.getAction() : null;
        if ("android.intent.action.SCREEN_ON".equals(action)) {
            monitor.report("экран включился");
        } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
            monitor.report("экран погас");
        }
    }
}
