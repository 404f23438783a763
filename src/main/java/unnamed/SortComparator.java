package unnamed;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

/**
 * Sort orders, chosen by kind; both arguments must be of the kind's type:
 * <ul>
 * <li>1: voice shortcuts (NamedItem) in the order of VoiceShortcuts.categories, then by name,
 * ignoring case;</li>
 * <li>3, 8: energy samples (EnergySample), oldest first;</li>
 * <li>4: prefetch tasks (PrefetchTask): tasks with a view first, immediate ones first, then the
 * faster-scrolling view, then the nearer item;</li>
 * <li>5: translation hits (TranslationHit) from left to right;</li>
 * <li>6: apps as (package, label) pairs (ValuePair) by label, ignoring case;</li>
 * <li>7: solver variables (SolverVariable) by id;</li>
 * <li>11: settings files offered for import (FileRecord) by name, last first, so names that end
 * in a date show the newest first;</li>
 * <li>12: queued files (File), oldest first, then by name;</li>
 * <li>14: Integers in ascending order;</li>
 * <li>15: counters (Map.Entry of name and count), highest count first, then by name;</li>
 * <li>16: scored names (AppEntry with an Integer score), best score first.</li>
 * </ul>
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 1: {
                NamedItem x = (NamedItem) a;
                NamedItem y = (NamedItem) b;
                int byCategory = Integer.compare(VoiceShortcuts.categories.indexOf(x.category), VoiceShortcuts.categories.indexOf(y.category));
                return byCategory != 0 ? byCategory : String.CASE_INSENSITIVE_ORDER.compare(x.name, y.name);
            }
            case 3:
            case 8:
                return Long.compare(((EnergySample) a).timeMs, ((EnergySample) b).timeMs);
            case 4: {
                PrefetchTask x = (PrefetchTask) a;
                PrefetchTask y = (PrefetchTask) b;
                if ((x.view == null) != (y.view == null)) {
                    return x.view == null ? 1 : -1;
                }
                if (x.immediate != y.immediate) {
                    return x.immediate ? -1 : 1;
                }
                int byVelocity = y.viewDistance - x.viewDistance;
                return byVelocity != 0 ? byVelocity : x.pixelDistance - y.pixelDistance;
            }
            case 5:
                return Integer.compare(((TranslationHit) a).rect.left, ((TranslationHit) b).rect.left);
            case 6:
                return String.CASE_INSENSITIVE_ORDER.compare((String) ((ValuePair) a).second, (String) ((ValuePair) b).second);
            case 7:
                return ((SolverVariable) a).id - ((SolverVariable) b).id;
            case 11:
                return ((FileRecord) b).name.compareTo(((FileRecord) a).name);
            case 12: {
                File x = (File) a;
                File y = (File) b;
                int byTime = Long.compare(x.lastModified(), y.lastModified());
                return byTime != 0 ? byTime : x.getName().compareTo(y.getName());
            }
            case 14:
                return ((Integer) a).compareTo((Integer) b);
            case 15: {
                Map.Entry x = (Map.Entry) a;
                Map.Entry y = (Map.Entry) b;
                int byCount = Integer.compare(((Number) y.getValue()).intValue(), ((Number) x.getValue()).intValue());
                return byCount != 0 ? byCount : String.valueOf(x.getKey()).compareTo(String.valueOf(y.getKey()));
            }
            case 16:
                return Integer.compare(((Number) ((AppEntry) b).score).intValue(), ((Number) ((AppEntry) a).score).intValue());
            default:
                throw new IllegalArgumentException("SortComparator kind " + this.kind);
        }
    }
}
