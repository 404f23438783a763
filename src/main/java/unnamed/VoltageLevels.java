package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * The low 12 V warning: the levels the driver can pick, the chosen threshold, the reading and the
 * watch state.
 */
public abstract class VoltageLevels {
    /** Warning levels offered, in volts; 11.8 is the recommended one and the default. */
    public static final List levels = Arrays.asList(11.5, 11.8, 12.0, 12.2);

    /** State of the watch between polls. */
    public static volatile LowVoltageState state = new LowVoltageState(0L, 0L, false);

    /** The warning level stored in "low_voltage", 11.8 V when none is stored. */
    public static double threshold(Context context) {
        return context.getApplicationContext().getSharedPreferences("low_voltage", 0).getFloat("threshold", 11.8f);
    }

    public static double savedThreshold(Context context) {
        return threshold(context);
    }

    /**
     * The 12 V battery voltage: the first of the car's low-voltage readings that lies within 6..16
     * V, or null when none does.
     */
    public static Double readVoltage(ShizukuVehicleClient client) {
        for (String key : new String[]{"Power.POWER_LOW_VOLTAGE", "Bodywork.BODYWORK_BATTERY_VOLTAGE_LEVEL", "Ota.OTA_BATTERY_VOLTAGE"}) {
            Double value = client.readNumericFeature(key, "auto");
            if (value != null && 6.0 <= value && value <= 16.0) {
                return value;
            }
        }
        return null;
    }
}
