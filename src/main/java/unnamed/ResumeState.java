/*
 * A CompletedExceptionally whose volatile int field can be changed atomically through the shared
 * static field updater, with no separate atomic object per instance.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeState extends CompletedExceptionally {
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeState.class, "_resumed$volatile");
    private volatile int _resumed$volatile;

    public ResumeState(boolean handled, Throwable cause) {
        super(handled, cause);
    }
}
