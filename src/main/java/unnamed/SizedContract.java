package unnamed;

/**
 * A counting semaphore that a holder of a permit releases; it can serve as a stream's
 * flow-control limiter.
 */
public interface SizedContract extends PermitLimiter, kotlinx.coroutines.sync.Semaphore {
}
