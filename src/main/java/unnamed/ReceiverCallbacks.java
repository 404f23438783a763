package unnamed;

/**
 * Cancellation handle given with a fragment transition effect; the effects keep it beside their
 * ReceiverContext.
 */
public interface ReceiverCallbacks {
}
