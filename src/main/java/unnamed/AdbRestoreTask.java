package unnamed;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.adb.AdbRestoreActivity;

/**
 * Runs after restore work to report its result. Kind 0 also resyncs the switch, and other kinds
 * only show the message and status.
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

            default:
                int defaultFlag = AdbRestoreActivity.DEFAULT_FLAG;

                if (!adbRestoreActivity.isFinishing()) {
                    adbRestoreActivity.restoreRunning = false;
                    adbRestoreActivity.showMessage(str);
                    adbRestoreActivity.refreshStatus();
                }
                return;
        }
    }
}
