package unnamed;

/**
 * Largest and smallest of Comparable elements, or null when there are none.
 */
public abstract class CollectionQueries {
    public static Comparable maxOrNull(Iterable iterable) {
        Comparable best = null;
        for (Object element : iterable) {
            Comparable value = (Comparable) element;
            if (best == null || value.compareTo(best) > 0) {
                best = value;
            }
        }
        return best;
    }

    public static Comparable minOrNull(Iterable iterable) {
        Comparable best = null;
        for (Object element : iterable) {
            Comparable value = (Comparable) element;
            if (best == null || value.compareTo(best) < 0) {
                best = value;
            }
        }
        return best;
    }
}
