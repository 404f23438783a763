// Stand-in for the car's vendor API: the Ac device (android.hardware.bydauto.ac.BYDAutoAcDevice),
// device type 1000, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.ac;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoAcDevice extends BYDAutoDevice {
    private static BYDAutoAcDevice instance;

    private BYDAutoAcDevice() {
        super(1000);
    }

    public static synchronized BYDAutoAcDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoAcDevice();
        }
        return instance;
    }
}
