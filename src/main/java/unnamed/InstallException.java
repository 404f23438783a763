package unnamed;

/**
 * An app could not be downloaded, checked or installed; the message says why, for the user.
 */
public final class InstallException extends Exception {
    public InstallException(String message) {
        super(message);
    }
}
