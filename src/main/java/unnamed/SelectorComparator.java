package unnamed;

import java.util.Comparator;

/**
 * Orders values by the Comparable key that selector gives for each. Kind 2 sorts by descending
 * key (a null key counts as the smallest, so it comes last).
 */
public final class SelectorComparator implements Comparator {
    public final int kind;
    public final Invokable selector;

    public SelectorComparator(int kind, Invokable selector) {
        this.kind = kind;
        this.selector = selector;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Descending: the keys are compared the other way round.
        return compareKeys((Comparable) this.selector.invoke(b), (Comparable) this.selector.invoke(a));
    }

    public static int compareKeys(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
