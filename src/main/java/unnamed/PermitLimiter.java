package unnamed;

/**
 * Limits how many holders may use a resource at once (a counting semaphore); an ADB stream keeps
 * one as its flow-control limiter. Holders give their permit back with release.
 */
public interface PermitLimiter extends PermitPool {
}
