package unnamed;

/**
 * Thrown while reading a trial licence on a device with root access, where trial licences are
 * not accepted.
 */
public final class RootAccessException extends Exception {
    public RootAccessException() {
        super("root access");
    }
}
