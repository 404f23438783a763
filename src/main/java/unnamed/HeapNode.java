package unnamed;

/**
 * Entry of an IndexedHeap. The heap keeps index equal to the node's array slot (-1 once removed)
 * and sets heap to itself on insert and to null on removal. Subclasses give the order.
 */
public abstract class HeapNode implements Comparable<HeapNode> {
    public HeapHost heap;
    public int index = -1;

    public void setHeap(HeapHost heap) {
        this.heap = heap;
    }
}
