/*
 * Wraps a sequence so it can be iterated once. getAndSet atomically takes the source and leaves
 * null, so among concurrent callers exactly one receives the iterator. Every later call goes to
 * Diagnostics.throwIllegalState.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsumeOnceSequence implements Sequence {
    public final AtomicReference source;

    public ConsumeOnceSequence(Sequence sequence) {
        this.source = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        Sequence sequence = (Sequence) this.source.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        Diagnostics.throwIllegalState("This sequence can be consumed only once.");
        return null;
    }
}
