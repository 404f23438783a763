/*
 * A state with no listener list, either active or new. getList returns null, and toString gives
 * Empty{Active} or Empty{New}.
 */
package unnamed;

public final class EmptyState implements IncompleteState {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final NodeList getList() {
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        result.append("Empty{");
        result.append(active ? "Active" : "New");
        result.append('}');
        return result.toString();
    }
}
