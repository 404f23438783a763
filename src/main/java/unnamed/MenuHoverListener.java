package unnamed;

/**
 * Told when the pointer moves onto or off a row of a menu list.
 */
public interface MenuHoverListener {
    void onHoverEnter(ActionMode2 menu, CollapsibleItem item);

    void onHoverExit(ActionMode2 menu, CollapsibleItem item);
}
