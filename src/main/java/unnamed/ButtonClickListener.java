package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Click listener of AlertDialogBuilder's dialog. Kind 1 is the positive button: it closes the
 * dialog, then runs the builder's positive action if there is one. Kind 2 is a tap on the first
 * text field: it asks for the soft keyboard again.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object extra;

    public ButtonClickListener(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                Dialog dialog = (Dialog) this.target;
                AlertDialogBuilder builder = (AlertDialogBuilder) this.extra;
                dialog.dismiss();
                Supplier action = builder.positiveAction;
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            default: {
                // A null manager (no input method service) leaves the tap to the field alone.
                InputMethodManager imm = (InputMethodManager) this.target;
                View field = (View) this.extra;
                if (imm != null) {
                    imm.showSoftInput(field, 1);
                }
                return;
            }
        }
    }
}
