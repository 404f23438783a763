package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sequence helpers shared by SequenceUtils.
 */
public abstract class SequenceHelpers {

    /** All elements of the sequence, in order, in a new list (empty when there are none). */
    public static List collectMatches(kotlin.sequences.Sequence sequence) {
        ArrayList list = new ArrayList();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
