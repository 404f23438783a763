package com.fennerex.offline.vehicle;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.hardware.bydauto.BYDAutoDevice;
import android.hardware.bydauto.BYDAutoFeatureIds;
import android.hardware.bydauto.BYDAutoManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import unnamed.ShizukuVehicleClient;

/** A car value reaches the app's client through VehicleTesterService's IVehicleTester binder, and a write reaches the car. */
@RunWith(RobolectricTestRunner.class)
public class VehicleLinkTest {
    @Test
    public void carValueReachesAppAndWriteReachesCar() {
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("auto", new BYDAutoManager());
        BYDAutoDevice.setValue(BYDAutoFeatureIds.STATISTIC_SOC_BATTERY_PERCENTAGE, 77);

        ShizukuVehicleClient client = new ShizukuVehicleClient(app, "vehicle_link_test");
        // What Shizuku hands the app's connection: the user service's binder.
        client.serviceConnection.onServiceConnected(
                new ComponentName(app, VehicleTesterService.class), new VehicleTesterService(app).asBinder());

        assertEquals(Double.valueOf(77), client.readNumericFeature("Statistic.STATISTIC_SOC_BATTERY_PERCENTAGE", "int"));
        assertEquals(0, client.setFeature(1023, "Setting.SET_HUD_SWITCH_SET", 1));
        assertEquals(1, BYDAutoDevice.valueOf(BYDAutoFeatureIds.SET_HUD_SWITCH_SET).intValue());
    }
}
