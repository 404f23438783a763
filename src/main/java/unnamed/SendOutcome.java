package unnamed;

/**
 * Result of a pass over the snapshot queue: how it ended, how many files were sent, how many are
 * still queued, the reason it stopped (null when there is none), and the time of the last send
 * in milliseconds.
 */
public final class SendOutcome {
    public final SendStatus status;
    public final int sent;
    public final int queued;
    public final String message;
    public final long time;

    public SendOutcome(SendStatus status, int sent, int queued, String message, long time) {
        this.status = status;
        this.sent = sent;
        this.queued = queued;
        this.message = message;
        this.time = time;
    }
}
