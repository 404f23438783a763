package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The receiving side of a channel: read with iterator(), or cancelled (cause may be null).
 */
public interface ReceiveSide {
    ReceiveIterator iterator();

    void cancel(CancellationException cause);
}
