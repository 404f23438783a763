package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.List;

import dadb.AdbKeyPair;
import dadb.Dadb;

/**
 * Shell commands through the device's own ADB daemon (loopback, port 5555), signed with the app's
 * key pair from files/adbkey. Every call opens a connection, runs one command and closes it; any
 * failure (no key, port closed, key not authorised) gives null instead of output.
 */
public final class ResourceReader {
    /** Hosts tried in order for the loopback connection. */
    public static final List entries = Collections.singletonList("127.0.0.1");
    /** The same host list, under the name some callers use. */
    public static final List cache = entries;
    /** The device's adbd port; a run on another machine points it at its own adbd. */
    public static int port = 5555;

    /** Output (stdout and stderr) of the command, or null when the shell could not be reached. */
    public static String execute(Context context, String command) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "adbkey");
        File keyFile = new File(dir, "adbkey");
        File publicKeyFile = new File(dir, "adbkey.pub");
        if (!keyFile.exists()) {
            return null;
        }
        for (Object host : entries) {
            try (Dadb dadb = Dadb.create((String) host, port, AdbKeyPair.read(keyFile, publicKeyFile))) {
                return dadb.shell(command).getAllOutput();
            } catch (Throwable th) {
                // Try the next host, if any.
            }
        }
        return null;
    }

    /** Runs a script (e.g. a filled-in template); null when loopback ADB could not run it. */
    public static String applyTemplate(Context context, String script) {
        return execute(context, script);
    }

    public static String readString(Context context, String command) {
        return execute(context, command);
    }

    public static String runAdbShell(Context context, String command) {
        return execute(context, command);
    }

    /** True when the loopback shell answers "echo ok". */
    public static boolean isAvailable(Context context) {
        String output = execute(context, "echo ok");
        return output != null && output.trim().equals("ok");
    }
}
