package unnamed;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Three uses share this type, each with its own constructor:
 * <ul>
 * <li>a downloadable-font request: provider authority, provider package, query and the
 * provider's certificates;</li>
 * <li>the outcome of a licence download: the file (body, null when none was fetched), a summary
 * line for the log, the message for the user, a result code and the raw error;</li>
 * <li>a serial queue for vehicle commands: enqueue runs each action in turn on one worker
 * thread, and a failing action is reported to errorHandler with its name.</li>
 * </ul>
 */
public final class LicenseResult {
    // font request
    public final String authority;
    public final String providerPackage;
    public final String query;
    public final List certificates;

    // licence download outcome
    public final byte[] body;
    public final String summary;
    public final String message;
    public final ResultCode code;
    public final String error;

    // command queue
    public final Object dispatcher;
    public final Object errorHandler;
    private final LinkedBlockingDeque queue;
    private Thread worker;

    public LicenseResult(String authority, String providerPackage, String query, List certificates) {
        this.authority = authority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
        this.body = null;
        this.summary = null;
        this.message = null;
        this.code = null;
        this.error = null;
        this.dispatcher = null;
        this.errorHandler = null;
        this.queue = null;
    }

    public LicenseResult(byte[] body, String summary, String message, ResultCode code, String error) {
        this.authority = null;
        this.providerPackage = null;
        this.query = null;
        this.certificates = null;
        this.body = body;
        this.summary = summary;
        this.message = message;
        this.code = code;
        this.error = error;
        this.dispatcher = null;
        this.errorHandler = null;
        this.queue = null;
    }

    /** A command queue; errorHandler takes (name, Throwable) of a failed action. */
    public LicenseResult(Object dispatcher, Object errorHandler) {
        this.authority = null;
        this.providerPackage = null;
        this.query = null;
        this.certificates = null;
        this.body = null;
        this.summary = null;
        this.message = null;
        this.code = null;
        this.error = null;
        this.dispatcher = dispatcher;
        this.errorHandler = errorHandler;
        this.queue = new LinkedBlockingDeque();
    }

    /** Summary line, as the log reads it. */
    public String getLabel() {
        return summary;
    }

    /** The downloaded file, or null. */
    public byte[] getData() {
        return body;
    }

    /**
     * Queues an action under a name. With urgent set it runs before the actions already waiting.
     * Actions run one at a time, in order, on the queue's worker thread.
     */
    public void enqueue(String name, boolean urgent, Supplier action) {
        Runnable task = new BackgroundTask2(action, this, name, 20);
        if (urgent) {
            queue.addFirst(task);
        } else {
            queue.addLast(task);
        }
        synchronized (this) {
            if (worker == null) {
                worker = new Thread(() -> {
                    while (true) {
                        try {
                            ((Runnable) queue.takeFirst()).run();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }, "command-queue");
                worker.setDaemon(true);
                worker.start();
            }
        }
    }
}
