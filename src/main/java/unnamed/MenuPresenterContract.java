package unnamed;

import android.content.Context;

/**
 * Presents a menu in a view: sets up for a menu, decides which items become action buttons,
 * builds the views and reacts to the menu closing and to submenus and expandable action views.
 */
public interface MenuPresenterContract {
    void setCallback(MenuCallback callback);

    void initForMenu(Context context, ActionMode2 menu);

    void updateMenuView();

    /**
     * Marks which items are shown as action buttons; true when the marks were updated.
     */
    boolean flagActionItems();

    void onCloseMenu(ActionMode2 menu, boolean allMenusAreClosing);

    /**
     * Expands the item's collapsible action view; true when handled.
     */
    boolean onItemSelected(CollapsibleItem item);

    /**
     * Opens a submenu; true when handled.
     */
    boolean onSubMenuItemSelected(SubMenuModel subMenu);

    /**
     * Collapses the item's expanded action view; true when handled.
     */
    boolean onActionWrapperSelected(CollapsibleItem item);
}
