/*
 * State for one subscription owner: an optional callback, an active flag that starts false, and
 * listeners in a copy-on-write list that can be iterated while it changes.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SubscriptionHolder {
    public Supplier callback;
    public final CopyOnWriteArrayList listeners;
    public final SubscriptionOwner owner;

    public SubscriptionHolder(SubscriptionOwner owner) {
        this.owner = owner;
        this.active = false;
        this.listeners = new CopyOnWriteArrayList();
    }

    public boolean active;
}
