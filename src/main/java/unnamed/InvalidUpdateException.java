package unnamed;

/**
 * The update description from the server was refused; the message says why, for the user.
 */
public final class InvalidUpdateException extends Exception {
    public InvalidUpdateException(String message) {
        super(message);
    }
}
