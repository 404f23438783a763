package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * Behaviour of one kind of end icon of a text field (for example clearing the text). host,
 * endLayout and textInputLayout are the field's end layout; endIconView (also iconView) is its icon.
 * Subclasses say which drawable and description the icon has, which listeners it needs, and how
 * it reacts to the field's text, focus and suffix.
 */
public abstract class EndIconDelegate extends EndIconBase {
    public final EndIconLayout host;
    public final EndIconLayout endLayout;
    public final EndIconLayout textInputLayout;
    public final View endIconView;
    public final Context context;

    public EndIconDelegate(EndIconLayout layout) {
        this.host = layout;
        this.endLayout = layout;
        this.textInputLayout = layout;
        this.endIconView = layout.endIconView;
        this.iconView = layout.endIconView;
        this.context = layout.getContext();
    }

    public abstract void afterEditTextChanged();

    /** The listener this delegate sets on the field's EditText (see applyDelegate). */
    public final View.OnFocusChangeListener focusChangeListener() {
        return getOnEditTextFocusChangeListener();
    }

    public abstract int getIconContentDescriptionResId();

    public abstract int getIconDrawableResId();

    public abstract View.OnFocusChangeListener getOnEditTextFocusChangeListener();

    public abstract View.OnClickListener getOnIconClickListener();

    public abstract View.OnFocusChangeListener getOnIconViewFocusChangeListener();

    public abstract void onEditTextAttached(EditText editText);

    public abstract void onSuffixVisibilityChanged(boolean visible);

    public abstract void setUp();

    public abstract void tearDown();
}
