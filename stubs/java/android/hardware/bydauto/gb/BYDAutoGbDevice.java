// Stand-in for the car's vendor API: the Gb device (android.hardware.bydauto.gb.BYDAutoGbDevice),
// device type 1006, which the app loads by name (VehicleTesterService.deviceClasses);
// it also takes IBYDAutoListener registrations.
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.gb;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

import android.hardware.IBYDAutoListener;
import android.hardware.bydauto.BYDAutoEvent;
import android.hardware.bydauto.BYDAutoFeatureValue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BYDAutoGbDevice extends BYDAutoDevice {
    private static BYDAutoGbDevice instance;

    private BYDAutoGbDevice() {
        super(1006);
    }

    public static synchronized BYDAutoGbDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoGbDevice();
        }
        return instance;
    }

    /** Listeners registered by the app; the static post methods below call them. */
    private static final List<IBYDAutoListener> LISTENERS = new CopyOnWriteArrayList<>();

    public void registerListener(IBYDAutoListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public void unregisterListener(IBYDAutoListener listener) {
        LISTENERS.remove(listener);
    }

    /** For a run or test: the car sends an event (e.g. a GB/T frame in buffer) to the listeners. */
    public static void postEvent(int eventType, int value, byte[] buffer) {
        BYDAutoEvent event = new BYDAutoEvent(eventType, value, buffer);
        for (IBYDAutoListener listener : LISTENERS) {
            listener.onDataChanged(event);
        }
    }

    /** For a run or test: the car sends a feature's raw bytes to the listeners. */
    public static void postDataEvent(int featureId, byte[] buffer) {
        BYDAutoFeatureValue value = new BYDAutoFeatureValue(buffer);
        for (IBYDAutoListener listener : LISTENERS) {
            listener.onDataEventChanged(featureId, value);
        }
    }

    /** For a run or test: the car reports an error to the listeners. */
    public static void postError(int errorCode, String message) {
        for (IBYDAutoListener listener : LISTENERS) {
            listener.onError(errorCode, message);
        }
    }
}
