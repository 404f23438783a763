// Stand-in for the car's vendor API: the Statistic device (android.hardware.bydauto.statistic.BYDAutoStatisticDevice),
// device type 1013, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.statistic;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoStatisticDevice extends BYDAutoDevice {
    private static BYDAutoStatisticDevice instance;

    private BYDAutoStatisticDevice() {
        super(1013);
    }

    public static synchronized BYDAutoStatisticDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoStatisticDevice();
        }
        return instance;
    }
}
