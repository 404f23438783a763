package unnamed;

/**
 * How a call attempt ended. label is the text logged and shown to the user.
 */
public enum CallResult {
    DIRECT("звоню"),
    SHELL("звоню через ADB"),
    DIALER("открыт номеронабиратель"),
    FAILED("не удалось позвонить");

    public final String label;

    CallResult(String label) {
        this.label = label;
    }
}
