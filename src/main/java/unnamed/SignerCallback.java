package unnamed;

import android.content.Context;

/**
 * Shell runner over the loopback ADB connection (ResourceReader.execute, signed with the app's
 * adb key): invoke runs the command and returns its output, or null when it cannot connect.
 * Kind 1 is the plain command runner.
 */
public final class SignerCallback implements ShellRunner {
    public final Context context;
    public final int kind;

    public SignerCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object command) {
        return ResourceReader.execute(this.context, (String) command);
    }
}
