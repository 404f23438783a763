package unnamed;

/**
 * Default startAfter forwards every call unchanged to the dispatcher held in
 * MainDispatcherHolder.mainDispatcher.
 */
public interface DelayedStart {
    default public DisposableHandle startAfter(long timeMillis, TimeoutTask timeoutTask, CoroutineContext context) {
        return MainDispatcherHolder.mainDispatcher.startAfter(timeMillis, timeoutTask, context);
    }
}
