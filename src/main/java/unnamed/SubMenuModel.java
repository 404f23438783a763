package unnamed;

import android.content.Context;

/**
 * The menu of a sub-menu: its own items, the menu it hangs off (parentMenu) and the item of that
 * menu that opens it (menuItem).
 */
public class SubMenuModel extends ActionMode2 {
    public final ActionMode2 parentMenu;
    public final CollapsibleItem menuItem;

    public SubMenuModel(Context context, ActionMode2 parentMenu, CollapsibleItem menuItem) {
        super(context);
        this.parentMenu = parentMenu;
        this.menuItem = menuItem;
    }

    /** The item at index, in menu order. */
    public final CollapsibleItem getItem(int index) {
        return this.items.get(index);
    }

    /** Whether any of its items is visible. */
    public final boolean hasVisibleItems() {
        for (CollapsibleItem item : this.items) {
            if (item.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
