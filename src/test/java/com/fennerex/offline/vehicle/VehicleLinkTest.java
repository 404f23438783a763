package com.fennerex.offline.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.bydauto.BYDAutoDevice;
import android.hardware.bydauto.BYDAutoFeatureIds;
import android.hardware.bydauto.gb.BYDAutoGbDevice;
import com.fennerex.offline.CarHost;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.EmptyList;
import unnamed.NavSnapshot;
import unnamed.ShizukuVehicleClient;
import unnamed.SomeIpClient;

/** The car reaches the app through Shizuku's user service and IVehicleTester; HUD frames reach the SOME/IP gateway. */
@RunWith(RobolectricTestRunner.class)
public class VehicleLinkTest {
    @Test
    public void carValueReachesAppThroughShizukuAndWriteReachesCar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(ShizukuVehicleClient.isShizukuReady());
        CarHost.install(app);
        assertTrue(ShizukuVehicleClient.isShizukuReady());
        BYDAutoDevice.setValue(BYDAutoFeatureIds.STATISTIC_SOC_BATTERY_PERCENTAGE, 77);

        ShizukuVehicleClient client = new ShizukuVehicleClient(app, "vehicle_tester");
        Object[] connected = new Object[1];
        client.bindService(value -> connected[0] = value);
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, connected[0]);

        assertEquals(Double.valueOf(77), client.readNumericFeature("Statistic.STATISTIC_SOC_BATTERY_PERCENTAGE", "int"));
        assertEquals(0, client.setFeature(1023, "Setting.SET_HUD_SWITCH_SET", 1));
        assertEquals(1, BYDAutoDevice.valueOf(BYDAutoFeatureIds.SET_HUD_SWITCH_SET).intValue());

        // A shell command that keeps its output open ends at the tester's 60 s timeout with what it printed.
        long start = System.currentTimeMillis();
        assertEquals("started\n", client.runShellCommand("echo started; sleep 75"));
        assertTrue(System.currentTimeMillis() - start < 70000L);

        // Frames kept from an earlier stream don't end a capture's wait for frames of its own.
        client.service.gbStream(true);
        BYDAutoGbDevice.postEvent(0, 0, new byte[]{0x3d, 0x04, 0, 0, 8, 0, 0, 1, 2, 3, 4, 5, 6, 0});
        client.service.gbStream(false);
        new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            BYDAutoGbDevice.postEvent(0, 0, new byte[]{0x3c, 0x04, 0, 0, 8, 0, 0, 65, 62, 70, 68, 66, 67, 0});
        }).start();
        String frames = client.service.captureGbFrames(60);
        assertTrue(frames, frames.contains("43d:00") && frames.contains("43c:00"));
    }

    @Test
    public void hudFrameReachesGatewayOnceBound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CarHost.install(app);
        NavSnapshot state = new NavSnapshot(true, 3, 250, "улица Ленина", 1000, 120, 0L, "", 0, EmptyList.INSTANCE, null, null);
        // The first frame starts the bind and is dropped; the connection starts the HUD service.
        SomeIpClient.sendHudFrame(app, state);
        ShadowLooper.idleMainLooper();
        assertTrue(SomeIpClient.connected);
        assertEquals(1, CarHost.someIp.startedServices.size());
        assertTrue(CarHost.someIp.messages.isEmpty());

        SomeIpClient.sendHudFrame(app, state);
        assertEquals(1, CarHost.someIp.messages.size());
        byte[] payload = CarHost.someIp.messages.get(0).payload;
        byte[] road = "улица Ленина".getBytes(StandardCharsets.UTF_8);
        assertTrue(indexOf(payload, road) > 0);
        // Turn 3 (right) goes with its arrow image.
        assertTrue(indexOf(payload, SomeIpClient.lastHudImage) > 0);
        assertEquals(0, SomeIpClient.lastResult);

        SomeIpClient.disconnect(app);
        assertTrue(CarHost.someIp.startedServices.isEmpty());
        assertEquals(2, CarHost.someIp.messages.size());
    }

    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
