/*
 * Two shared continuation objects chosen by state. COMPLETED (state 0) throws
 * IllegalStateException from getContext and resumeWith and describes itself as complete. RESUMED
 * (state 1) returns NoContext and ignores any value it is resumed with.
 */
package unnamed;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation COMPLETED;
    public static final EmptyContinuation RESUMED;
    /**
     * Only 0 is treated as completed; every other value behaves like RESUMED.
     */
    public final int state;

    static {
        COMPLETED = new EmptyContinuation(0);
        RESUMED = new EmptyContinuation(1);
    }

    public EmptyContinuation(int i) {
        this.state = i;
    }

    private final void discard(Object obj) {
    }

    @Override
    public final CoroutineContext getContext() {
        switch (this.state) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return NoContext.INSTANCE;
        }
    }

    @Override
    public final void resumeWith(Object obj) {
        switch (this.state) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.state) {
            case 0:
                return "This continuation is already complete";
            default:
                return super.toString();
        }
    }
}
