package unnamed;

import java.util.Iterator;

/**
 * A lazy filter over another sequence. With keep 1 it yields the elements the predicate accepts;
 * with keep 0 the elements it rejects. The predicate must return a Boolean.
 */
public class FilteredLines implements Sequence {
    public final kotlin.sequences.Sequence source;
    public final Invokable predicate;
    public final boolean sendWhen;

    public FilteredLines(kotlin.sequences.Sequence source, Invokable predicate, int keep) {
        this.source = source;
        this.predicate = predicate;
        this.sendWhen = keep != 0;
    }

    @Override
    public Iterator iterator() {
        return new FilteredLinesIterator(this);
    }
}
