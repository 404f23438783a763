/*
 * Helpers that wrap an iterator as a lazy sequence and collect a sequence into a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtils extends SequenceHelpers {
    public static Sequence fromIterator(Iterator iterator) {
        // getClass on a null iterator throws a NullPointerException here, before any sequence is
        // built.
        iterator.getClass();
        IndexedFunction supplier = new IndexedFunction(3, iterator);
        return new SupplierSequence(supplier);
    }

    /**
     * Returns the shared empty list for no elements and a singleton list for one element. Only two
     * or more elements produce a new ArrayList, so callers should not rely on getting a list they
     * can modify.
     */
    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyListHolder.instance;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return SharedHelpers.singletonListOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
