package unnamed;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

/**
 * Called once the vehicle service is bound: marks the flag and releases the thread waiting on
 * the latch. The kind says the flag's type: 1 ReadyFlag, 2 GuardState, 3 FlagHolder.
 */
public final class BinderCallback implements Invokable {
    public final Object flag;
    public final CountDownLatch latch;
    public final int kind;

    public BinderCallback(Object flag, CountDownLatch latch, int kind) {
        this.flag = flag;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object service) {
        // The flag is set before countDown, so the waiting thread sees it once await returns.
        switch (this.kind) {
            case 1:
                ((ReadyFlag) this.flag).ready = true;
                break;
            case 2:
                ((GuardState) this.flag).ready = true;
                break;
            default:
                ((FlagHolder) this.flag).value = true;
                break;
        }
        this.latch.countDown();
        return Unit.INSTANCE;
    }
}
