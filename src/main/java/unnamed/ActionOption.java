package unnamed;

/**
 * One command offered for a custom command's action list; action is the phrase that is added.
 */
public final class ActionOption {
    public final String action;

    public ActionOption(String action) {
        this.action = action;
    }
}
