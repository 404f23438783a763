package unnamed;

/**
 * Zero-argument action, used where a row click runs a Supplier.
 */
public interface Callback0 extends Supplier {
}
