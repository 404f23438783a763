package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs every task on a new thread of its own.
 */
public final class DefaultDelegateFactory implements Executor {
    @Override
    public void execute(Runnable runnable) {
        new Thread(runnable).start();
    }
}
