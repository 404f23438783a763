package unnamed;

/**
 * Runs a vehicle command again through the dispatcher method that first handled it, after the
 * connection came up. kind: 0 relative fan level, 1 fan level, 2 shell command, 3 property
 * write, 4 vehicle writes, 5 device method, 6 property group.
 */
public final class RetryCommand implements RetryAction {
    public final CommandDispatcher dispatcher;
    public final CommandAction action;
    public final int kind;

    public RetryCommand(CommandDispatcher dispatcher, CommandAction action, int kind) {
        this.dispatcher = dispatcher;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        CommandDispatcher dispatcher = this.dispatcher;
        CommandAction action = this.action;
        switch (this.kind) {
            case 0:
                dispatcher.windLevelRelative(action);
                break;
            case 1:
                dispatcher.windLevel(action);
                break;
            case 2:
                dispatcher.shellCommand(action);
                break;
            case 3:
                dispatcher.vehiclePropertyWrite(action);
                break;
            case 4:
                dispatcher.vehicleWrites(action);
                break;
            case 5:
                dispatcher.deviceMethod(action);
                break;
            default:
                dispatcher.vehiclePropertyGroup(action);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
