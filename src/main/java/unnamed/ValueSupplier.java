package unnamed;

/**
 * Computes a value on demand, for a lazy holder; the same shape as Supplier.
 */
public interface ValueSupplier extends Supplier {
}
