// Stand-in for the car's vendor API: the Energy device (android.hardware.bydauto.energy.BYDAutoEnergyDevice),
// device type 1004, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.energy;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoEnergyDevice extends BYDAutoDevice {
    private static BYDAutoEnergyDevice instance;

    private BYDAutoEnergyDevice() {
        super(1004);
    }

    public static synchronized BYDAutoEnergyDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoEnergyDevice();
        }
        return instance;
    }
}
