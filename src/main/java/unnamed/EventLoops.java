package unnamed;

/**
 * The event loop of each thread, made when the thread first asks for it.
 */
public final class EventLoops {
    private static final ThreadLocal loops = new ThreadLocal();

    private EventLoops() {
    }

    public static EventLoop current() {
        EventLoop loop = (EventLoop) loops.get();
        if (loop == null) {
            loop = new EventLoop(Thread.currentThread());
            loops.set(loop);
        }
        return loop;
    }
}
