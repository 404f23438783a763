/*
 * Runnable whose opcode picks one action on shared static state. The actions are showing or hiding
 * the WidgetController overlay, tearing it down, hiding OverlayWindowManager or OverlayToast, or
 * unregistering the MediaSessionMonitor callbacks. Opcodes 3 and 2 work as a pair on
 * WidgetController.chargeAmpSign: 3 raises it and runs widgetRunnable now, and 2 lowers it and
 * runs widgetRunnable after 400 ms.
 */
package unnamed;

import android.media.session.MediaController;
import android.os.Handler;
import android.view.View;
import android.view.ViewManager;

import java.util.HashMap;

public final class OverlayTask2 implements Runnable {
    /** Какое действие выполняет {@link #run()}. */
    public final int opcode;

    public OverlayTask2(int i) {
        this.opcode = i;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                View view = WidgetController.overlayView;
                if (view == null) {
                    return;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. The overlay hides while the counter is
                // above zero or either flag is set, and shows only when all three are clear.
                view.setVisibility((WidgetController.chargeAmpSign > 0 || WidgetController.updatePending || WidgetController.dataReady) ? 8 : 0);
                return;
            case 1:
                Handler handler = WidgetController.mainHandler;
                // Pending listener runs are cancelled before the fields are cleared, so none of
                // them runs after teardown. The view and window manager are read first so removal
                // can still happen after the statics are reset, and a failing removeView is
                // ignored.
                handler.removeCallbacks(WidgetController.prefListenerD);
                handler.removeCallbacks(WidgetController.prefListenerB);
                handler.removeCallbacks(WidgetController.prefListenerC);
                handler.removeCallbacks(WidgetController.prefListenerA);
                WidgetController.dataReady = false;
                WidgetController.lastState = null;
                WidgetController.updatePending = false;
                View view2 = WidgetController.overlayView;
                ViewManager viewManager = WidgetController.windowManager;
                WidgetController.overlayView = null;
                WidgetController.titleView = null;
                WidgetController.contentLayout = null;
                WidgetController.summaryView = null;
                WidgetController.windowManager = null;
                if (view2 == null || viewManager == null) {
                    return;
                }
                try {
                    viewManager.removeView(view2);
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 2:
                // The counter is floored at 0, so a decrement from 0 leaves 0. Removing before
                // posting keeps a single pending run, and each new call within 400 ms pushes it
                // back.
                WidgetController.chargeAmpSign = Math.max(0, WidgetController.chargeAmpSign - 1);
                Handler handler2 = WidgetController.mainHandler;
                OverlayTask2 delayedRunnable = WidgetController.widgetRunnable;
                handler2.removeCallbacks(delayedRunnable);
                handler2.postDelayed(delayedRunnable, 400L);
                return;
            case 3:
                WidgetController.chargeAmpSign++;
                Handler handler3 = WidgetController.mainHandler;
                OverlayTask2 immediateRunnable = WidgetController.widgetRunnable;
                // Any delayed run queued by opcode 2 is dropped first, so the work does not repeat
                // 400 ms later.
                handler3.removeCallbacks(immediateRunnable);
                immediateRunnable.run();
                return;
            case 4:
                OverlayWindowManager.hide();
                return;
            case 5:
                OverlayWindowManager.hide();
                return;
            case 6:
                Handler handler4 = OverlayToast.mainHandler;
                OverlayToast.dismiss();
                return;
            default:
                // Reached by every opcode outside 0 to 6. Each unregister failure is swallowed so
                // the rest still run, and the map is emptied afterwards.
                HashMap map = MediaSessionMonitor.callbacks;
                for (AppEntry appEntry : (Iterable<AppEntry>) map.values()) {
                    MediaController m = (MediaController) appEntry.first;
                    MediaController.Callback c = (MediaController.Callback) appEntry.second;
                    try {
                        m.unregisterCallback(c);
                    } catch (Throwable unused2) {
                    }
                }
                map.clear();
                return;
        }
    }
}
