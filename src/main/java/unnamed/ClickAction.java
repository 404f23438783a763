package unnamed;

import android.text.Editable;
import android.view.View;

/**
 * Click on an end icon of a text field. Kind 5 is the clear-text icon: it empties the field and
 * lets the icon hide again.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) this.target;
        if (delegate.editText == null) {
            return;
        }
        Editable text = delegate.editText.getText();
        if (text != null) {
            text.clear();
        }
        delegate.afterEditTextChanged();
    }
}
