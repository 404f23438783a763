package unnamed;

/**
 * Base of the fragment transition effects: the transition it belongs to and its cancellation
 * handle.
 */
public abstract class ReceiverBase {
    public final ReceiverContext receiverContext;
    public final ReceiverCallbacks callbacks;

    public ReceiverBase(ReceiverContext receiverContext, ReceiverCallbacks callbacks) {
        this.receiverContext = receiverContext;
        this.callbacks = callbacks;
    }
}
