package unnamed;

/**
 * One-argument function type; the same contract as Invokable, under the arity-numbered name.
 */
public interface Function1 extends Invokable {
}
