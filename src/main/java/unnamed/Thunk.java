package unnamed;

/**
 * Zero-argument action, such as a dialog's positive button; the same shape as Supplier.
 */
public interface Thunk extends Supplier {
}
