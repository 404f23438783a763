/*
 * Adapts a BackCallbackHandler to ChangeObserver: each onChanged value is passed to the handler's
 * invoke. Equality and hashing follow the wrapped handler, so two wrappers around one handler
 * instance compare equal.
 */
package unnamed;

public final class ChangeListenerWrapper implements ChangeObserver {
    public final BackCallbackHandler delegate;

    public ChangeListenerWrapper(BackCallbackHandler backCallbackHandler) {
        this.delegate = backCallbackHandler;
    }

    public final boolean equals(Object other) {
        if ((other instanceof ChangeObserver) && (other instanceof ChangeListenerWrapper)) {
            return this.delegate == ((ChangeListenerWrapper) other).delegate;
        }
        return false;
    }

    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.delegate.invoke(obj);
    }
}
