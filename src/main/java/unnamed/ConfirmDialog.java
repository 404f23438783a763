package unnamed;

import android.content.Context;

/**
 * A yes/no question: title, message and a confirm button that runs its action. The confirm
 * button is named by positiveText (or confirmText) and runs onPositive (or onConfirm); the
 * negative button only closes the dialog. show builds it with AlertDialogBuilder.
 */
public final class ConfirmDialog {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public String positiveText;
    public Supplier onPositive;
    public String confirmText;
    public Supplier onConfirm;
    public String negativeText = "Отмена";

    public ConfirmDialog(Context context) {
        context.getClass();
        this.context = context;
    }

    public final void show() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this.context);
        builder.title = this.title;
        builder.message = this.message;
        builder.positiveText = this.positiveText != null ? this.positiveText : this.confirmText;
        builder.positiveAction = this.onPositive != null ? this.onPositive : this.onConfirm;
        builder.negativeText = this.negativeText;
        builder.build();
    }
}
