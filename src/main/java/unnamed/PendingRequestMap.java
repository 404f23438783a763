package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * Font requests in flight: request key to the list of waiters that get the result when the fetch
 * for that key finishes.
 */
public class PendingRequestMap extends SimpleArrayMap {
}
