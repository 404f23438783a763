package unnamed;

import java.util.Comparator;

/**
 * Comparator whose ordering is chosen by kind. Kind 9 orders trip samples by time, oldest first.
 */
public final class IndexedComparator implements Comparator {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 9:
            default:
                return Long.compare(((EnergySample) first).timeMs, ((EnergySample) second).timeMs);
        }
    }
}
