package unnamed;

/**
 * Zero-argument function; the same contract as Supplier.
 */
public interface NoArgFunction extends Supplier {
}
