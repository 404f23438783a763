package unnamed;

/**
 * A vehicle command to run again once the vehicle connection is up (invoke runs it); the same
 * contract as Supplier.
 */
public interface RetryAction extends Supplier {
}
