package unnamed;

/**
 * A view that shows one menu item.
 */
public interface MenuItemView {
    /**
     * Binds the view to item and shows it.
     */
    void initialize(CollapsibleItem item);

    /**
     * The item the view shows.
     */
    CollapsibleItem getItemData();
}
