package unnamed;

/**
 * Two-argument function type; the same contract as SuspendFunction, under the arity-numbered
 * name.
 */
public interface Function2 extends SuspendFunction {
}
