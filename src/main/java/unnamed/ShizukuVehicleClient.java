/*
 * Binds a Shizuku user service that runs this app's VehicleTesterService component, and forwards
 * calls to its IVehicleTester binder. bindService stores a callback and starts the bind through a
 * VehicleServiceConnection built around this client. Every call checks service first and returns a
 * fallback when it is null: an error string, null, -1000 or -1. The backlight and display calls
 * also catch any Throwable and map it to the same fallback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import com.fennerex.offline.vehicle.IVehicleTester;
import com.fennerex.offline.vehicle.VehicleServiceConnection;
import com.fennerex.offline.vehicle.VehicleTesterService;

import rikka.shizuku.Shizuku;

public final class ShizukuVehicleClient {

    /**
     * Replaced on each bindService call; set before binding starts.
     */
    public Invokable callback;
    public final boolean isVehicleTester;

    public IVehicleTester service;

    public final VehicleServiceConnection serviceConnection;

    public final Shizuku.UserServiceArgs serviceArgs;

    public ShizukuVehicleClient(Context context, String processSuffix) {
        // The equals check is exact; the same suffix also becomes the process-name suffix and the
        // tag.
        this.isVehicleTester = processSuffix.equals("vehicle_tester");
        // Non-daemon, not debuggable, version 4, with a component name built from this app's own
        // package.
        this.serviceArgs = new Shizuku.UserServiceArgs(new ComponentName(context.getPackageName(), VehicleTesterService.class.getName())).daemon(false).processNameSuffix(processSuffix).tag(processSuffix).debuggable(false).version(4);
        this.serviceConnection = new VehicleServiceConnection(this);
    }

    public final void bindService(Invokable onServiceConnected) {
        this.callback = onServiceConnected;
        // The callback is stored before binding, so it is already in place when the connection is
        // reported.
        Shizuku.bindUserService(this.serviceArgs, this.serviceConnection);
    }

    public final void unbindService() {
        // Passes true for the remove flag; any failure, for example unbinding when nothing is
        // bound, is swallowed.
        try {
            Shizuku.unbindUserService(this.serviceArgs, this.serviceConnection, true);
        } catch (Throwable unused) {
        }
    }

    public final String runShellCommand(String command) {
        IVehicleTester iVehicleTester = this.service;
        if (iVehicleTester != null) {
            String runShell = iVehicleTester.runShell(command);
            // A null reply counts as not connected, so this method always returns a non-null
            // string.
            if (runShell != null) {
                return runShell;
            }
        }
        return "Shizuku service not connected";
    }

    public final boolean isBound() {
        return this.service != null;
    }

    /** Ready for commands: the same as isBound. */
    public final boolean isReady() {
        return isBound();
    }

    public final String readFeature(String key) {
        String readFeature;
        IVehicleTester iVehicleTester = this.service;
        // Always requests the "int" type; a missing service and a null reply give the same error
        // text.
        return (iVehicleTester == null || (readFeature = iVehicleTester.readFeature(key, "int")) == null) ? "ERR:служебный компонент не подключён" : readFeature;
    }

    public final Double readNumericFeature(String key, String type) {
        IVehicleTester iVehicleTester = this.service;
        if (iVehicleTester != null) {
            String readFeature = iVehicleTester.readFeature(key, type);
            // Only a case-sensitive "OK:" prefix is parsed: "OK:21.5" gives 21.5, while "OK:abc"
            // or any other reply gives null.
            if (readFeature != null && StringUtil.startsWith(readFeature, "OK:", false)) {
                return NumberParser.parseDoubleOrNull(StringUtils.removePrefix(readFeature, "OK:"));
            }
        }
        return null;
    }

    public final int setFeature(int i, String key, int i2) {
        IVehicleTester iVehicleTester = this.service;
        if (iVehicleTester != null) {
            // The remote result is returned unchanged, and exceptions from this call are not
            // caught here.
            return iVehicleTester.setFeature(i, key, i2);
        }
        // -1000 stands for no service.
        return -1000;
    }

    public final int getBacklightState() {
        Object obj;
        try {
            IVehicleTester iVehicleTester = this.service;
            obj = iVehicleTester != null ? Integer.valueOf(iVehicleTester.backlightState()) : null;
        } catch (Throwable th) {
            // A remote failure and a missing service both end as -1.
            obj = new Failure(th);
        }
        Integer num = (Integer) (obj instanceof Failure ? null : obj);
        if (num != null) {
            return num.intValue();
        }
        return -1;
    }

    public final String setBacklight(boolean on) {
        Object obj;
        try {
            IVehicleTester iVehicleTester = this.service;
            obj = iVehicleTester != null ? iVehicleTester.setBacklight(on) : null;
        } catch (Throwable th) {
            obj = new Failure(th);
        }
        String str = (String) (obj instanceof Failure ? null : obj);
        // A null reply, a thrown failure and a missing service all return the same error string.
        return str == null ? "ERROR: служебный компонент не подключён" : str;
    }

    public final String releaseDisplay(int displayId) {
        Object obj;
        try {
            IVehicleTester iVehicleTester = this.service;
            obj = iVehicleTester != null ? iVehicleTester.releaseVirtualDisplay(displayId) : null;
        } catch (Throwable th) {
            obj = new Failure(th);
        }
        String str = (String) (obj instanceof Failure ? null : obj);
        return str == null ? "ERROR: служебный компонент не подключён" : str;
    }

    public static boolean isShizukuReady() {
        boolean shizukuPermission;
        try {
            // If pingBinder throws, Shizuku counts as not ready rather than the exception
            // spreading.
            shizukuPermission = Shizuku.pingBinder();
        } catch (Throwable th) {
            shizukuPermission = false;
        }

        // The permission is checked only after a successful ping; 0 is
        // PackageManager.PERMISSION_GRANTED.
        boolean checkShizukuPermission = shizukuPermission && Shizuku.checkSelfPermission() == 0;

        return checkShizukuPermission;
    }

    // Same check as isShizukuReady: the binder answers and the Shizuku permission is granted.
    public static boolean hasShizukuPermission() {
        return isShizukuReady();
    }
}
