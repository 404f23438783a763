package com.fennerex.offline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.hardware.bydauto.BYDAutoManager;
import com.ts.car.someip.service.manager.SomeIpServerStandIn;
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

    public static void install(Application app) {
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
