/*
 * A cancellation exception that carries the TimeoutTask behind the cancellation, kept in a
 * transient field so it is left out of serialization.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    public final transient TimeoutTask cancelReason;

    public JobCancellationException(String message, TimeoutTask thJob) {
        super(message);
        this.cancelReason = thJob;
    }
}
