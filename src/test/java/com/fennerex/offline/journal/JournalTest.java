package com.fennerex.offline.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.DataLoader;
import unnamed.EnergySample;
import unnamed.JournalStore;
import unnamed.LicenseManager;
import unnamed.NavEngine;
import unnamed.Prices;
import unnamed.TripRecord2;
import unnamed.TripDetails;
import unnamed.TripSegments;
import unnamed.TypefaceCompatBase;

/**
 * The journal row of MainActivity opens JournalActivity, which this unsigned copy refuses behind the
 * licence check; and the trip-splitting rules cut drives from samples that the journal's store keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalTest {
    private static final long MIN = 60000L;

    @Test
    public void opensFromJournalRowAndRefuses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.journalRow).performClick());
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(JournalActivity.class.getName(), started.getComponent().getClassName());

        assertTrue(LicenseManager.isLicensed(main));
        ActivityController<JournalActivity> controller = Robolectric.buildActivity(JournalActivity.class, started).create();
        JournalActivity screen = controller.get();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertEquals(LicenseManager.getLicenseStatus(screen), ShadowToast.getTextOfLatestToast());
        assertNull(screen.body);
        controller.destroy();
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
