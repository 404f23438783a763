package unnamed;

/**
 * The socket tasks waiting for a timeout, in heap[0 .. size-1]; each task's poolIndex is its slot,
 * or -1 when it is not queued.
 */
public final class TimeoutQueue {
    public SocketTask[] heap;
    public int size;

    /** Takes the task out of the queue; the tasks after it move up one slot. */
    public final void remove(SocketTask task) {
        int index = task.poolIndex;
        if (index < 0 || index >= this.size || this.heap[index] != task) {
            return;
        }
        SocketTask[] heap = this.heap;
        for (int i = index; i < this.size - 1; i++) {
            heap[i] = heap[i + 1];
            heap[i].poolIndex = i;
        }
        this.size--;
        heap[this.size] = null;
        task.poolIndex = -1;
    }
}
