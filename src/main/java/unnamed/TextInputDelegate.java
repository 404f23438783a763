package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

/**
 * The end part of a text field with its end icon behaviour: it watches the field's EditText
 * (textWatcher), passes text changes to the current end icon delegate, and hands the delegate's
 * focus listeners to the EditText and the icon. factory, when set, is told about touch
 * exploration changes while the layout is attached (see AttachStateListener mode 1).
 */
public class TextInputDelegate extends EndIconLayout {
    public final TextChangeWatcher textWatcher = new TextChangeWatcher(this);
    public final AccessibilityManager accessibilityManager;
    public EditText editText;
    public WorkDatabaseFactory factory;
    public EndIconDelegate delegate;

    public TextInputDelegate(Context context) {
        super(context);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** The delegate of the end icon, created on first use (the clear-text icon). */
    public final EndIconDelegate currentDelegate() {
        EndIconDelegate current = this.delegate;
        if (current == null) {
            current = new ClearTextEndIconDelegate(this);
            this.delegate = current;
        }
        return current;
    }

    /** Receives the text change events of textWatcher. */
    public final TextInputDelegate textListener() {
        return this;
    }

    public final void beforeChange() {
        // The end icon reacts to the text after the change only (afterChange).
    }

    public final void afterChange() {
        currentDelegate().afterEditTextChanged();
    }

    /** Sets the delegate's focus listeners on the EditText and on the end icon, where it has any. */
    public final void applyDelegate(EndIconDelegate endIconDelegate) {
        EditText text = this.editText;
        if (text == null) {
            return;
        }
        View.OnFocusChangeListener editTextListener = endIconDelegate.getOnEditTextFocusChangeListener();
        if (editTextListener != null) {
            text.setOnFocusChangeListener(editTextListener);
        }
        View.OnFocusChangeListener iconListener = endIconDelegate.getOnIconViewFocusChangeListener();
        if (iconListener != null && this.endIconView != null) {
            this.endIconView.setOnFocusChangeListener(iconListener);
        }
    }
}
