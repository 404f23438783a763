/*
 * Runnable that defers one call on its target, chosen by kind. Kind 0 reports a failed request
 * with the argument. Kind 1 sets a side sheet's state. Any other kind handles a
 * VoiceWakeController timeout for the session given as argument.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class PendingTask implements Runnable {
    public final Object target;
    public final int argument;
    public final int kind;

    public PendingTask(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TypefaceCompatBase) this.target).onRequestFailed(this.argument);
                break;
            case 1:
                SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                int state = this.argument;
                // The sheet settles into the state through the behavior's public setter.
                behavior.setState(state);
                break;
            default:
                // stoppedCallback fires on every run. The rest acts at most once, since
                // wakeDeadline is cleared. It acts only if the deadline has not passed, the
                // controller still listens and argument still matches sessionId, so a task queued
                // for an earlier session cannot flag a wake in a later one.
                VoiceWakeController controller = (VoiceWakeController)this.target;

                int mySessionId = this.argument;
                controller.stoppedCallback.invoke(true);
                long deadline = controller.wakeDeadline;

                if (deadline != 0L) {
                    controller.wakeDeadline = 0L;

                    if (SystemClock.uptimeMillis() < deadline && controller.listening && mySessionId == controller.sessionId) {
                        controller.wakeDetected = true;


                        controller.scheduleTimeout();

                        controller.wakeCallback.invoke(true);
                    }
                }
                break;
        }
    }
}
