/*
 * Builds sets that keep insertion order. minus keeps the elements of the source set that are
 * absent from the other collection, in source order. setOf returns a shared empty set for no
 * arguments, a singleton set for one, and a LinkedHashSet for more.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetOperations extends SingletonSets {
    public static Set minus(Set set, Set elements) {
        // Both calls act as null checks and throw NullPointerException on a null argument.
        set.getClass();
        elements.getClass();
        // With nothing to remove, the result comes from CollectionHelpers.toSet instead of a
        // filtering pass.
        if (elements.isEmpty()) {
            return CollectionHelpers.toSet(set);
        }
        if (elements instanceof Set) {
            LinkedHashSet linkedHashSet = new LinkedHashSet<>();
            // Iterates the source set, so survivors keep its order; for example {a, b, c} minus
            // {b} gives {a, c}.
            for (Object obj : set) {
                if (!((Set) elements).contains(obj)) {
                    linkedHashSet.add(obj);
                }
            }
            return linkedHashSet;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet<>(set);
        linkedHashSet.removeAll(elements);
        return linkedHashSet;
    }

    public static Set setOf(Object... objArr) {
        int length = objArr.length;
        if (length == 0) {
            return EmptySets.INSTANCE;
        }
        if (length != 1) {
            // The set is presized by CollectionUtils.capacityFor; duplicates collapse, so setOf(a,
            // b, a) yields {a, b}.
            LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionUtils.capacityFor(objArr.length));
            for (int i = 0; i < objArr.length; i++) {
                linkedHashSet.add(objArr[i]);
            }
            return linkedHashSet;
        }
        return SingletonSets.singletonSet(objArr[0]);
    }
}
