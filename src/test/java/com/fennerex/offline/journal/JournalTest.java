package com.fennerex.offline.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.SellerSigned;
import com.fennerex.offline.diag.DiagTest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import unnamed.DataLoader;
import unnamed.EnergySample;
import unnamed.JournalStore;
import unnamed.NavEngine;
import unnamed.Prices;
import unnamed.SampleDatabase;
import unnamed.TripRecord;
import unnamed.TripRecord2;
import unnamed.TripDetails;
import unnamed.TripSegments;
import unnamed.TypefaceCompatBase;

/**
 * Behind the licence check (SellerSigned) the journal row opens the journal, which cuts the car's
 * samples into trips and charges and lists them; the trip-splitting rules cut drives from samples
 * that the journal's store keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalTest {
    private static final long MIN = 60000L;

    @After
    public void unsign() {
        SellerSigned.reset();
    }

    /**
     * Samples as the service stores them: a drive of 6 km, then 50 minutes parked with the gun
     * plugged while the battery gains 5 kWh. The journal lists the trip and the charge; a manual
     * charge of "abc" kWh is refused, one of "12,5" is added.
     */
    @Test
    public void journalRowListsTripsAndChargesAndManualChargeWantsANumber() {
        SellerSigned.install(null);
        Application app = RuntimeEnvironment.getApplication();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -2);
        day.set(Calendar.HOUR_OF_DAY, 10);
        long t0 = day.getTimeInMillis();
        SQLiteDatabase db = SampleDatabase.lock.getEnergyDatabase(app).getWritableDatabase();
        // minute, odometer km, energy left in the battery kWh, gun state (2..4 plugged)
        for (double[] s : new double[][] {{0, 100, 10, 1}, {5, 103, 9.5, 1}, {10, 106, 9, 1}, {60, 106, 9, 3},
                {90, 106, 12, 3}, {120, 106, 14, 3}, {150, 106, 14, 1}}) {
            ContentValues v = new ContentValues();
            v.put("t", t0 + (long) s[0] * MIN);
            v.put("odo", s[1]);
            v.put("remain", s[2]);
            v.put("gun", (int) s[3]);
            db.insert("samples", null, v);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.journalRow).performClick());
        JournalActivity journal = Robolectric.buildActivity(JournalActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        DiagTest.awaitUi(() -> !journal.trips.isEmpty());
        assertEquals(1, journal.trips.size());
        assertEquals(6.0, ((TripRecord2) journal.trips.get(0)).km, 1e-9);
        assertNotNull(DiagTest.shown(journal.body, "1,0 кВт·ч (16,7/100)  ·  10 мин"));

        journal.findViewById(R.id.tabCharges).performClick();
        assertEquals(1, journal.charges.size());
        assertNotNull(DiagTest.find(journal.body, v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith("  ·  5,0 кВт·ч")));

        DiagTest.tap(journal.body, "Добавить зарядку вручную");
        ((EditText) DiagTest.find(DiagTest.dialog(), v -> v instanceof EditText)).setText("abc");
        DiagTest.tap(DiagTest.dialog(), "Сохранить");
        assertEquals("Укажите, сколько кВт·ч залито (число)", ShadowToast.getTextOfLatestToast());
        DiagTest.tap(journal.body, "Добавить зарядку вручную");
        ((EditText) DiagTest.find(DiagTest.dialog(), v -> v instanceof EditText)).setText("12,5");
        DiagTest.tap(DiagTest.dialog(), "Сохранить");
        DiagTest.awaitUi(() -> journal.charges.size() == 2);
        assertEquals(12.5, ((TripRecord) journal.charges.get(0)).kwh, 1e-9);
        assertNotNull(DiagTest.shown(journal.body, "добавлена вручную"));
    }

    private static EnergySample odo(long minute, double km) {
        return new EnergySample(minute * MIN, km, null, null, null, null, false, null, null, null, null, null, null,
                null, null, null, null, null, null, null);
    }

    /** A stop of more than 30 minutes without mileage ends a drive; both drives are stored and read back. */
    @Test
    public void longStopSplitsDrivesAndStoreKeepsThem() {
        ArrayList<EnergySample> samples = new ArrayList<>();
        samples.add(odo(0, 100));
        samples.add(odo(5, 103));
        samples.add(odo(10, 106));
        samples.add(odo(50, 106));
        samples.add(odo(55, 109));
        samples.add(odo(60, 112));
        TripSegments segments = NavEngine.buildSegments(samples, 24 * 60 * MIN, null, new Prices(0, 0, 0, 10), null);
        assertEquals(2, segments.drives.size());
        assertEquals(60 * MIN, segments.watermark);
        TripRecord2 first = (TripRecord2) segments.drives.get(0);
        TripRecord2 second = (TripRecord2) segments.drives.get(1);
        assertEquals(0L, first.startMs);
        assertEquals(10 * MIN, first.endMs);
        assertEquals(50 * MIN, second.startMs);
        assertEquals(60 * MIN, second.endMs);

        JournalStore store = JournalStore.Companion.get(RuntimeEnvironment.getApplication());
        // The store is a process-wide singleton, which Robolectric keeps from an earlier test.
        store.clear();
        store.addDrive(first);
        store.addDrive(second);
        ArrayList stored = DataLoader.loadEntries(store.db);
        assertEquals(2, stored.size());
        // Newest first.
        assertEquals(50 * MIN, ((TripRecord2) stored.get(0)).startMs);
        assertEquals(0L, ((TripRecord2) stored.get(1)).startMs);
    }

    private static EnergySample drive(long minute, double km, double speed, Boolean engineOn, Boolean acOn, Double tMin, Double tMax) {
        return new EnergySample(minute * MIN, km, null, null, null, null, false, speed, null, null, null, null, null,
                null, null, tMin, tMax, null, engineOn, acOn);
    }

    /**
     * A trip's details (what the journal row shows under it) from the energy samples of its time span:
     * moving and standing time, engine and AC time by the earlier sample's flags, gaps over 11 minutes
     * left out, battery temperatures over all samples.
     */
    @Test
    public void tripDetailsFromItsSamples() {
        ArrayList<EnergySample> samples = new ArrayList<>(Arrays.asList(
                drive(2, 101, 40, true, null, null, null),
                drive(0, 100, 0, false, true, 20.0, 25.0),
                drive(20, 110, 0, false, false, 18.0, 30.0),
                drive(1, 100, 0, true, null, null, null)));
        TripDetails details = TypefaceCompatBase.summarize(samples);
        assertEquals(MIN, details.movingMs);
        assertEquals(MIN, details.standingMs);
        assertEquals(Long.valueOf(MIN), details.engineMs);
        assertEquals(Long.valueOf(MIN), details.acMs);
        assertEquals(Double.valueOf(18), details.tempMinC);
        assertEquals(Double.valueOf(30), details.tempMaxC);
        assertNull(TypefaceCompatBase.summarize(new ArrayList<>(samples.subList(0, 1))));
    }
}
