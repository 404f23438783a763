package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * The array map used for view and transition bookkeeping; the copy constructor makes a working
 * copy that can be changed without touching the original.
 */
public class ArrayMapImpl<K, V> extends BaseArrayMap<K, V> {
    public ArrayMapImpl() {
        super();
    }

    public ArrayMapImpl(SimpleArrayMap<? extends K, ? extends V> map) {
        super(map);
    }
}
