package com.fennerex.offline.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.drive.DriveActivity;
import com.fennerex.offline.drive.EngineServiceActivity;
import com.fennerex.offline.energy.ConsumptionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.LicenseManager;

/**
 * Each car-data screen opens from the MainActivity row or button that routes to it. This copy is not
 * signed with the seller's certificate, so LicenseManager.isLicensed reports the block: the screen shows
 * the licence status in a toast and finishes before it sets its views, and Android then destroys it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Starts the launcher screen, clicks the view, and runs the started screen as Android would. */
    private static <T extends Activity> void opensFromMainAndRefuses(int viewId, Class<T> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(viewId).performClick());
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(expected.getName(), started.getComponent().getClassName());

        assertTrue(LicenseManager.isLicensed(main));
        ActivityController<T> controller = Robolectric.buildActivity(expected, started).create();
        T screen = controller.get();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertEquals(LicenseManager.getLicenseStatus(screen), ShadowToast.getTextOfLatestToast());
        assertNull(screen.findViewById(R.id.titleText));
        controller.destroy();
        assertTrue(screen.isDestroyed());
    }

    @Test
    public void batteryOpensFromBatteryButton() {
        opensFromMainAndRefuses(R.id.batteryButton, BatteryActivity.class);
    }

    @Test
    public void cellsOpensFromCellsRow() {
        opensFromMainAndRefuses(R.id.cellsRow, CellsActivity.class);
    }

    @Test
    public void consumptionOpensFromConsumptionRow() {
        opensFromMainAndRefuses(R.id.consumptionRow, ConsumptionActivity.class);
    }

    @Test
    public void driveOpensFromDriveRow() {
        opensFromMainAndRefuses(R.id.driveRow, DriveActivity.class);
    }

    @Test
    public void engineServiceOpensFromEngineServiceRow() {
        opensFromMainAndRefuses(R.id.engineServiceRow, EngineServiceActivity.class);
    }
}
