package unnamed;

/**
 * A voice shortcut: the command's name, its section and a short hint (may be empty).
 */
public final class NamedItem {
    public final String name;
    public final String category;
    public final String hint;

    public NamedItem(String name, String category, String hint) {
        this.name = name;
        this.category = category;
        this.hint = hint;
    }
}
