package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of a dialog's buttons (kind 1, owner an AlertDialogHelper). A message with
 * what -1, -2 or -3 (positive, negative, neutral button) calls the OnClickListener in obj with the
 * dialog and that button; what 1 dismisses the DialogInterface in obj.
 */
public final class DialogHandler extends Handler {
    public final int kind;
    public final AlertDialogHelper owner;

    public DialogHandler(int kind, AlertDialogHelper owner) {
        super(Looper.getMainLooper());
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DialogInterface.BUTTON_POSITIVE:
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL: {
                WeakReference ref = this.owner.dialogRef.dialog;
                DialogInterface dialog = ref == null ? null : (DialogInterface) ref.get();
                ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
                return;
            }
            case 1:
                ((DialogInterface) msg.obj).dismiss();
                return;
            default:
                return;
        }
    }
}
