package unnamed;

/**
 * The calling thread's event loop (see EventLoops).
 */
public final class EventLoopHolder {
    private EventLoopHolder() {
    }

    public static EventLoop current() {
        return EventLoops.current();
    }
}
