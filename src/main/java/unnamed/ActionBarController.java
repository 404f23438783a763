package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * The action bar side of an action mode: the context bar that replaces the action bar while a
 * mode runs, the mode currently shown, and a mode whose destruction waits until the bar has been
 * switched back.
 */
public final class ActionBarController {
    public final Context context;
    public final ActionBarContextView contextView;
    public final ActionBarOverlayLayout overlayLayout;
    /** The mode shown on the context bar, or null. */
    public ActionModeWrapper actionMode;
    /** When set, a finishing mode is kept in deferredActionMode instead of being destroyed now. */
    public boolean deferDestroyActionMode;
    public ActionModeWrapper deferredActionMode;
    public DeviceKey deferredModeCallback;
    public boolean hideOnContentScroll;

    public ActionBarController(Context context, ActionBarContextView contextView, ActionBarOverlayLayout overlayLayout) {
        this.context = context;
        this.contextView = contextView;
        this.overlayLayout = overlayLayout;
    }

    /** Shows the context bar for an action mode (true) or hides it again (false). */
    public final void animateToMode(boolean toActionMode) {
        this.contextView.setVisibility(toActionMode ? View.VISIBLE : View.GONE);
    }
}
