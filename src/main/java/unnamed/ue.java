package unnamed;

import java.util.Collection;

/**
 * Kotlin's addAll: adds every element to destination; true when it changed.
 */
public abstract class ue {
    public static boolean h0(Iterable elements, Collection destination) {
        boolean changed = false;
        for (Object element : elements) {
            if (destination.add(element)) {
                changed = true;
            }
        }
        return changed;
    }
}
