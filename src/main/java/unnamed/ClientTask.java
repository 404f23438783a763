package unnamed;

import android.util.Log;

/**
 * Work done on its own thread for a connected vehicle client. Kind 1 runs right after the
 * vehicle-tester binder connects: it lifts the background app-ops limits of this app and of
 * Shizuku through the new connection (see ValueFormatter kind 1) and logs the shell output.
 */
public final class ClientTask implements Runnable {
    public final ShizukuVehicleClient client;
    public final int kind;

    public ClientTask(ShizukuVehicleClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                try {
                    Object output = new ValueFormatter(1).invoke(this.client);
                    Log.i("VehicleTester", "appops: " + output);
                } catch (Throwable e) {
                    // The binder may die while the commands run; the next connection tries again.
                    Log.w("VehicleTester", "appops failed", e);
                }
                return;
            default:
                throw new IllegalStateException("unknown kind " + this.kind);
        }
    }
}
