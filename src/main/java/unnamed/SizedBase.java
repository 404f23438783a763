package unnamed;

/**
 * A counting semaphore on the library's own implementation (kotlinx.coroutines SemaphoreImpl):
 * permits holders at once, none of them taken at the start.
 */
public abstract class SizedBase extends kotlinx.coroutines.sync.SemaphoreImpl {
    protected SizedBase(int permits) {
        super(permits, 0);
    }
}
