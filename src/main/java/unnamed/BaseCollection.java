package unnamed;

/**
 * Read-only collection base: Kotlin's AbstractCollection, which builds contains, toString and the
 * other read members on size and iterator. A collection that holds itself prints
 * "(this Collection)" there.
 */
public abstract class BaseCollection<E> extends kotlin.collections.AbstractCollection<E> {
    protected BaseCollection() {
    }
}
