// Stand-in for the car's vendor API: the Ota device (android.hardware.bydauto.ota.BYDAutoOtaDevice),
// device type 1009, which the app loads by name (VehicleTesterService.deviceClasses);
// it also answers UDS requests.
// Values come from the shared map in BYDAutoDevice.
package android.hardware.bydauto.ota;

import android.content.Context;
import android.hardware.bydauto.BYDAutoDevice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BYDAutoOtaDevice extends BYDAutoDevice {
    private static BYDAutoOtaDevice instance;

    private BYDAutoOtaDevice() {
        super(1009);
    }

    public static synchronized BYDAutoOtaDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BYDAutoOtaDevice();
        }
        return instance;
    }

    /** UDS answers by "address:request hex", set by a run or test. */
    private static final Map<String, byte[]> DIAG_RESPONSES = new ConcurrentHashMap<>();

    /** The answer of the unit at address to a UDS request; null when the unit gives none. */
    public byte[] sendDiagRequest(int address, byte[] request) {
        byte[] response = DIAG_RESPONSES.get(diagKey(address, request));
        return response != null ? response.clone() : null;
    }

    /** For a run or test: what the unit at address answers to request; null removes it. */
    public static void setDiagResponse(int address, byte[] request, byte[] response) {
        if (response == null) {
            DIAG_RESPONSES.remove(diagKey(address, request));
        } else {
            DIAG_RESPONSES.put(diagKey(address, request), response.clone());
        }
    }

    private static String diagKey(int address, byte[] request) {
        StringBuilder sb = new StringBuilder(Integer.toHexString(address)).append(':');
        for (byte b : request) {
            sb.append(String.format(java.util.Locale.US, "%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
