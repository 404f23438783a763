package unnamed;

/**
 * Pairs a display label with the action invoked for it.
 */
public final class LabeledAction {
    public final Invokable action;
    public final String label;

    public LabeledAction(String label, Invokable action) {
        this.label = label;
        this.action = action;
    }
}
