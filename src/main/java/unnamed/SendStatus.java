package unnamed;

/**
 * How a pass over the snapshot queue ended: DONE (nothing left to do now), RETRY (try again
 * later), MORE (stopped for time; go on soon). The ordinals are relied on by the caller.
 */
public enum SendStatus {
    DONE,
    RETRY,
    MORE
}
