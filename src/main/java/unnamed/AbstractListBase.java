package unnamed;

/**
 * Read-only list base: Kotlin's AbstractList, which builds iteration, search, equality and the
 * other read members on size and get. The size can be given under either name, getSize or size2:
 * each one returns the other, so a subclass overrides exactly one of them. The int argument of
 * the constructor is not used.
 */
public abstract class AbstractListBase<E> extends kotlin.collections.AbstractList<E> {
    protected AbstractListBase(int unused) {
        super();
    }

    @Override
    public int getSize() {
        return size2();
    }

    public int size2() {
        return getSize();
    }
}
