// Stand-in for the car's vendor API: the Engine device (android.hardware.bydauto.engine.BYDAutoEngineDevice),
// device type 1005, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.engine;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoEngineDevice extends BYDAutoDevice {
    private static BYDAutoEngineDevice instance;

    private BYDAutoEngineDevice() {
        super(1005);
    }

    public static synchronized BYDAutoEngineDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoEngineDevice();
        }
        return instance;
    }
}
