package unnamed;

import android.view.MenuItem;

/**
 * The callback of an action mode: told when one of the mode's items is clicked (returning whether
 * it handled the click), asked to prepare the mode's menu, and told when the mode ends.
 */
public interface SupportCallbackWrapper {
    boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

    boolean onPrepareActionMode(ActionModeBase mode, ActionMode2 menu);

    void onDestroyActionMode(ActionModeBase mode);
}
