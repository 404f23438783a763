package unnamed;

import android.content.Context;

/**
 * The machine key as the snapshot upload uses it.
 */
public final class DeviceKeys {
    private DeviceKeys() {
    }

    /** The stored key pair; with create false, null when none has been made yet. */
    public static DeviceKey load(Context context, boolean create) {
        return LicenseManager.getOrCreateKeyPair(context, create);
    }

    /** Logs why a snapshot is not signed. */
    public static void reportProblem(Context context, String problem) {
        SnapLog.append(context, "Снимок не подписан: " + problem);
    }

    /** Short text of an exception: its class and message. */
    public static String describe(Exception e) {
        String message = e.getMessage();
        String name = e.getClass().getSimpleName();
        return message == null || message.length() == 0 ? name : name + ": " + message;
    }
}
