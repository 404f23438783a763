package unnamed;

import android.widget.Toast;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.service.VoiceAccessibilityService;

import kotlin.Unit;

/**
 * Callbacks of the main screen, picked by kind:
 * 0 - where to save the settings (item 0: Downloads and the app folder, item 1: a place the user
 * picks);
 * 1 - the low 12 V warning level (item 0: off, item n: the n-th level of VoltageLevels.levels);
 * 2 - the steering wheel key menu (item 0: assign another key, item 1: remove the key);
 * 3 - run with a bound car connection: switches on the app's accessibility service through it
 * and returns the message to show.
 */
public final class MainActivityCallback implements Invokable {
    public static final String ACCESSIBILITY_SERVICE = "com.fennerex.offline.service.VoiceAccessibilityService";

    public final MainActivity activity;
    public final int kind;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * The low-voltage level picker.
     */
    public MainActivityCallback(MainActivity activity) {
        this(activity, 1);
    }

    @Override
    public final Object invoke(Object arg) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int index = ((Integer) arg).intValue();
                if (index == 0) {
                    activity.backupSettings();
                } else {
                    // The system file picker creates the file; the export is written when it
                    // returns.
                    activity.settingsLauncher.launch(VoiceSettingsBackup.backupFileName());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int index = ((Integer) arg).intValue();
                if (index <= 0) {
                    activity.getSharedPreferences("low_voltage", 0).edit().putBoolean("on", false).apply();
                } else {
                    double level = ((Number) VoltageLevels.levels.get(index - 1)).doubleValue();
                    activity.getSharedPreferences("low_voltage", 0).edit()
                            .putBoolean("on", true)
                            .putFloat("threshold", (float) level)
                            .apply();
                }
                activity.refreshSwitches();
                return Unit.INSTANCE;
            }
            case 2: {
                int index = ((Integer) arg).intValue();
                if (index == 0) {
                    activity.assignWheelKey();
                } else {
                    activity.getSharedPreferences("wheel_key", 0).edit().putInt("code", -1).apply();
                    VoiceAccessibilityService service = VoiceAccessibilityService.instance;
                    // Without a wheel key the service no longer needs to filter key events.
                    if (service != null) {
                        NavEngine.updateServiceFlags(service);
                    }
                    activity.refreshSwitches();
                    Toast.makeText(activity, "Кнопка на руле убрана", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
            default: {
                ShizukuVehicleClient client = (ShizukuVehicleClient) arg;
                String component = activity.getPackageName() + "/" + ACCESSIBILITY_SERVICE;
                String current = client.runShellCommand("settings get secure enabled_accessibility_services");
                current = current == null ? "" : current.trim();
                if (current.equals("null")) {
                    current = "";
                }
                // The list is colon-separated; the service is added only when missing.
                boolean present = false;
                for (String entry : current.split(":")) {
                    if (entry.equals(component)) {
                        present = true;
                        break;
                    }
                }
                if (!present) {
                    String value = current.isEmpty() ? component : current + ":" + component;
                    client.runShellCommand("settings put secure enabled_accessibility_services " + value);
                }
                client.runShellCommand("settings put secure accessibility_enabled 1");
                String check = client.runShellCommand("settings get secure enabled_accessibility_services");
                return check != null && check.contains(component)
                        ? "Специальные возможности включены."
                        : "Специальные возможности включить не удалось.";
            }
        }
    }
}
