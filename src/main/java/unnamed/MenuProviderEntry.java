package unnamed;

/**
 * A menu provider registered with a toolbar; owner is told when the toolbar's menu closes.
 */
public final class MenuProviderEntry {
    public final Owner owner;

    public MenuProviderEntry(Owner owner) {
        this.owner = owner;
    }

    /**
     * What supplies the menu items.
     */
    public interface Owner {
        void onMenuClosed();
    }
}
