// Stand-in for the car's vendor API: the Sensor device (android.hardware.bydauto.sensor.BYDAutoSensorDevice),
// device type 1011, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.sensor;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoSensorDevice extends BYDAutoDevice {
    private static BYDAutoSensorDevice instance;

    private BYDAutoSensorDevice() {
        super(1011);
    }

    public static synchronized BYDAutoSensorDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoSensorDevice();
        }
        return instance;
    }
}
