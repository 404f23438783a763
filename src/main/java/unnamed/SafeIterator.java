/*
 * onEvent is told about each removed node and moves next and end off it, so the iterator does not
 * later hand out a node that was removed. successor holds the single direction rule that next and
 * onEvent both use.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks MapEntryNodes from next up to end inclusive, and adjusts itself when nodes are removed during
 * the walk. Direction 0 follows prev; any other value follows next.
 */
public final class SafeIterator extends Listener implements Iterator {
    public final int direction;
    public MapEntryNode end;
    public MapEntryNode next;

    public SafeIterator(MapEntryNode node, MapEntryNode end, int direction) {
        super();
        this.direction = direction;
        this.end = end;
        this.next = node;
    }

    @Override // unnamed.Listener
    public final void onEvent(MapEntryNode removedNode) {
        MapEntryNode oldEnd = this.end;
        // When the removed node is both the next and the last node, nothing is left to visit, so
        // iteration ends.
        if (oldEnd == removedNode && removedNode == this.next) {
            this.next = null;
            this.end = null;
        }
        MapEntryNode currentEnd = this.end;
        if (currentEnd == removedNode) {
            // step the expected end back, against the iteration direction
            MapEntryNode previous;
            switch (this.direction) {
                case 0:
                    previous = currentEnd.next;
                    break;
                default:
                    previous = currentEnd.prev;
                    break;
            }
            this.end = previous;
        }
        MapEntryNode current = this.next;
        // If the upcoming node was removed, next moves on to its successor, unless that node was
        // the end or no end remains.
        if (current == removedNode) {
            MapEntryNode newEnd = this.end;
            this.next = current == newEnd || newEnd == null ? null : successor(current);
        }
    }

    public final MapEntryNode successor(MapEntryNode listNode) {
        switch (this.direction) {
            case 0:
                return listNode.prev;
            default:
                return listNode.next;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override // java.util.Iterator
    public final Object next() {
        MapEntryNode current = this.next;
        MapEntryNode expectedEnd = this.end;
        // The walk stops after the end node is returned. For example, with A→B→C, start A, end C
        // and direction 1, it yields A, B and C, and then hasNext is false.
        this.next = current == expectedEnd || expectedEnd == null ? null : successor(current);
        return current;
    }
}
