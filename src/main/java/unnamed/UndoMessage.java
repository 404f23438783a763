package unnamed;

/**
 * Outcome of "undo" when nothing can be replayed: the message to show instead.
 */
public final class UndoMessage extends DiagnosticsReport {
    public final String message;

    public UndoMessage(String message) {
        this.message = message;
    }
}
