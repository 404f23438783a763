// Stand-in for the car's vendor API: the "auto" system service, through which the app writes car
// values (setInt). A write is stored in the shared value map (BYDAutoDevice.valueOf reads it back).
// A test registers an instance under the name "auto", e.g. with Robolectric's
// ShadowContextImpl.setSystemService("auto", new BYDAutoManager()).
package android.hardware.bydauto;

public class BYDAutoManager {
    public BYDAutoManager() {
    }

    /**
     * Writes value to featureId; answers 0 when stored, -1 when the id belongs to another device
     * type than deviceType (ids this stand-in does not list are stored as given).
     */
    public int setInt(int deviceType, int featureId, int value) {
        if (!BYDAutoDeviceFeaturesMap.getFeatureIdsFromDevice(featureId >>> 16).isEmpty()
                && (featureId >>> 16) != deviceType) {
            return -1;
        }
        BYDAutoDevice.setValue(featureId, Integer.valueOf(value));
        return 0;
    }
}
