package unnamed;

/**
 * A pool of permits (a semaphore) as seen by code that holds one: release gives it back.
 */
public interface PermitPool {
    void release();
}
