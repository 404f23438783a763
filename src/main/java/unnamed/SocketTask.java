/*
 * Socket task tracked in a shared timeout pool guarded by one lock; release() clears the task's
 * state and reports how it stood.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.locks.ReentrantLock;

public final class SocketTask extends SocketTaskBase
{
    public static final TimeoutQueue pool = new TimeoutQueue();

    public static final ReentrantLock lock = new ReentrantLock();

    public int poolIndex = -1;

    public int state;

    static {
        pool.heap = new SocketTask[8];
        lock.newCondition().getClass();
    }

    public SocketTask(Socket socket)
    {
        socket.getClass();
    }

    /**
     * Under the shared lock, reads state and resets it to 0. State 1 removes this task from pool
     * and returns false, state 2 returns true, and any other value returns false.
     */
    public final boolean release()
    {
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock();
        try {
            int localState = state;
            state = 0;
            if (localState == 1) {
                pool.remove(this);
                return false;
            }
            return localState == 2;
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Always returns a new SocketTimeoutException with message "timeout", with ioe attached as the
     * cause when it is non-null.
     */
    public final IOException wrapTimeout(IOException ioe)
    {
        SocketTimeoutException exception = new SocketTimeoutException("timeout");
        if (ioe != null) {
            exception.initCause(ioe);
        }
        return exception;
    }
}
