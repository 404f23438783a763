package unnamed;

/**
 * Marks a holder that stands in for a menu item's action view.
 */
public interface ActionViewContainer {
}
