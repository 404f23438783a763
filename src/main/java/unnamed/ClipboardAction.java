package unnamed;

/**
 * Receives the result codes of the baseline profile installation, each with an optional detail
 * (codes 6 to 8 carry the Throwable that stopped it). onResult and dispatch forward to
 * handleEvent.
 */
public interface ClipboardAction {
    void handleEvent(int code, Object detail);

    default void onResult(int code, Object detail) {
        handleEvent(code, detail);
    }

    default void dispatch(int code, Object detail) {
        handleEvent(code, detail);
    }
}
