package unnamed;

import android.view.View;

/**
 * Focus listener of the clear-text end icon (kind 0, the only one created): whenever the field
 * or the icon gains or loses focus, the icon is animated in or out as shouldShowClear says.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final ClearTextEndIconDelegate owner;
    public final int kind;

    public FocusChangeHandler(ClearTextEndIconDelegate owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.owner.animateIcon(this.owner.shouldShowClear());
    }
}
