package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Text selection action-mode callback used on API 27 and below: every call goes to the wrapped
 * callback, and the text view it serves is kept with it.
 */
public final class ActionModeCallbackWrapper implements ActionMode.Callback {
    public final ActionMode.Callback wrapped;
    public final TextView textView;

    public ActionModeCallbackWrapper(ActionMode.Callback wrapped, TextView textView) {
        this.wrapped = wrapped;
        this.textView = textView;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return this.wrapped.onCreateActionMode(mode, menu);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return this.wrapped.onPrepareActionMode(mode, menu);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return this.wrapped.onActionItemClicked(mode, item);
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        this.wrapped.onDestroyActionMode(mode);
    }
}
