package unnamed;

import java.util.concurrent.Executor;

/**
 * State shared by an emoji font loader and its configuration: the executor the loading runs on
 * (null until one is set), guarded by lock.
 */
public abstract class EmojiConfigState {
    public final Object lock = new Object();
    public Executor executor;
}
