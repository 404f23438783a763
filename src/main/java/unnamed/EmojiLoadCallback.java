package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Passes the emoji metadata load result, or its failure, on to the wrapped callback and then
 * shuts down the executor that was created for the load.
 */
public final class EmojiLoadCallback extends AppUtils {
    public final AppUtils target;
    public final ThreadPoolExecutor executor;

    public EmojiLoadCallback(AppUtils target, ThreadPoolExecutor executor) {
        this.target = target;
        this.executor = executor;
    }

    @Override
    public void handleResult(FontData result) {
        try {
            this.target.handleResult(result);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public void handleError(Throwable error) {
        try {
            this.target.handleError(error);
        } finally {
            this.executor.shutdown();
        }
    }
}
