// Stand-in for the car's vendor API: the Setting device (android.hardware.bydauto.setting.BYDAutoSettingDevice),
// device type 1023, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.setting;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoSettingDevice extends BYDAutoDevice {
    private static BYDAutoSettingDevice instance;

    private BYDAutoSettingDevice() {
        super(1023);
    }

    public static synchronized BYDAutoSettingDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoSettingDevice();
        }
        return instance;
    }
}
