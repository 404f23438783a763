package unnamed;

import android.view.Choreographer;

/** UI: выполняет действие на следующем кадре */
public abstract class FrameScheduler {
    /**
     * Call from a Looper thread; Choreographer.getInstance() throws otherwise.
     */
    public static void postFrame(Runnable r) {
        Choreographer.getInstance().postFrameCallback(new FrameCallbackRunner(r));
    }
}
