package unnamed;

/**
 * An update step failed; the message is shown to the driver as it is.
 */
public final class UpdateException extends RuntimeException {
    public UpdateException(String message) {
        super(message);
    }
}
