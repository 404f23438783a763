/*
 * ReceiverBase subclass that adds nothing and passes its context and callbacks to the base.
 */
package unnamed;

public final class IntentReceiver extends ReceiverBase  {
    public IntentReceiver(ReceiverContext context, ReceiverCallbacks callbacks) {
        super(context, callbacks);
    }
}
