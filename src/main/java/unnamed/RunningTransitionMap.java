package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

/**
 * Small map of running transitions (scene root to its list of transitions), stored in one array
 * with keys and values alternating: entry i has its key at 2*i and its value at 2*i + 1.
 */
public final class RunningTransitionMap extends AbstractMap {
    public Object[] array = new Object[8];
    public int size;

    public final int indexOfKey(Object key) {
        for (int i = 0; i < this.size; i++) {
            if (Objects.equals(this.array[i << 1], key)) {
                return i;
            }
        }
        return -1;
    }

    public final int indexOfValue(Object value) {
        for (int i = 0; i < this.size; i++) {
            if (Objects.equals(this.array[(i << 1) + 1], value)) {
                return i;
            }
        }
        return -1;
    }

    /** Removes entry index and returns its value; later entries move down by one. */
    public final Object removeAt(int index) {
        Object old = this.array[(index << 1) + 1];
        int last = this.size - 1;
        System.arraycopy(this.array, (index + 1) << 1, this.array, index << 1, (last - index) << 1);
        this.array[last << 1] = null;
        this.array[(last << 1) + 1] = null;
        this.size = last;
        return old;
    }

    @Override
    public Object getOrDefault(Object key, Object defaultValue) {
        int index = indexOfKey(key);
        return index >= 0 ? this.array[(index << 1) + 1] : defaultValue;
    }

    @Override
    public Object get(Object key) {
        return getOrDefault(key, null);
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            Object old = this.array[(index << 1) + 1];
            this.array[(index << 1) + 1] = value;
            return old;
        }
        if ((this.size << 1) == this.array.length) {
            Object[] grown = new Object[this.array.length * 2];
            System.arraycopy(this.array, 0, grown, 0, this.array.length);
            this.array = grown;
        }
        this.array[this.size << 1] = key;
        this.array[(this.size << 1) + 1] = value;
        this.size++;
        return null;
    }

    @Override
    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    @Override
    public void clear() {
        for (int i = 0; i < this.size << 1; i++) {
            this.array[i] = null;
        }
        this.size = 0;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public int size() {
                return RunningTransitionMap.this.size;
            }

            @Override
            public Iterator iterator() {
                return new Iterator() {
                    int next;
                    int current = -1;

                    @Override
                    public boolean hasNext() {
                        return this.next < RunningTransitionMap.this.size;
                    }

                    @Override
                    public Object next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        this.current = this.next++;
                        Object[] array = RunningTransitionMap.this.array;
                        return new SimpleEntry(array[this.current << 1], array[(this.current << 1) + 1]);
                    }

                    @Override
                    public void remove() {
                        if (this.current < 0) {
                            throw new IllegalStateException();
                        }
                        removeAt(this.current);
                        this.next = this.current;
                        this.current = -1;
                    }
                };
            }
        };
    }
}
