package unnamed;

/**
 * Something completed from outside; fail ends it with the cause (null for a plain cancel).
 */
public interface Completion {
    void fail(Throwable cause);
}
