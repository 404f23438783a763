// Stand-in for the car's vendor API: the Tyre device (android.hardware.bydauto.tyre.BYDAutoTyreDevice),
// device type 1014, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.tyre;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoTyreDevice extends BYDAutoDevice {
    private static BYDAutoTyreDevice instance;

    private BYDAutoTyreDevice() {
        super(1014);
    }

    public static synchronized BYDAutoTyreDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoTyreDevice();
        }
        return instance;
    }
}
