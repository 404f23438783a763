/*
 * Forwards a dialog cancel to its DialogHost. It passes the host's own dialog, not the interface
 * the callback receives.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogHost dialog;

    public DialogCancelListener(DialogHost dialogHost) {
        this.dialog = dialogHost;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogHost dialogHost = this.dialog;
        Dialog dialog = dialogHost.dialog;
        // If the host holds no dialog, the cancel is ignored.
        if (dialog != null) {
            dialogHost.onCancel(dialog);
        }
    }
}
