package unnamed;

/**
 * Handler run when a cancellable continuation is cancelled, with the cancellation cause.
 */
public interface CancelHandler {
    void invoke(Throwable cause);
}
