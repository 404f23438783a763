/*
 * Moves a TextInputDelegate's text watcher and focus handling from the EditText it last held to
 * the one a TextInputLayout holds now, then lets the current delegate react to the change.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextBinder {
    public final TextInputDelegate helper;

    public EditTextBinder(TextInputDelegate textInputDelegate) {
        this.helper = textInputDelegate;
    }

    public final void bindEditText(TextInputLayout textInputLayout) {
        TextInputDelegate textInputDelegate = this.helper;
        TextChangeWatcher watcher = textInputDelegate.textWatcher;
        EditText editText = textInputLayout.getEditText();
        TextView editText2 = textInputDelegate.editText;
        // The same field, including both being null, means there is nothing to move, so listeners
        // are not removed and added again.
        if (editText2 == editText) {
            return;
        }
        if (editText2 != null) {
            editText2.removeTextChangedListener(watcher);
            // The focus listener is cleared only while it is still the current delegate's own, so
            // a listener set by other code stays in place.
            if (textInputDelegate.editText.getOnFocusChangeListener() == textInputDelegate.currentDelegate().focusChangeListener()) {
                textInputDelegate.editText.setOnFocusChangeListener(null);
            }
        }
        EditText editText3 = textInputLayout.getEditText();
        textInputDelegate.editText = editText3;
        if (editText3 != null) {
            editText3.addTextChangedListener(watcher);
        }
        // This runs even when the layout has no EditText, in which case the delegate receives
        // null.
        textInputDelegate.currentDelegate().onEditTextAttached(textInputDelegate.editText);
        textInputDelegate.applyDelegate(textInputDelegate.currentDelegate());
    }
}
