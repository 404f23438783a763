/*
 * Callback for an ActionMode2 that handles menu item clicks and the mode's teardown.
 */
package unnamed;

import android.view.MenuItem;

public interface ActionModeCallback {
   boolean onActionItemClicked(ActionMode2 mode, MenuItem item);

   void onDestroyActionMode(ActionMode2 mode);
}
