/*
 * A sequence over source whose iterator type is fixed at construction. Code 0 yields a
 * FilteringIterator and every other code yields a ReverseIterator. Each iterator is given this
 * object itself rather than source.
 */
package unnamed;

import java.util.Iterator;

public final class SwitchedIterable implements Sequence {
    public final int kind;
    public final Sequence source;
    public final Invokable transform;

    public SwitchedIterable(Sequence source, Invokable invokable, int i) {
        this.kind = i;
        this.source = source;
        this.transform = invokable;
    }

    @Override // unnamed.Sequence
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new FilteringIterator(this);
            default:
                return new ReverseIterator(this);
        }
    }
}
