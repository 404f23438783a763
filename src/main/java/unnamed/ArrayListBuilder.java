package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that is filled with add() while a result is put together and then read as a plain list.
 */
public final class ArrayListBuilder<E> extends ArrayList<E> {
    /** The shared empty, frozen list that build() gives for an empty result. */
    public static final ArrayListBuilder EMPTY;

    static {
        ArrayListBuilder empty = new ArrayListBuilder(0);
        empty.frozen = true;
        EMPTY = empty;
    }

    /** Set by build(): from then on every change throws. */
    public boolean frozen;

    public ArrayListBuilder() {
        super(10);
    }

    public ArrayListBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    /** Throws UnsupportedOperationException once the list is frozen. */
    public final void ensureMutable() {
        if (this.frozen) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean add(E element) {
        ensureMutable();
        return super.add(element);
    }

    @Override
    public void add(int index, E element) {
        ensureMutable();
        super.add(index, element);
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        ensureMutable();
        return super.addAll(elements);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> elements) {
        ensureMutable();
        return super.addAll(index, elements);
    }

    @Override
    public E set(int index, E element) {
        ensureMutable();
        return super.set(index, element);
    }

    @Override
    public E remove(int index) {
        ensureMutable();
        return super.remove(index);
    }

    @Override
    public boolean remove(Object element) {
        ensureMutable();
        return super.remove(element);
    }

    @Override
    public boolean removeAll(Collection<?> elements) {
        ensureMutable();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection<?> elements) {
        ensureMutable();
        return super.retainAll(elements);
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }
}
