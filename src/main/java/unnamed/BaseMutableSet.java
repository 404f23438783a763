package unnamed;

/**
 * Mutable set base: Kotlin's AbstractMutableSet, where subclasses supply getSize, iterator, add
 * and the other writes. The int argument of the constructor is not used.
 */
public abstract class BaseMutableSet<E> extends kotlin.collections.AbstractMutableSet<E> {
    protected BaseMutableSet(int unused) {
        super();
    }
}
