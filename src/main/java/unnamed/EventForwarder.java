/*
 * Passes each result and its int code on, unchanged, to the wrapped StatusListener.
 */
package unnamed;

public final class EventForwarder implements StatusListener {
    public final StatusListener handler;

    public EventForwarder(StatusListener handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(NodeValue result, int what) {
        this.handler.onResult(result, what);
    }
}
