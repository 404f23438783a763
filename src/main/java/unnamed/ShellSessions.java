package unnamed;

import android.content.Context;

/**
 * Shell sessions for reading files the app cannot list itself.
 */
public final class ShellSessions {
    private ShellSessions() {
    }

    /**
     * A shell runner through Shizuku, else through loopback ADB; null when the shell is turned
     * off or neither answers (WordTableLoader.getRootShell).
     */
    public static Invokable open(ShizukuVehicleClient client, Context context) throws InterruptedException {
        return WordTableLoader.getRootShell(client, context);
    }
}
