package unnamed;

/**
 * Shell runner over the Shizuku vehicle service: invoke runs the command and returns its output.
 * Kind 1 is the plain command runner.
 */
public final class ShizukuCommand implements ShellRunner {
    public final ShizukuVehicleClient client;
    public final int kind;

    public ShizukuCommand(ShizukuVehicleClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object command) {
        return this.client.runShellCommand((String) command);
    }
}
