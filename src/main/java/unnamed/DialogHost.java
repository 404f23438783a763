package unnamed;

import android.app.Dialog;

/**
 * Owner of a dialog: dialog is the one it shows (null when none), and onCancel is told when that
 * dialog is cancelled.
 */
public abstract class DialogHost {
    public Dialog dialog;

    public abstract void onCancel(Dialog dialog);
}
