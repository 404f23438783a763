package unnamed;

/**
 * A lazily iterated sequence; it is a Kotlin Sequence, so the library's sequence functions take
 * it.
 */
public interface Sequence extends kotlin.sequences.Sequence {
}
