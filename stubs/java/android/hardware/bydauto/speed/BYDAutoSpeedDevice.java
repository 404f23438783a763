// Stand-in for the car's vendor API: the Speed device (android.hardware.bydauto.speed.BYDAutoSpeedDevice),
// device type 1012, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.speed;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoSpeedDevice extends BYDAutoDevice {
    private static BYDAutoSpeedDevice instance;

    private BYDAutoSpeedDevice() {
        super(1012);
    }

    public static synchronized BYDAutoSpeedDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoSpeedDevice();
        }
        return instance;
    }
}
