// Stand-in for the car's vendor API: what every device class (android.hardware.bydauto.*.BYDAuto*Device)
// answers. The car's values live in one in-memory map keyed by feature id: a run or test sets them
// with setValue and reads them back with valueOf; writes through the "auto" service (BYDAutoManager)
// land in the same map. Device types are the stand-in's own numbering; Instrument 1007 and
// Setting 1023 are the types the app writes with.
package android.hardware.bydauto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BYDAutoDevice {
    private static final Map<Integer, Number> VALUES = new ConcurrentHashMap<>();

    private final int deviceType;

    protected BYDAutoDevice(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDevicetype() {
        return this.deviceType;
    }

    /**
     * The value of featureIds[0] (type int.class or double.class: both fields are filled); null when
     * the feature is not one of this device's (see BYDAutoFeatureIds).
     */
    public BYDAutoFeatureValue get(int[] featureIds, Class<?> type) {
        if (featureIds == null || featureIds.length == 0) {
            return null;
        }
        int featureId = featureIds[0];
        if ((featureId >>> 16) != this.deviceType) {
            return null;
        }
        return new BYDAutoFeatureValue(VALUES.get(featureId));
    }

    /** Sets a feature's value for a run or test; null removes it. */
    public static void setValue(int featureId, Number value) {
        if (value == null) {
            VALUES.remove(featureId);
        } else {
            VALUES.put(featureId, value);
        }
    }

    /** The feature's current value, or null when none was set or written. */
    public static Number valueOf(int featureId) {
        return VALUES.get(featureId);
    }
}
