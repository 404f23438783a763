/*
 * Unchecked exception with the four standard RuntimeException constructors: none, message, message
 * with cause, and cause alone.
 */
package unnamed;

public final class ServiceException extends RuntimeException {
    public ServiceException() {
    }

    public ServiceException(String msg) {
        super(msg);
    }

    public ServiceException(String msg, Throwable thr) {
        super(msg, thr);
    }

    public ServiceException(Throwable thr) {
        super(thr);
    }
}
