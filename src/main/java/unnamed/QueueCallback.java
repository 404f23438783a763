package unnamed;

/**
 * Callbacks of the dispatcher's vehicle command queue, picked by kind. 0 (invoke()): before
 * queued vehicle work, the vehicle connection is (re)established; returns whether it is bound.
 * 1 (invoke(name, error)): a queued action failed; it is logged and the driver is told.
 */
public final class QueueCallback implements Supplier, SuspendFunction {
    public final int kind;
    public final CommandDispatcher dispatcher;

    public QueueCallback(int kind, CommandDispatcher dispatcher) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        CommandDispatcher dispatcher = this.dispatcher;
        dispatcher.connectVehicle();
        return Boolean.valueOf(dispatcher.vehicleTester.isBound());
    }

    @Override
    public final Object invoke(Object name, Object error) {
        CommandDispatcher dispatcher = this.dispatcher;
        Throwable th = (Throwable) error;
        String message = th.getMessage() != null ? th.getMessage() : th.getClass().getSimpleName();
        LifecycleLog.appendLog(dispatcher.service, "очередь команд: «" + name + "» не выполнена: "
                + th.getClass().getSimpleName() + ": " + th.getMessage());
        OverlayToast.show(dispatcher.service, "Не выполнено", message, 8000L);
        return kotlin.Unit.INSTANCE;
    }
}
