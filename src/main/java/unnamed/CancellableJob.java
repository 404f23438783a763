package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A job asked for the reason a waiting continuation was cancelled.
 */
public interface CancellableJob extends Job {
    default CancellationException cancellationException() {
        return getCancellationException();
    }
}
