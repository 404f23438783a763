package unnamed;

/**
 * What the cluster host window reports after it opened: message is null on success, otherwise
 * why it failed; displayId is the display it opened on; remembered tells whether the failure is
 * to be remembered so the shift is not tried again.
 */
public final class ClusterError {
    public final String message;
    public final int displayId;
    public final boolean remembered;

    public ClusterError(String message, int displayId, boolean remembered) {
        this.message = message;
        this.displayId = displayId;
        this.remembered = remembered;
    }

    @Override
    public String toString() {
        return "ClusterError(message=" + message + ", displayId=" + displayId + ", remembered=" + remembered + ")";
    }
}
