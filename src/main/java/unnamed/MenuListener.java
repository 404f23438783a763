package unnamed;

/**
 * The view a menu presenter shows its items in (an ActionMenuView for the action bar).
 */
public interface MenuListener {
}
