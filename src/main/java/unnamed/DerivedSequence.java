package unnamed;

/**
 * A lazy filter over another sequence (see FilteredLines): with keep 1 the elements the predicate
 * accepts, with keep 0 those it rejects.
 */
public final class DerivedSequence extends FilteredLines {
    public DerivedSequence(kotlin.sequences.Sequence source, Invokable predicate, int keep) {
        super(source, predicate, keep);
    }
}
