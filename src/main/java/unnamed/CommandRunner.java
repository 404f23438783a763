package unnamed;

import com.fennerex.offline.service.FloatingMicService;

/**
 * Callback of the command dispatcher, chosen by kind; target is the CommandDispatcher.
 * Kind 0 turns a car feature key into "key=value" with the value the vehicle service reads.
 * Kind 2 receives the vehicle service bind result. Kinds 1, 3 and 4 run a shell command and
 * return its output: 4 over ADB, 1 through Shizuku, 3 over ADB with Shizuku as fallback.
 */
public final class CommandRunner implements ShellRunner {
    public final int kind;
    public final CommandDispatcher dispatcher;

    public CommandRunner(int kind, CommandDispatcher dispatcher) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object argument) {
        CommandDispatcher dispatcher = this.dispatcher;
        FloatingMicService service = dispatcher.service;
        switch (this.kind) {
            case 0: {
                String key = (String) argument;
                return key + "=" + dispatcher.vehicleTester.readFeature(key);
            }
            case 1:
                return dispatcher.vehicleTester.runShellCommand((String) argument);
            case 2: {
                boolean bound = ((Boolean) argument).booleanValue();
                dispatcher.connected = bound;
                dispatcher.connecting = false;
                LifecycleLog.appendLog(service, bound ? "Служба машины подключена" : "Служба машины не подключилась");
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                String output = ResourceReader.execute(service, (String) argument);
                return output != null ? output : dispatcher.vehicleTester.runShellCommand((String) argument);
            }
            default:
                return ResourceReader.execute(service, (String) argument);
        }
    }
}
