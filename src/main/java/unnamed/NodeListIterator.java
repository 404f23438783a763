/*
 * Walks a LinkedEntryHead's MapEntryNode chain from first along prev links. As a Listener, it
 * repositions itself when notified about the node it stands on. next returns null instead of
 * throwing once the chain ends.
 */
package unnamed;

import java.util.Iterator;

public final class NodeListIterator extends Listener implements Iterator {
    public final LinkedEntryHead list;
    public boolean atHead;
    public MapEntryNode current;

    public NodeListIterator(LinkedEntryHead map) {
        this.list = map;
        this.atHead = true;
    }

    @Override
    public final void onEvent(MapEntryNode mapEntryNode) {
        // The cursor moves to that node's next link. If there is none, atHead is set again, so the
        // following next call restarts from first.
        if (mapEntryNode == this.current) {
            this.current = this.current.next;
            this.atHead = this.current == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.atHead) {
            return this.list.first != null;
        }
        MapEntryNode mapEntryNode = this.current;
        return (mapEntryNode == null || mapEntryNode.prev == null) ? false : true;
    }

    @Override
    public final Object next() {
        if (this.atHead) {
            this.atHead = false;
            this.current = this.list.first;
        } else {
            MapEntryNode mapEntryNode = this.current;
            this.current = mapEntryNode != null ? mapEntryNode.prev : null;
        }
        return this.current;
    }
}
