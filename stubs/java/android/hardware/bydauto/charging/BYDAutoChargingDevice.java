// Stand-in for the car's vendor API: the Charging device (android.hardware.bydauto.charging.BYDAutoChargingDevice),
// device type 1003, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.charging;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoChargingDevice extends BYDAutoDevice {
    private static BYDAutoChargingDevice instance;

    private BYDAutoChargingDevice() {
        super(1003);
    }

    public static synchronized BYDAutoChargingDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoChargingDevice();
        }
        return instance;
    }
}
