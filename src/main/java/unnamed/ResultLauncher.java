package unnamed;

/**
 * Handle returned when an activity registers for a result: launch starts the request (a
 * permission, a document to open, ...) with the given input; the registered callback gets the
 * result.
 */
public interface ResultLauncher {
    void launch(Object input);
}
