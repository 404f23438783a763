package unnamed;

/**
 * The list of completion handlers of a job that has more than one. It is itself an incomplete
 * job state: always active, and its own list.
 */
public final class NodeList implements IncompleteState {
    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final NodeList getList() {
        return this;
    }
}
