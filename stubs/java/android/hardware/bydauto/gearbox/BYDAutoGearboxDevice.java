// Stand-in for the car's vendor API: the Gearbox device (android.hardware.bydauto.gearbox.BYDAutoGearboxDevice),
// device type 1008, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.gearbox;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoGearboxDevice extends BYDAutoDevice {
    private static BYDAutoGearboxDevice instance;

    private BYDAutoGearboxDevice() {
        super(1008);
    }

    public static synchronized BYDAutoGearboxDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoGearboxDevice();
        }
        return instance;
    }
}
