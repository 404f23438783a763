package unnamed;

/**
 * The atomic steps a FutureState needs: setting a waiter's thread and successor, and
 * compare-and-set of the future's waiters, listeners and value. Returns true when the swap took
 * place.
 */
public abstract class EntryFactory {
    public abstract void onThreadBound(WaiterNode waiter, Thread thread);

    public abstract void onPairUpdate(WaiterNode waiter, WaiterNode next);

    public abstract boolean acceptNodes(FutureState future, WaiterNode expect, WaiterNode update);

    public abstract boolean acceptPair(FutureState future, ListenerNode expect, ListenerNode update);

    public abstract boolean acceptValues(FutureState future, Object expect, Object update);
}
