package unnamed;

/**
 * The prefetch side of a list layout manager: whether it takes part in prefetching, the largest
 * number of positions it has asked for so far (and whether that came from an initial collection),
 * and the positions it would lay out next.
 */
public abstract class LayoutManagerBase {
    public boolean prefetchEnabled = true;
    public int maxPrefetchCount;
    public boolean maxPrefetchInitial;

    /** Adds the positions to prefetch when a nested list first appears; none by default. */
    public void collectInitialPositions(int itemCount, LayoutPrefetchRegistry registry) {
    }

    /** Adds the positions that a scroll by dx, dy would bring in; none by default. */
    public void collectAdjacentPositions(int dx, int dy, RecyclerState state, LayoutPrefetchRegistry registry) {
    }
}
