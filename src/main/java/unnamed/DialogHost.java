package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Owner of a dialog: dialog is the one it shows (null when none), and onCancel is told when that
 * dialog is cancelled.
 */
public abstract class DialogHost {
    public Dialog dialog;
    /** Told when the dialog is dismissed; the dismiss runnable (DispatchRunnable kind 7) calls it. */
    public DialogInterface.OnDismissListener dismissListener;

    public abstract void onCancel(Dialog dialog);
}
