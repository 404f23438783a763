package unnamed;

import android.widget.EditText;
import android.widget.Toast;

import kotlin.Unit;

/**
 * Save button of a number dialog. The field's text is read with a comma or a dot as the decimal
 * separator and spaces ignored, so "1 234,5" is 1234.5. An empty field passes null to onSave;
 * text that is not a non-negative number only shows a toast.
 */
public final class NumberSaveAction implements Supplier {
    public final EditText field;
    public final Invokable onSave;

    public NumberSaveAction(EditText field, Invokable onSave) {
        this.field = field;
        this.onSave = onSave;
    }

    @Override
    public final Object invoke() {
        String text = this.field.getText().toString().replace(',', '.').replace(" ", "").trim();
        Double value = text.length() == 0 ? null : NumberParser.parseDoubleOrNull(text);
        if (text.length() > 0 && (value == null || value < 0.0d)) {
            Toast.makeText(this.field.getContext(), "Не похоже на число", Toast.LENGTH_SHORT).show();
        } else {
            this.onSave.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
