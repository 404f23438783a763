package com.fennerex.offline.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.bydauto.BYDAutoDevice;
import android.hardware.bydauto.BYDAutoFeatureIds;
import android.hardware.bydauto.gb.BYDAutoGbDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.fennerex.offline.CarHost;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.SellerSigned;
import com.fennerex.offline.diag.DiagnosticsActivity;
import com.fennerex.offline.drive.DriveActivity;
import com.fennerex.offline.drive.EngineServiceActivity;
import com.fennerex.offline.energy.ConsumptionActivity;
import com.fennerex.offline.vehicle.VehicleTesterService;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.LicenseManager;
import unnamed.SampleDatabase;

/**
 * Each car-data screen opens from the MainActivity row or button that routes to it. This copy is not
 * signed with the seller's certificate, so there each screen refuses at the licence check; behind it
 * (SellerSigned) each shows what the car's stand-in or the stored samples hold.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final List<Integer> car = new ArrayList<>();

    @After
    public void reset() {
        SellerSigned.reset();
        for (Integer id : car) BYDAutoDevice.setValue(id, null);
    }

    private void set(int featureId, Number value) {
        car.add(featureId);
        BYDAutoDevice.setValue(featureId, value);
    }

    /** Starts the launcher screen, clicks the view, and returns the intent it started. */
    private static Intent clickInMain(int viewId, Class<? extends Activity> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(viewId).performClick());
        ShadowLooper.idleMainLooper();
        return started(main, expected);
    }

    private static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Opens the screen from its MainActivity view behind the licence check, with the car's hosts in place. */
    private static <T extends Activity> T open(int viewId, Class<T> expected) {
        SellerSigned.install(null);
        CarHost.install(RuntimeEnvironment.getApplication());
        T screen = Robolectric.buildActivity(expected, clickInMain(viewId, expected)).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Lets the screen's worker threads and timed polls run until done holds (at most 10 s). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The TextView under view showing this text, or null. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The clickable row of the screen's body that shows this text. */
    private static View row(Activity screen, String text) {
        View view = find(screen.findViewById(R.id.driveBody), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /** The value beside a label in a label/value row (drive_row). */
    private static String value(Activity screen, String label) {
        View found = find(screen.findViewById(R.id.driveBody), label);
        return found == null ? null : text((View) found.getParent(), R.id.driveValue);
    }

    /** Types into the dialog's field and presses its positive button. */
    private static void enter(View openingRow, String typed) {
        assertTrue(openingRow.performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.dialogContent)).getChildAt(0)).setText(typed);
        assertTrue(dialog.findViewById(R.id.dialogPositive).performClick());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachScreenOpensFromMainAndRefusesUnsigned() {
        int[] views = {R.id.batteryButton, R.id.cellsRow, R.id.consumptionRow, R.id.driveRow, R.id.engineServiceRow};
        Class<?>[] screens = {BatteryActivity.class, CellsActivity.class, ConsumptionActivity.class, DriveActivity.class,
                EngineServiceActivity.class};
        for (int i = 0; i < views.length; i++) {
            Class<? extends Activity> expected = screens[i].asSubclass(Activity.class);
            Intent started = clickInMain(views[i], expected);
            assertTrue(LicenseManager.isLicensed(RuntimeEnvironment.getApplication()));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(expected, started).create();
            Activity screen = controller.get();
            ShadowLooper.idleMainLooper();
            assertTrue(screen.isFinishing());
            assertEquals(LicenseManager.getLicenseStatus(screen), ShadowToast.getTextOfLatestToast());
            assertNull(screen.findViewById(R.id.titleText));
            controller.destroy();
            assertTrue(screen.isDestroyed());
        }
    }

    /** The car's battery values on the battery screen; the capacity dialog takes 1..200 kWh only. */
    @Test
    public void batteryShowsCarValuesAndStoresCapacity() throws InterruptedException {
        set(BYDAutoFeatureIds.STATISTIC_ELEC_PERCENTAGE, 60.0);
        set(BYDAutoFeatureIds.STATISTIC_BATTERY_HEALTHY_INDEX, 90);
        set(BYDAutoFeatureIds.STATISTIC_LOWEST_BATTERY_VOLTAGE, 3301);
        set(BYDAutoFeatureIds.STATISTIC_HIGHEST_BATTERY_VOLTAGE, 3345);
        set(BYDAutoFeatureIds.STATISTIC_LOWEST_BATTERY_TEMP, 62);
        set(BYDAutoFeatureIds.STATISTIC_HIGHEST_BATTERY_TEMP, 65);
        BatteryActivity screen = open(R.id.batteryButton, BatteryActivity.class);
        waitFor(() -> screen.battery != null);
        assertEquals("60 %", text(screen, R.id.socBig));
        assertEquals("90 %", text(screen, R.id.sohValue));
        assertEquals("3,301…3,345 В · 44 мВ", text(screen, R.id.cellsValue));
        assertEquals("22…25 °C", text(screen, R.id.tempValue));
        assertEquals("задать", text(screen, R.id.capacityValue));

        View capacityRow = screen.findViewById(R.id.capacityRow);
        for (String bad : new String[] {"abc", "250"}) {
            enter(capacityRow, bad);
            assertEquals("Введите число, например 8,3", ShadowToast.getTextOfLatestToast());
            assertEquals("задать", text(screen, R.id.capacityValue));
        }
        enter(capacityRow, "60,5");
        // 60.5 kWh at 90 % health, 60 % of that left.
        assertEquals("≈ 54,5 кВт·ч", text(screen, R.id.capacityValue));
        assertEquals("Остаток ≈ 32,7 кВт·ч · ёмкость батареи ≈ 54,5 кВт·ч", text(screen, R.id.remainText));
    }

    /**
     * The cells screen's grid and summary from the car's GB/T frames (0x43d: three cells each, 0x43c:
     * six sensors), with the lowest cell fifth and the highest second. The rows' separators are blank
     * literals (hidden strings), so number and value run together.
     */
    @Test
    public void cellsShowGridAndExtremes() throws InterruptedException {
        set(BYDAutoFeatureIds.STATISTIC_ELEC_PERCENTAGE, 60.0);
        CellsActivity screen = open(R.id.cellsRow, CellsActivity.class);
        waitFor(() -> VehicleTesterService.listeners.containsKey("gb"));
        byte[][] frames = {
                {0x3d, 0x04, 0, 0, 8, 0, 0, (byte) 0xf0, 0x0c, 0x11, 0x0d, (byte) 0xe5, 0x0c, 0},  // 3312 3345 3301
                {0x3d, 0x04, 0, 0, 8, 0, 1, 0x02, 0x0d, (byte) 0xda, 0x0c, (byte) 0xf8, 0x0c, 0},  // 3330 3290 3320
                {0x3c, 0x04, 0, 0, 8, 0, 0, 65, 62, 70, 68, 66, 67, 0}};  // 25 22 30 28 26 27 °C
        for (byte[] frame : frames) BYDAutoGbDevice.postEvent(0, 0, frame);
        waitFor(() -> !screen.cellsGrid.cells.isEmpty());

        assertEquals("Ячейки: 6", text(screen, R.id.gridTitle));
        assertEquals(List.of(3312, 3345, 3301, 3330, 3290, 3320), screen.cellsGrid.cells);
        assertEquals("5" + "3.290 В", text(screen, R.id.lowValue));
        assertEquals("2" + "3.345 В", text(screen, R.id.highValue));
        assertEquals("55 мВ", text(screen, R.id.spreadValue));
        assertEquals("6" + "22" + "30", text(screen, R.id.tempsValue));
        assertEquals("заряд 60 %", text(screen, R.id.packValue));
    }

    /** Stored samples of a 20 km trip give the consumption figures; the tank volume takes 10..200 l. */
    @Test
    public void consumptionShowsStoredSamples() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        double[][] samples = {{0, 100, 50.0, 50, 1}, {1, 100, 50.0, 50, 0}, {2, 100, 49.5, 50, 0}, {10, 110, 47.5, 48, 0},
                {20, 120, 45.5, 46, 0}};
        long start = System.currentTimeMillis() - 30 * 60_000L;
        for (double[] s : samples) {
            ContentValues row = new ContentValues();
            row.put("t", start + (long) s[0] * 60_000L);
            row.put("odo", s[1]);
            row.put("remain", s[2]);
            row.put("fuel_pct", s[3]);
            row.put("charging", (int) s[4]);
            SampleDatabase.lock.getEnergyDatabase(app).getWritableDatabase().insert("samples", null, row);
        }
        ConsumptionActivity screen = open(R.id.consumptionRow, ConsumptionActivity.class);
        waitFor(() -> text(screen, R.id.consKm).length() > 0);
        assertEquals("20,0 км", text(screen, R.id.consKm));
        assertEquals("22,5 кВт·ч/100 км", text(screen, R.id.consElec));
        assertEquals("из батареи 4,50 кВт·ч, на стоянках 0,50 кВт·ч", text(screen, R.id.consElecSub));
        // 4 % of the 48 l tank; the unit after the figure is a blank literal (hidden string).
        assertEquals("9,6", text(screen, R.id.consFuel));
        assertEquals("48 л", text(screen, R.id.tankValue));

        enter(screen.findViewById(R.id.tankRow), "5");
        assertEquals("Введите число от 10 до 200", ShadowToast.getTextOfLatestToast());
        enter(screen.findViewById(R.id.tankRow), "60");
        assertEquals("60 л", text(screen, R.id.tankValue));
        waitFor(() -> !text(screen, R.id.consFuel).equals("9,6"));
        assertEquals("12,0", text(screen, R.id.consFuel));
    }

    /** The car's engine values on the drive screen; its rows open engine service and diagnostics. */
    @Test
    public void driveShowsEngineValuesAndOpensItsRows() throws InterruptedException {
        set(BYDAutoFeatureIds.ENGINE_SPEED, 1500);
        set(BYDAutoFeatureIds.ENERGY_ENGINE_THERMOSTAT_WATER_TEMPERATURE, 85);
        DriveActivity screen = open(R.id.driveRow, DriveActivity.class);
        waitFor(() -> value(screen, "Обороты") != null);
        assertEquals("1500 об/мин", value(screen, "Обороты"));
        assertEquals("85 °C", value(screen, "Температура ОЖ"));

        assertTrue(row(screen, "ТО двигателя: пробег и моточасы после ТО, сброс").performClick());
        started(screen, EngineServiceActivity.class);
        assertTrue(row(screen, "Диагностика: ошибки и предупреждения (только чтение)").performClick());
        started(screen, DiagnosticsActivity.class);
    }

    /** Engine hours since the service, edited on the engine-service screen: a number is taken, other text refused. */
    @Test
    public void engineServiceTakesAnEditAndRefusesABadOne() {
        EngineServiceActivity screen = open(R.id.engineServiceRow, EngineServiceActivity.class);
        for (String bad : new String[] {"abc", "-3"}) {
            enter(row(screen, "Моточасы"), bad);
            assertEquals("Не похоже на число", ShadowToast.getTextOfLatestToast());
        }
        enter(row(screen, "Моточасы"), "12,5");
        assertEquals("12,5 ч из 250 ч", text(row(screen, "Моточасы"), R.id.jValue));
    }
}
