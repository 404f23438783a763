/*
 * Array-backed binary min-heap of HeapNode: a parent never compares greater than its children, so
 * the smallest node sits at slot 0. Each node records its own slot and its owning host, which lets
 * removeAt take out any node and not only the root. The element count lives in a volatile field
 * reached through an atomic field updater, and every method reads and writes it with plain get and
 * set.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class IndexedHeap implements HeapHost {
  public static final AtomicIntegerFieldUpdater sizeUpdater =
          AtomicIntegerFieldUpdater.newUpdater(IndexedHeap.class, "_size$volatile");
  public HeapNode[] heap;
  private volatile int _size$volatile;

  public final void insert(HeapNode heapNode) {
    heapNode.setHeap((HeapHost) this);
    if (heap == null) {
      // Capacity starts at 4 and doubles when full: the fifth insert grows it from 4 to 8.
      heap = new HeapNode[4];
    } else {
      if (sizeUpdater.get(this) >= heap.length) {
        heap = Arrays.copyOf(heap, sizeUpdater.get(this) * 2);
      }

    }
    heap[sizeUpdater.get(this)] = heapNode;
    heapNode.index = sizeUpdater.get(this);

    sizeUpdater.set(this, sizeUpdater.get(this) + 1);
    // The new node goes into the last slot and then moves up until its parent is no greater.
    siftUp(heapNode.index);
  }

  public final HeapNode removeAt(int index) {

    // Decrementing first makes size the index of the last slot, which is where the removed node
    // ends up.
    sizeUpdater.set(this, sizeUpdater.get(this) - 1);
    if (index < sizeUpdater.get(this)) {
      swap(index, sizeUpdater.get(this));
      int parentIndex = (index - 1) / 2;
      // The last node moved into index either rises, if it is smaller than its parent, or sinks.
      // For example, a 1 moved under a parent 3 swaps upward, while a 9 sinks toward its smaller
      // child.
      if (index <= 0 || heap[index].compareTo(heap[parentIndex]) >= 0) {
        while (true) {
          int leftIndex = (index * 2) + 1;
          if (leftIndex >= sizeUpdater.get(this)) {
            break;
          }
          HeapNode[] nodes = heap;
          // The right child only counts while it is still inside the heap.
          int childIndex = leftIndex + 1 < sizeUpdater.get(this)
                  && (nodes[leftIndex + 1].compareTo(nodes[leftIndex])) < 0 ?
                  leftIndex + 1 : leftIndex;
          // Sinking stops when the node is no greater than its smaller child, so equal keys stay
          // where they are.
          if (heap[index].compareTo(heap[childIndex]) <= 0) {
            break;
          }
          swap(index, childIndex);
          index = childIndex;
        }
      } else {
        swap(index, parentIndex);
        siftUp(parentIndex);
      }
    }
    // The slot at the new size now holds the removed node, whether it was swapped there or was
    // already last. It is detached, its index is set to -1, and the slot is cleared.
    HeapNode heapNode = heap[sizeUpdater.get(this)];
    heapNode.setHeap((HeapHost) null);
    heapNode.index = -1;
    heap[sizeUpdater.get(this)] = null;
    return heapNode;
  }

  public final void siftUp(int index) {
    while (index > 0) {
      HeapNode[] nodes = heap;
      int parentIndex = (index - 1) / 2;
      HeapNode parentHeapNode = nodes[parentIndex];
      // Moves up only while the parent is strictly greater; equal keys stop the climb.
      if (parentHeapNode.compareTo(heap[index]) > 0) {
        swap(index, parentIndex);
        index = parentIndex;
      } else {
        return;
      }
    }
  }

  public final void swap(int x, int y) {
    HeapNode heapNodeX = heap[x];
    HeapNode heapNodeY = heap[y];

    heap[x] = heapNodeY;
    heap[y] = heapNodeX;

    // Both indexes are updated on every swap, so each node's index always matches its array slot.
    heapNodeY.index = x;
    heapNodeX.index = y;
  }


}
