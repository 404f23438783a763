package unnamed;

import androidx.appcompat.widget.Toolbar;

/** Mode 0 collapses the currently expanded toolbar action view; any other mode calls {@code Toolbar.invalidateMenu()}. */
public final class ToolbarCollapseTask implements Runnable {

    public final int mode;
    public final Toolbar toolbar;

    public ToolbarCollapseTask(Toolbar toolbar, int toolbarActionViewCollapseMode) {
        this.mode = toolbarActionViewCollapseMode;
        this.toolbar = toolbar;
    }
    @Override
    public final void run() {
        // Mode 0 does nothing when M is null or holds no item.
        int i = this.mode;
        Toolbar toolbar = this.toolbar;
        switch (i) {
            case 0:
                // Collapses the expanded action view, if there is one.
                toolbar.collapseActionView();
                return;
            default:
                // Every mode other than 0 lands here, not just 1: the menu is rebuilt.
                toolbar.invalidateMenu();
                return;
        }
    }
}
