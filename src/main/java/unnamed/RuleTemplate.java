package unnamed;

/**
 * A ready-made automation rule offered for adding: its title and what it does.
 */
public final class RuleTemplate {
    public final String title;
    public final String description;

    public RuleTemplate(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
