package unnamed;

import android.view.MenuItem;

/**
 * The callback of an action mode: told when one of the mode's items is clicked (returning whether
 * it handled the click) and when the mode ends.
 */
public interface SupportCallbackWrapper {
    boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

    void onDestroyActionMode(ActionModeBase mode);
}
