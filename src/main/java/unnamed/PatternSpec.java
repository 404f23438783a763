/*
 * A Sequence whose iterator depends on kind. Kind 0 iterates a wrapped Iterable, 1 uses a
 * SequenceIterator over this spec, 2 uses a LineIterator2, 3 returns a stored Iterator, 4 maps a
 * SwitchedIterable through its transform and sorts the results, and any other value walks the
 * source text with a LineIterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class PatternSpec implements Sequence {
    public final int kind;
    public final Object source;

    public PatternSpec(GuardTask matcherSequence) {
        this.kind = 1;
        DefaultHolder defaultHolder = DefaultHolder.INSTANCE;
        this.source = matcherSequence;
    }

    @Override // unnamed.Sequence
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((Iterable) this.source).iterator();
            case 1:
                return new SequenceIterator(this);
            case 2:
                return new LineIterator2(this);
            case 3:
                // Kind 3 hands out the same stored iterator on every call, so the sequence can be
                // walked only once.
                return (Iterator) this.source;
            case 4:
                Object mapped = this.source;
                final SwitchedIterable switchedIterable = (SwitchedIterable) mapped;
                ArrayList list = new ArrayList();
                Iterator iterator = switchedIterable.source.iterator();
                while (iterator.hasNext()) {
                    list.add(switchedIterable.transform.invoke(iterator.next()));
                }
                // The whole mapped list is built before iteration starts and sorted by natural
                // order, so the transformed values must be Comparable.
                if (list.size() > 1) {
                    Collections.sort(list);
                }
                return list.iterator();
            default:
                Object text = this.source;
                return new LineIterator((String) text);
        }
    }

    public PatternSpec(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
