package com.fennerex.offline.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.bydauto.BYDAutoDevice;
import android.hardware.bydauto.BYDAutoFeatureIds;
import com.fennerex.offline.CarHost;
import com.fennerex.offline.service.FloatingMicService;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ConsumptionResult;
import unnamed.ConsumptionStats;
import unnamed.DeviceStatus;
import unnamed.EnergySample;
import unnamed.EngineTotals;
import unnamed.MarkRecord;
import unnamed.NavEngine;
import unnamed.ProjectionManager;
import unnamed.ShizukuVehicleClient;
import unnamed.VehicleStatsSampler;

/**
 * The data under the battery, consumption and engine-service screens. In the app the voice service
 * takes these samples only after its licence check (which this copy fails, see VoiceTest), so the
 * sampler and the engine counters are run here on their own, over the car's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CarDataTest {
    private final Map<Integer, Number> car = new LinkedHashMap<>();

    @After
    public void clearCar() {
        for (Integer id : car.keySet()) BYDAutoDevice.setValue(id, null);
    }

    private void set(int featureId, Number value) {
        car.put(featureId, value);
        BYDAutoDevice.setValue(featureId, value);
    }

    private static EnergySample engine(long t, double odo, boolean on) {
        return new EnergySample(t, odo, null, null, null, null, false, null, null, null, null, null, null,
                null, null, null, null, null, on, null);
    }

    /** Raw car readings become one sample in km, °C, % and kWh, by the sampler's range and unit rules. */
    @Test
    public void carReadingsBecomeASampleInTheAppsUnits() {
        Application app = RuntimeEnvironment.getApplication();
        CarHost.install(app);
        FloatingMicService service = Robolectric.buildService(FloatingMicService.class).get();
        ShizukuVehicleClient client = new ShizukuVehicleClient(app, "vehicle_tester");
        VehicleStatsSampler sampler = new VehicleStatsSampler(service);
        assertNull(sampler.buildSnapshot(client)); // not bound yet
        client.bindService(value -> value);
        ShadowLooper.idleMainLooper();

        // Odometer in tenths of a km (EV + HEV = 12300 km is nearer 12345.6 than 123456), refined by metres.
        set(BYDAutoFeatureIds.STATISTIC_TOTAL_MILEAGE, 123456);
        set(BYDAutoFeatureIds.STATISTIC_MILEAGE_EV, 6000);
        set(BYDAutoFeatureIds.STATISTIC_MILEAGE_HEV, 6300);
        set(BYDAutoFeatureIds.STATISTIC_TOTAL_MILEAGE_METERS, 12345678);
        set(BYDAutoFeatureIds.STATISTIC_ELEC_PERCENTAGE, 87.0);
        set(BYDAutoFeatureIds.STATISTIC_REMAINING_BATTERY_POWER, 874);
        set(BYDAutoFeatureIds.CHARGING_GUN_CONNECT_STATE, 3);
        set(BYDAutoFeatureIds.CHARGING_CAPACITY, 12.5);
        set(BYDAutoFeatureIds.STATISTIC_LOWEST_BATTERY_VOLTAGE, 3301);
        set(BYDAutoFeatureIds.STATISTIC_HIGHEST_BATTERY_VOLTAGE, 3342);
        set(BYDAutoFeatureIds.STATISTIC_LOWEST_BATTERY_TEMP, 62);
        set(BYDAutoFeatureIds.STATISTIC_HIGHEST_BATTERY_TEMP, 250); // out of range
        set(BYDAutoFeatureIds.ENGINE_SPEED, 1200);
        set(BYDAutoFeatureIds.GB_AIR_CONDITIONING_WORKING_COMMAND, 2);

        EnergySample s = sampler.buildSnapshot(client);
        assertEquals(12345.678, s.odoKm, 1e-9);
        assertEquals(Double.valueOf(10.0), sampler.cachedDivisor);
        assertEquals(Double.valueOf(87), s.socPercent);
        assertEquals(Double.valueOf(87.4), s.socFine);
        assertTrue(s.charging);
        assertEquals(Double.valueOf(12.5), s.sessionKwh);
        assertEquals(Double.valueOf(3301), s.cellMinMv);
        assertEquals(Double.valueOf(3342), s.cellMaxMv);
        assertEquals(Double.valueOf(22), s.tempMinC);
        assertNull(s.tempMaxC);
        assertEquals(Boolean.TRUE, s.engineOn);
        assertEquals(Boolean.TRUE, s.acOn);

        // Gun state 1 is not charging, so the session energy is not read; a far-off fine SoC is dropped.
        set(BYDAutoFeatureIds.CHARGING_GUN_CONNECT_STATE, 1);
        set(BYDAutoFeatureIds.STATISTIC_REMAINING_BATTERY_POWER, 800);
        s = sampler.buildSnapshot(client);
        assertFalse(s.charging);
        assertNull(s.sessionKwh);
        assertNull(s.socFine);

        // Without odometer, remaining energy and fuel level there is no sample.
        set(BYDAutoFeatureIds.STATISTIC_TOTAL_MILEAGE, 0);
        assertNull(sampler.buildSnapshot(client));
    }

    /** Engine hours and HEV km counted from samples, and the service intervals computed from them. */
    @Test
    public void engineHoursAndServiceIntervals() {
        FloatingMicService service = Robolectric.buildService(FloatingMicService.class).get();
        NavEngine engine = NavEngine.INSTANCE_D;
        long t0 = 1_000_000L;
        engine.onSample(service, engine(t0, 1000.0, true));
        engine.onSample(service, engine(t0 + 60_000, 1000.5, true));
        engine.onSample(service, engine(t0 + 120_000, 1001.0, true));
        // 5 min gap while running still counts; 13 min does not, and starts the engine anew.
        engine.onSample(service, engine(t0 + 420_000, 1003.0, true));
        engine.onSample(service, engine(t0 + 1_200_000, 1010.0, true));
        EngineTotals totals = engine.loadEngineHours(service);
        assertEquals(420_000L, totals.total);
        assertEquals(2, totals.starts);
        assertEquals(3.0, totals.hevKm, 1e-9);

        DeviceStatus status = NavEngine.getServiceStatus(service);
        assertEquals(7497.0, status.kmLeft, 1e-9);
        assertEquals(250.0 - 420_000 / 3.6e6, status.hoursLeft, 1e-9);
        assertNull(status.daysLeft);
        assertEquals(0, status.level);

        // Intervals as the settings dialog stores them: 500 km or less left is "soon", none left is "due".
        service.getSharedPreferences("engine_service", 0).edit().putInt("int_km", 503).commit();
        assertEquals(1, NavEngine.getServiceStatus(service).level);
        service.getSharedPreferences("engine_service", 0).edit().putInt("int_km", 3).putInt("int_m", 0).commit();
        assertEquals(2, NavEngine.getServiceStatus(service).level);

        // A service mark restarts the counts.
        NavEngine.saveTripState(service, new MarkRecord(totals.total, totals.hevKm, System.currentTimeMillis()));
        status = NavEngine.getServiceStatus(service);
        assertEquals(3.0, status.kmLeft, 1e-9);
        assertEquals(250.0, status.hoursLeft, 1e-9);
        assertTrue(status.marked);
        assertEquals(1, status.level);
    }

    private static EnergySample level(long minute, double odo, double remainKwh, double fuelPct, boolean charging) {
        return new EnergySample(minute * 60_000L, odo, remainKwh, null, null, fuelPct, charging, null, null, null, null,
                null, null, null, null, null, null, null, null, null);
    }

    /**
     * The consumption screen's stretches and sums: the latest trip stops at a charging sample, "last N km"
     * at the odometer; battery drops count as spent (standing still also as parked), fuel from tank level.
     */
    @Test
    public void consumptionOfTheLatestTripAndTheLastKilometres() {
        List<EnergySample> samples = Arrays.asList(
                level(0, 100, 50.0, 50, true),
                level(1, 100, 50.0, 50, false),
                level(2, 100, 49.5, 50, false),
                level(10, 110, 47.5, 48, false),
                level(20, 120, 45.5, 46, false));
        List trip = ConsumptionStats.latestTrip(samples);
        assertEquals(4, trip.size());
        ConsumptionResult stats = ProjectionManager.computeTripStats(trip, 50.0, null);
        assertEquals(20.0, stats.km, 1e-9);
        assertEquals(4.5, stats.kwhSpent, 1e-9);
        assertEquals(0.5, stats.kwhParked, 1e-9);
        assertEquals(2.0, stats.liters, 1e-9);
        assertEquals("tank", stats.litersSource);
        assertEquals("remain", stats.energySource);

        ConsumptionResult lastTen = ProjectionManager.computeTripStats(ConsumptionStats.lastDistance(samples, 10), 50.0, null);
        assertEquals(10.0, lastTen.km, 1e-9);
        assertEquals(2.0, lastTen.kwhSpent, 1e-9);
        assertEquals(1.0, lastTen.liters, 1e-9);
    }
}
