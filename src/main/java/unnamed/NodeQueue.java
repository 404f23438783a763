package unnamed;

import java.util.AbstractList;

import kotlin.collections.ArrayDeque;

/**
 * Resizable double-ended queue that is also a List. It keeps its elements in Kotlin's ArrayDeque
 * and adds the Kotlin-style getSize(), so it serves both as a FIFO queue (addLast/removeFirst) and
 * as an indexable list walked from the end with listIterator(getSize()).
 */
public final class NodeQueue extends AbstractList {
    public final ArrayDeque deque = new ArrayDeque();

    public final int getSize() {
        return this.deque.size();
    }

    @Override
    public final int size() {
        return this.deque.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.deque.isEmpty();
    }

    @Override
    public final Object get(int index) {
        return this.deque.get(index);
    }

    @Override
    public final Object set(int index, Object element) {
        return this.deque.set(index, element);
    }

    @Override
    public final void add(int index, Object element) {
        this.modCount++;
        this.deque.add(index, element);
    }

    @Override
    public final Object remove(int index) {
        this.modCount++;
        return this.deque.removeAt(index);
    }

    public final void addLast(Object element) {
        this.modCount++;
        this.deque.addLast(element);
    }

    /**
     * Throws NoSuchElementException when the queue is empty.
     */
    public final Object removeFirst() {
        this.modCount++;
        return this.deque.removeFirst();
    }
}
