/*
 * Mediator that keeps, for each LiveData source, a VersionedObserver pairing that source with a
 * caller's observer, stored in a SafeIterableMap. e() subscribes every stored wrapper to its
 * source with observeForever, and f() removes each one again. addSource registers a new source and
 * subscribes it at once only when c is above zero.
 */
package unnamed;

import androidx.lifecycle.Observer;
import java.util.Iterator;
import java.util.Map;

public final class SourceMediator extends MutableLiveSource {
    public final SafeIterableMap sources = new SafeIterableMap();

    @Override
    public final void e() {
        Iterator it = sources.iterator();
        while (((SafeIterator) it).hasNext()) {
            VersionedObserver vo = (VersionedObserver) ((Map.Entry) ((SafeIterator) it).next()).getValue();
            vo.liveData.observeForever(vo);
        }
    }

    @Override
    public final void f() {
        Iterator it = sources.iterator();
        while (((SafeIterator) it).hasNext()) {
            VersionedObserver vo = (VersionedObserver) ((Map.Entry) ((SafeIterator) it).next()).getValue();
            // Detach this mediator's observer from the source
            vo.liveData.removeObserver(vo);
        }
    }

    public final void addSource(androidx.lifecycle.LiveData source, Observer observer) {
        if (source != null) {
            VersionedObserver vo = new VersionedObserver(source, observer);
            // The lookup is keyed by the source, so each source appears at most once in the map.
            MapEntryNode current = sources.findEntry(source);
            Object previous = null;
            if (current != null) {
                previous = current.value;
            } else {
                // A new node becomes the tail and is linked to the previous tail. In an empty map
                // it becomes both head and tail, and size counts it.
                MapEntryNode entry = new MapEntryNode(source, vo);
                sources.size++;
                MapEntryNode last = sources.tail;
                if (last == null) {
                    sources.head = entry;
                    sources.tail = entry;
                } else {
                    last.prev = entry;
                    entry.next = last;
                    sources.tail = entry;
                }
            }
            VersionedObserver old = (VersionedObserver) previous;
            // Adding the same source again with the same observer does nothing and discards the
            // new wrapper. Adding it with a different observer goes to Diagnostics.fail.
            if (old == null || old.observer == observer) {
                if (old != null) {
                    return;
                }
                if (c > 0) {
                    source.observeForever(vo);
                }
                return;
            }
            Diagnostics.fail("This source was already added with the different observer");
            return;
        }
        // A null source never reaches the map.
        ThrowHelper.throwNullPointer("source cannot be null");
    }
}
