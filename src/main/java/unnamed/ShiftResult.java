package unnamed;

/**
 * Why moving the map on the instrument cluster failed: the message to show, and whether the
 * failure is to be remembered so the shift is not tried again.
 */
public final class ShiftResult {
    public final String message;
    public final boolean remembered;

    public ShiftResult(String message, boolean remembered) {
        this.message = message;
        this.remembered = remembered;
    }
}
