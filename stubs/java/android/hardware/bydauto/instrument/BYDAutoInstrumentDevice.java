// Stand-in for the car's vendor API: the Instrument device (android.hardware.bydauto.instrument.BYDAutoInstrumentDevice),
// device type 1007, which the app loads by name (VehicleTesterService.deviceClasses).
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.instrument;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

public class BYDAutoInstrumentDevice extends BYDAutoDevice {
    private static BYDAutoInstrumentDevice instance;

    private BYDAutoInstrumentDevice() {
        super(1007);
    }

    public static synchronized BYDAutoInstrumentDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoInstrumentDevice();
        }
        return instance;
    }
}
