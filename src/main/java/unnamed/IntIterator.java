package unnamed;

/**
 * Iterator over primitive ints. hasNext is kept as a field, so loops may read it directly; next()
 * boxes what nextInt() returns.
 */
public abstract class IntIterator extends kotlin.collections.IntIterator {
    public boolean hasNext;

    @Override
    public boolean hasNext() {
        return hasNext;
    }
}
