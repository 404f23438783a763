package unnamed;

/**
 * A buffered channel as its segments and suspended calls see it. A segment asks it to finish
 * expanding the buffer past a cell before the cell is cleared; a suspended channel call re-enters
 * its body through execute.
 */
public abstract class AsyncTask {
    /** Waits until the buffer has been expanded past the cell with this global index. */
    public abstract void awaitBufferExpansion(long globalIndex);

    /**
     * Runs (or resumes) the suspended call continuation belongs to; returns its result or the
     * suspension marker.
     */
    public abstract Object resume(AsyncContinuation continuation);

    public static Object execute(AsyncTask channel, AsyncContinuation continuation) {
        return channel.resume(continuation);
    }
}
