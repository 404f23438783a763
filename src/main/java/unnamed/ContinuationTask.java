package unnamed;

/**
 * A continuation carried by a ContinuationHolder.
 */
public interface ContinuationTask extends Continuation {
}
