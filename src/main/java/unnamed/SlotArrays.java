package unnamed;

/**
 * The thread states saved while a coroutine runs: for each of the context's count thread-state
 * elements, the element (handlers) and the state it replaced (values), filled in fold order.
 */
public final class SlotArrays {
    public final CoroutineContext context;
    public final Object[] values;
    public final SlotHandler[] handlers;
    public int index;

    public SlotArrays(int count, CoroutineContext context) {
        this.context = context;
        this.values = new Object[count];
        this.handlers = new SlotHandler[count];
    }
}
