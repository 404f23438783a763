package unnamed;

/**
 * A lazily iterated sequence of items; it is a Sequence.
 */
public interface ItemSequence extends Sequence {
}
