/*
 * Marks a list node as removed, printing it as "Removed[node]".
 */
package unnamed;

public final class RemovedWrapper {
    public final ListNode node;

    public RemovedWrapper(ListNode node) {
        this.node = node;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.node + ']';
    }
}
