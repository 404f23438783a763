package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Mediator over several sources. The map is keyed by source and holds one VersionedObserver each.
 */
public final class SourceMediator extends MutableLiveSource {
    public final SafeIterableMap sources = new SafeIterableMap();

    @Override
    public final void e() {
        // Passes every stored VersionedObserver to its source again. f undoes this.
        Iterator it = sources.iterator();
        while (((SafeIterator) it).hasNext()) {
            VersionedObserver vo = (VersionedObserver) ((Map.Entry) ((SafeIterator) it).next()).getValue();
            vo.liveData.d(vo);
        }
    }

    @Override
    public final void f() {
        Iterator it = sources.iterator();
        while (((SafeIterator) it).hasNext()) {
            VersionedObserver vo = (VersionedObserver) ((Map.Entry) ((SafeIterator) it).next()).getValue();
            androidx.lifecycle.b liveData = vo.liveData;
            // Detach this mediator's observer from the source
            androidx.lifecycle.b.a("removeObserver");
            // A source may no longer hold this observer. Such entries are skipped rather than
            // failing.
            ObserverWrapper wrapper = (ObserverWrapper) liveData.b_2.b(vo);
            if (wrapper == null) {
                continue;
            }
            wrapper.detachObserver();
            wrapper.activeStateChanged(false);
        }
    }

    public final void addSource(androidx.lifecycle.b source, Observer observer) {
        if (source != null) {
            VersionedObserver vo = new VersionedObserver(source, observer);
            // An existing entry is kept as is. The new VersionedObserver is stored only when the
            // source is new.
            MapEntryNode current = sources.findEntry(source);
            Object previous = null;
            if (current != null) {
                previous = current.value;
            } else {
                MapEntryNode entry = new MapEntryNode(source, vo);
                sources.size++;
                MapEntryNode last = sources.tail;
                // In an empty map the new entry becomes both head and tail.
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
            // Re-adding a source with the same observer does nothing. A different observer fails.
            if (old == null || old.observer == observer) {
                if (old != null) {
                    return;
                }
                // Attached at once only while c is above zero. Otherwise it waits for the next e.
                if (c > 0) {
                    source.d(vo);
                }
                return;
            }
            Diagnostics.fail("This source was already added with the different observer");
            return;
        }
        ThrowHelper.throwNullPointer("source cannot be null");
    }
}
