package unnamed;

/**
 * The producer whose result a Completion reports.
 */
public interface CompletionSource {
}
