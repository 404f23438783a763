package com.fennerex.offline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.hardware.bydauto.BYDAutoManager;
import com.ts.car.someip.service.manager.SomeIpServerStandIn;
import java.lang.reflect.Field;
import moe.shizuku.privileged.api.ShizukuServerStandIn;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

/** Puts the car's hosts on the Robolectric device: the car's "auto" service, a running Shizuku server and the SOME/IP gateway. */
public final class CarHost {
    public static ShizukuServerStandIn shizuku;
    public static SomeIpServerStandIn someIp;

    private CarHost() {
    }

    /**
     * Starts the manifest's androidx.startup provider, which initialises WorkManager, as Android does
     * before the app's onCreate; Robolectric creates a manifest provider only on its first use. A device
     * starts a new process, while Robolectric keeps the libraries' static instances between tests, so
     * those are cleared first.
     */
    public static void startProviders(Application app) {
        try {
            for (String[] field : new String[][] {{"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"},
                    {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"}, {"androidx.startup.AppInitializer", "sInstance"}}) {
                Field f = Class.forName(field[0]).getDeclaredField(field[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app.getContentResolver().acquireContentProviderClient("com.fennerex.offline.androidx-startup").close();
    }

    public static void install(Application app) {
        startProviders(app);
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("auto", new BYDAutoManager());
        PackageInfo gateway = new PackageInfo();
        gateway.packageName = SomeIpServerStandIn.PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(gateway);
        someIp = new SomeIpServerStandIn();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(SomeIpServerStandIn.PACKAGE, SomeIpServerStandIn.CLASS), someIp);
        shizuku = new ShizukuServerStandIn(app, true);
        shizuku.sendBinderToApp();
        ShadowLooper.idleMainLooper();
    }
}
