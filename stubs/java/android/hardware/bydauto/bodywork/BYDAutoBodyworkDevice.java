// Stand-in for the car's vendor API: the Bodywork device (android.hardware.bydauto.bodywork.BYDAutoBodyworkDevice),
// device type 1002, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.bodywork;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoBodyworkDevice extends BYDAutoDevice {
    private static BYDAutoBodyworkDevice instance;

    private BYDAutoBodyworkDevice() {
        super(1002);
    }

    public static synchronized BYDAutoBodyworkDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoBodyworkDevice();
        }
        return instance;
    }
}
