package unnamed;

/**
 * Looks a value up by key (e.g. reads a vehicle signal by name); the same contract as Invokable.
 */
public interface Resolver extends Invokable {
}
