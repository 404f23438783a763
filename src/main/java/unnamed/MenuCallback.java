package unnamed;

/**
 * Told by a menu presenter when its menu closes and when it opens a submenu.
 */
public interface MenuCallback {
    void onCloseMenu(ActionMode2 menu, boolean allMenusAreClosing);

    /**
     * A submenu is about to be shown; true when the callback handled it itself.
     */
    boolean onOpenSubMenu(SubMenuModel subMenu);
}
