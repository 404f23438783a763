package unnamed;

/**
 * A dispatcher that schedules delayed tasks itself: h runs task after timeMillis and returns the
 * handle that cancels it. startAfter is the same step under DelayedStart's name.
 */
public interface Delay extends DelaySource {
    DisposableHandle h(long timeMillis, TimeoutTask task, CoroutineContext context);

    @Override
    default DisposableHandle startAfter(long timeMillis, TimeoutTask task, CoroutineContext context) {
        return h(timeMillis, task, context);
    }
}
