// Stand-in for the car's vendor API: the Power device (android.hardware.bydauto.power.BYDAutoPowerDevice),
// device type 1010, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.power;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoPowerDevice extends BYDAutoDevice {
    private static BYDAutoPowerDevice instance;

    private BYDAutoPowerDevice() {
        super(1010);
    }

    public static synchronized BYDAutoPowerDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoPowerDevice();
        }
        return instance;
    }
}
