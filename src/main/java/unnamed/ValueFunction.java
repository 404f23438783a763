package unnamed;

/**
 * Single-argument callback; the same shape as Invokable, so it can be passed wherever one is
 * expected.
 */
public interface ValueFunction extends Invokable {
}
