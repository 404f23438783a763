package unnamed;

import android.content.DialogInterface;

/**
 * Closing the steering-wheel key dialog, by a key or by the user, ends the wait for a key: the
 * capture callback is dropped, so a later key press assigns nothing.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        NavEngine.pendingWheelAction = null;
        NavEngine.pendingWheelUntil = 0L;
    }
}
