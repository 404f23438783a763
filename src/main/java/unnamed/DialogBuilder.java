package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A confirmation dialog described by its fields and shown in the app's dialog style: the title,
 * a message and/or a content view, a positive button that runs positiveAction, and an optional
 * negative button that only closes the dialog. The dialog itself is made by AlertDialogBuilder.
 */
public final class DialogBuilder {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public String positiveText;
    public Supplier positiveAction;
    public String negativeText;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /** Builds and shows the dialog. */
    public Dialog build() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this.context);
        builder.title = this.title;
        builder.message = this.message;
        builder.contentView = this.view;
        builder.positiveText = this.positiveText;
        builder.positiveAction = this.positiveAction;
        builder.negativeText = this.negativeText;
        return builder.build();
    }

    public Dialog show() {
        return build();
    }
}
