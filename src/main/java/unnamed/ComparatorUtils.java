package unnamed;

import java.util.Comparator;

/**
 * Comparators built from selectors, as Kotlin's compareBy: the first selector decides, later ones
 * break ties, and null sorts first.
 */
public final class ComparatorUtils {
    private ComparatorUtils() {
    }

    public static Comparator compareBy(final Invokable... selectors) {
        return new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                for (Invokable selector : selectors) {
                    int diff = kotlin.comparisons.ComparisonsKt.compareValues(
                            (Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
                    if (diff != 0) {
                        return diff;
                    }
                }
                return 0;
            }
        };
    }
}
