package unnamed;

/**
 * Zero-argument function type; the same contract as Supplier, under the arity-numbered name.
 */
public interface Function0 extends Supplier {
}
