/*
 * Action-mode callback for a Toolbar: item clicks are never handled here, and when the mode is
 * destroyed while the overflow menu is closed, each registered provider's owner is told the menu
 * closed.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ToolbarMenuCallback
        implements ActionModeCallback {
    public final Toolbar toolbar;

    public ToolbarMenuCallback(final Toolbar toolbar) {
        super();
        this.toolbar = toolbar;
        return;
    }

    @Override
    public final boolean onActionItemClicked(final ActionMode2 menu, final MenuItem item) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(final ActionMode2 menu) {
        final Toolbar toolbar = this.toolbar;
        if (toolbar.isOverflowMenuShowing()) {
            return;
        }
        // CopyOnWriteArrayList iterates over a snapshot, so providers added or removed during
        // onMenuClosed do not disturb this loop.
        final CopyOnWriteArrayList providers = toolbar.H.providers;
        for (final Object provider : providers) {
            ((MenuProviderEntry) provider).owner.onMenuClosed();
        }
        return;
    }
}
