/*
 * Receives the binder for the vehicle service, wraps it as IVehicleTester and stores it in the
 * host client's service field, then clears that field on disconnect. On connect it also reports
 * TRUE to the host's callback and, when isVehicleTester is set, starts a ClientTask thread.
 */
package com.fennerex.offline.vehicle;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import unnamed.ClientTask;
import unnamed.Invokable;
import unnamed.ShizukuVehicleClient;

public final class VehicleServiceConnection implements ServiceConnection {
    public final ShizukuVehicleClient host;

    public VehicleServiceConnection(ShizukuVehicleClient host) {
        this.host = host;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // Calling getClass() on each argument throws NullPointerException at once if null was
        // passed.
        name.getClass();
        binder.getClass();
        IVehicleTester tester = IVehicleTester.Stub.asInterface(binder);
        ShizukuVehicleClient shizukuVehicleClient = this.host;
        shizukuVehicleClient.service = tester;
        // service is assigned before the callback runs and before the thread starts, so both see
        // the interface already in place.
        Invokable callback = shizukuVehicleClient.callback;
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        }
        if (shizukuVehicleClient.isVehicleTester) {
            new Thread(new ClientTask(shizukuVehicleClient, 1)).start();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        name.getClass();
        // Cleared so that host.service is null while the service is gone.
        this.host.service = null;
    }
}
