package unnamed;

/**
 * Zero-argument callback returning a value; the same contract as Supplier, so producers can be
 * used wherever a Supplier is taken (row clicks, dialog buttons).
 */
public interface Producer extends Supplier {
}
