package unnamed;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.adb.AdbRestoreActivity;

/**
 * Runs after restore work to report its result. Kind 0 also resyncs the switch, and other kinds
 * only show the message and status. Kind 2 is the grant work itself, which then reports as kind 0.
 */
public final class AdbRestoreTask implements Runnable {
    public final int kind;
    public final AdbRestoreActivity activity;
    public final String name;

    public AdbRestoreTask(AdbRestoreActivity adbRestoreActivity, String str, int i) {
        this.kind = i;
        this.activity = adbRestoreActivity;
        this.name = str;
    }

    /** Kind 2: the grant work, run on its own thread; it reports back on the main thread as kind 0. */
    public AdbRestoreTask(AdbRestoreActivity adbRestoreActivity, int i) {
        this(adbRestoreActivity, null, i);
    }

    public void run() {
        int i = this.kind;
        AdbRestoreActivity adbRestoreActivity = this.activity;
        String str = this.name;
        switch (i) {
            case 0:
                // Kind 0 clears the running flag even when finishing; the other kind clears it
                // only while the activity is alive.
                adbRestoreActivity.restoreRunning = false;
                if (!adbRestoreActivity.isFinishing()) {
                    SwitchCompat restoreSwitch = adbRestoreActivity.restoreSwitch;
                    if (restoreSwitch == null) {
                        // The switch must be initialised before this runs.
                        Checks.throwNotInitialized("switch");
                        throw null;
                    }
                    // Checked only when no shell is available and the stored "enabled" preference
                    // is true.
                    restoreSwitch.setChecked(!AdbPermissions.isShellAvailable() && adbRestoreActivity.getApplicationContext().getSharedPreferences("adb_restore", 0).getBoolean("enabled", false));
                    adbRestoreActivity.showMessage(str);
                    adbRestoreActivity.refreshStatus();
                    return;
                }
                return;

            case 2: {
                // Grants WRITE_SECURE_SETTINGS through the loopback ADB shell while port 5555 is
                // open; the option is stored as on only when the grant took effect.
                Context context = adbRestoreActivity.getApplicationContext();
                String permission = "android.permission.WRITE_SECURE_SETTINGS";
                if (context.checkSelfPermission(permission) != 0) {
                    ResourceReader.execute(context, "pm grant " + context.getPackageName() + " " + permission);
                }
                String message;
                if (context.checkSelfPermission(permission) == 0) {
                    context.getSharedPreferences("adb_restore", 0).edit().putBoolean("enabled", true).apply();
                    message = "Включено. После перезагрузки доступ будет возвращаться сам.";
                } else {
                    message = "Право выдать не удалось: порт ADB 5555 не отвечает. Откройте ADB и повторите.";
                }
                adbRestoreActivity.runOnUiThread(new AdbRestoreTask(adbRestoreActivity, message, 0));
                return;
            }
            default:

                if (!adbRestoreActivity.isFinishing()) {
                    adbRestoreActivity.restoreRunning = false;
                    adbRestoreActivity.showMessage(str);
                    adbRestoreActivity.refreshStatus();
                }
                return;
        }
    }
}
