package unnamed;

/**
 * Outcome of one attempt to press the call button in the dialer: PRESSED ends the wait with the
 * call placed, WAITING tries again shortly, NOT_FOUND and FAILED give up.
 */
public enum DialResult {
    PRESSED,
    WAITING,
    NOT_FOUND,
    FAILED
}
