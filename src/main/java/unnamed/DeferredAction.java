/*
 * Runs one step of a connect-then-execute sequence for a CommandDispatcher. Kind 0 blocks the
 * current thread until the dispatcher's vehicle tester binds. It then either reports the named
 * command as not connected or posts a kind-1 copy to the dispatcher's handler. Kind 1 runs the
 * supplier with lastTarget set to the name and connected set to true.
 */
package unnamed;

public final class DeferredAction implements Runnable {
    public final String pendingName;
    public final Supplier test;
    public final CommandDispatcher dispatcher;
    public final int kind;

    public DeferredAction(CommandDispatcher commandDispatcher, String str, Supplier supplier, int i) {
        this.kind = i;
        this.dispatcher = commandDispatcher;
        this.pendingName = str;
        this.test = supplier;
    }

    @Override
    public final void run() {
        try {
            long j = 0;
            switch (kind) {
                case 0:
                    // Polls every 250 ms for up to 3000 ms, which is at most 12 sleeps, followed
                    // by one final check of the bound state below.
                    while (!this.dispatcher.vehicleTester.isBound() && j < 3000) {
                        Thread.sleep(250L);
                        j += 250;
                    }
                    if (!this.dispatcher.vehicleTester.isBound()) {
                        CommandDispatcher commandDispatcher = this.dispatcher;
                        commandDispatcher.reportNotConnected(this.pendingName, commandDispatcher.connecting);
                        return;
                    } else {
                        this.dispatcher.handler.post(new DeferredAction(this.dispatcher, this.pendingName, this.test, 1));
                        return;
                    }
                default:
                    CommandDispatcher commandDispatcher2 = this.dispatcher;
                    String str = this.pendingName;
                    Supplier supplier = this.test;
                    commandDispatcher2.lastTarget = str;
                    commandDispatcher2.connected = true;
                    try {
                        supplier.invoke();
                        return;
                    } finally {
                        // Clears connected even when the supplier throws, so a failure does not
                        // leave the dispatcher marked connected.
                        commandDispatcher2.connected = false;
                    }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as an InterruptedException from the sleep, leave run
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
