package unnamed;

/**
 * A job as found in a coroutine context: it can be asked whether it is active and cancelled.
 */
public interface JobHandle extends Job {
}
