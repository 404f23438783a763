package unnamed;

/**
 * Zero-argument action run for its effect, such as a change notification; the same shape as
 * Supplier.
 */
public interface VoidAction extends Supplier {
}
