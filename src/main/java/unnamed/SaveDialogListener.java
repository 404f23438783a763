package unnamed;

import android.widget.EditText;

/**
 * Positive action of an edit dialog: hands the text of the field, as entered, to the listener.
 */
public final class SaveDialogListener implements Supplier {
    public final Invokable listener;
    public final EditText editText;
    public final int kind;

    public SaveDialogListener(Invokable listener, EditText editText, int kind) {
        this.listener = listener;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.listener.invoke(this.editText.getText().toString());
        return kotlin.Unit.INSTANCE;
    }
}
