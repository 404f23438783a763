package unnamed;

import android.widget.EditText;

/**
 * Save button of a one-field text dialog. Kind 2 hands the field's text, trimmed, to onSave.
 */
public final class InputSaveListener implements Supplier {
    public final Invokable onSave;
    public final EditText field;
    public final int kind;

    public InputSaveListener(Invokable onSave, EditText field, int kind) {
        this.onSave = onSave;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
            default:
                onSave.invoke(field.getText().toString().trim());
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
