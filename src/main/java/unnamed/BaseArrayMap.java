package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * androidx SimpleArrayMap that also keeps its size in the public field count, updated by every
 * call that adds or removes entries.
 */
public class BaseArrayMap<K, V> extends SimpleArrayMap<K, V> {
    public int count;

    public BaseArrayMap() {
        super();
    }

    public BaseArrayMap(SimpleArrayMap<? extends K, ? extends V> map) {
        super(map);
        this.count = size();
    }

    @Override
    public void clear() {
        super.clear();
        this.count = size();
    }

    @Override
    public V put(K key, V value) {
        V previous = super.put(key, value);
        this.count = size();
        return previous;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        super.putAll(map);
        this.count = size();
    }

    @Override
    public V putIfAbsent(K key, V value) {
        V previous = super.putIfAbsent(key, value);
        this.count = size();
        return previous;
    }

    @Override
    public V remove(K key) {
        V previous = super.remove(key);
        this.count = size();
        return previous;
    }

    @Override
    public boolean remove(K key, V value) {
        boolean removed = super.remove(key, value);
        this.count = size();
        return removed;
    }

    @Override
    public V removeAt(int index) {
        V previous = super.removeAt(index);
        this.count = size();
        return previous;
    }
}
