// Stand-in for the car's vendor API: the Adas device (android.hardware.bydauto.adas.BYDAutoAdasDevice),
// device type 1001, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.adas;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoAdasDevice extends BYDAutoDevice {
    private static BYDAutoAdasDevice instance;

    private BYDAutoAdasDevice() {
        super(1001);
    }

    public static synchronized BYDAutoAdasDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoAdasDevice();
        }
        return instance;
    }
}
