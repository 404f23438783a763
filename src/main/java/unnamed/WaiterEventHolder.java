/*
 * Holds one StatusListener; toString prints it inside WaiterEB( and ).
 */
package unnamed;

public final class WaiterEventHolder {
    public final StatusListener waiter;

    public WaiterEventHolder(StatusListener waiter) {
        this.waiter = waiter;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + waiter + ')';
    }
}
