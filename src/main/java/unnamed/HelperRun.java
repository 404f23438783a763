package unnamed;

/**
 * Marks the run of a helper (barrier or guideline references): it propagates no positions, so a
 * path through it ends at its node.
 */
public interface HelperRun {
}
