package unnamed;

/**
 * A run of the layout solver for one widget along one axis: its start and end nodes and the
 * size it resolves to.
 */
public abstract class AppContext {
    public LayoutNode start;
    public LayoutNode end;

    /** The resolved size of the widget along this run's axis. */
    public abstract long getDimension();
}
