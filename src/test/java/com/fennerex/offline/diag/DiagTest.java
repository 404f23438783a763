package com.fennerex.offline.diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.bydauto.BYDAutoDevice;
import android.hardware.bydauto.BYDAutoFeatureIds;
import android.hardware.bydauto.ota.BYDAutoOtaDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fennerex.offline.CarHost;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.SellerSigned;
import com.fennerex.offline.automation.AutomationActivity;
import com.fennerex.offline.automation.AutomationRuleActivity;
import com.fennerex.offline.drive.DriveActivity;
import com.fennerex.offline.journal.JournalActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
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
import unnamed.AutomationRule;
import unnamed.BlockCodes;
import unnamed.BlockRefusedException;
import unnamed.BlockResult;
import unnamed.BlockSummary;
import unnamed.DiagCommands;
import unnamed.Direction;
import unnamed.DriveButtonListener;
import unnamed.DtcCode;
import unnamed.LicenseManager;
import unnamed.NavEngine;
import unnamed.RuleResult;
import unnamed.ShizukuVehicleClient;
import unnamed.UdsEcu;
import unnamed.UdsResponseHandler;

/**
 * Unsigned, the screens of diagnostics, ECU diagnostics, journal and automation open as the app
 * routes to them and refuse. Behind the licence check (SellerSigned) the read-only scan runs from
 * the drive screen's row and the block poll from the ECU screen, through the vehicle link; the
 * block poll's replies decode as the code reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagTest {

    @After
    public void unsign() {
        SellerSigned.reset();
    }

    /** Runs the main looper until the screen's background work has answered. */
    public static void awaitUi(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            LockSupport.parkNanos(5_000_000L);
        }
    }

    /** The first view under root that matches, or null. */
    public static View find(View root, Predicate<View> p) {
        if (p.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), p);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text view under root showing exactly text, or null. */
    public static TextView shown(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** Taps the row (or button) showing text, as a person would. */
    public static void tap(View root, String text) {
        View v = shown(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The content of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Unsigned, each screen refuses with the licence status before it shows anything. */
    @Test
    public void screensRefuseUnsigned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Intent> routes = new ArrayList<>();
        for (int row : new int[] {R.id.journalRow, R.id.automationRow}) {
            assertTrue(main.findViewById(row).performClick());
            routes.add(Shadows.shadowOf(main).getNextStartedActivity());
        }
        // The drive screen refuses too; its diagnostics row carries DriveButtonListener(activity, 0).
        DriveActivity drive = Robolectric.buildActivity(DriveActivity.class).create().get();
        new DriveButtonListener(drive, 0).onClick(null);
        routes.add(Shadows.shadowOf(drive).getNextStartedActivity());
        // No screen starts the ECU screen; the manifest declares it.
        routes.add(new Intent(app, EcuDiagActivity.class));
        // With a stored rule r1 the rule editor would open.
        NavEngine.saveRules(app, new ArrayList<>(Collections.singletonList(new AutomationRule("r1", "Быстро", true,
                new RuleResult(Direction.SPEED_ABOVE, 90), null, Collections.singletonList("включи обогрев"), 0))));
        routes.add(new Intent(app, AutomationRuleActivity.class).putExtra("rule_id", "r1"));
        assertEquals(Arrays.asList(JournalActivity.class.getName(), AutomationActivity.class.getName(),
                DiagnosticsActivity.class.getName()), Arrays.asList(routes.get(0).getComponent().getClassName(),
                routes.get(1).getComponent().getClassName(), routes.get(2).getComponent().getClassName()));
        assertTrue(LicenseManager.isLicensed(app));
        for (Intent route : routes) {
            Class<? extends Activity> cls = Class.forName(route.getComponent().getClassName()).asSubclass(Activity.class);
            // Android skips onStart/onResume after finish() in onCreate, so only create() is run.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, route).create();
            ShadowLooper.idleMainLooper();
            assertTrue(cls.getName(), controller.get().isFinishing());
            assertEquals(LicenseManager.getLicenseStatus(app), ShadowToast.getTextOfLatestToast());
            assertNull(controller.get().findViewById(R.id.titleText));
            controller.destroy();
        }
    }

    /**
     * From the drive screen's diagnostics row: parked with the engine lamp on and an odd alarm value,
     * the scan names both; the baseline takes the odd value as normal; moving, the scan is refused;
     * parked again with the lamp out, the scan lists the change and the history keeps both scans.
     */
    @Test
    public void scanFromDriveRowNamesFaultsRefusesWhileMovingAndComparesWithBaseline() {
        SellerSigned.install(null);
        Application app = RuntimeEnvironment.getApplication();
        CarHost.install(app);
        BYDAutoDevice.setValue(BYDAutoFeatureIds.SPEED_AUTO_SPEED, 0);
        BYDAutoDevice.setValue(BYDAutoFeatureIds.GB_MIL_LIGHT, 1);
        BYDAutoDevice.setValue(BYDAutoFeatureIds.GB_SOC_LOW_ALARM, 5);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(main.findViewById(R.id.driveRow).performClick());
            DriveActivity drive = Robolectric.buildActivity(DriveActivity.class,
                    Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
            String row = "Диагностика: ошибки и предупреждения (только чтение)";
            awaitUi(() -> shown(drive.body, row) != null);
            tap(drive.body, row);
            DiagnosticsActivity diag = Robolectric.buildActivity(DiagnosticsActivity.class,
                    Shadows.shadowOf(drive).getNextStartedActivity()).setup().get();

            tap(diag.body, "Сканировать");
            awaitUi(() -> !diag.scanning);
            assertNotNull(shown(diag.body, "Найдено предупреждений: 1"));
            assertNotNull(shown(diag.body, "Лампа неисправности двигателя (MIL)"));
            assertNotNull(shown(diag.body, "необычное значение 5"));

            tap(diag.body, "Запомнить текущие значения как норму");
            tap(dialog(), "Запомнить");
            assertNotNull(diag.getSharedPreferences("diag_store", 0).getString("baseline", null));
            assertNull(shown(diag.body, "необычное значение 5"));
            assertNotNull(shown(diag.body, "Сбросить норму"));

            BYDAutoDevice.setValue(BYDAutoFeatureIds.SPEED_AUTO_SPEED, 12.7);
            tap(diag.body, "Сканировать");
            awaitUi(() -> !diag.scanning);
            assertNotNull(shown(diag.body, "Сканирование только на стоянке. Остановитесь и повторите (скорость 12 км/ч)."));

            BYDAutoDevice.setValue(BYDAutoFeatureIds.SPEED_AUTO_SPEED, 0);
            BYDAutoDevice.setValue(BYDAutoFeatureIds.GB_MIL_LIGHT, 0);
            tap(diag.body, "Сканировать");
            awaitUi(() -> !diag.scanning);
            assertNotNull(shown(diag.body, "Ошибок не обнаружено"));
            assertNotNull(shown(diag.body, "Изменилось с прошлого скана"));
            assertNotNull(shown(diag.body, "было 1 → стало 0"));
            assertNotNull(shown(diag.body, "История сканов"));
            assertEquals(2, LicenseManager.parseDiagLog(diag.getSharedPreferences("diag_history", 0).getString("log", "")).size());
        } finally {
            BYDAutoDevice.setValue(BYDAutoFeatureIds.SPEED_AUTO_SPEED, null);
            BYDAutoDevice.setValue(BYDAutoFeatureIds.GB_MIL_LIGHT, null);
            BYDAutoDevice.setValue(BYDAutoFeatureIds.GB_SOC_LOW_ALARM, null);
        }
    }

    /** The ECU screen, opened by its manifest entry, polls the blocks: one reports a code, one none. */
    @Test
    public void ecuPollShowsEachUnitsAnswer() {
        SellerSigned.install(null);
        Application app = RuntimeEnvironment.getApplication();
        CarHost.install(app);
        Intent intent = new Intent(app, EcuDiagActivity.class);
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        // The units answer the request the poll sends (its bytes are blank in this copy of the code).
        byte[] read = new byte[0];
        BYDAutoOtaDevice.setDiagResponse(0x073E, read, new byte[] {0x59, 0x02, (byte) 0xFF, 0x41, 0x23, 0x4A, 0x09});
        BYDAutoOtaDevice.setDiagResponse(0x075F, read, new byte[] {0x59, 0x02, (byte) 0xFF});
        try {
            EcuDiagActivity ecu = Robolectric.buildActivity(EcuDiagActivity.class, intent).setup().get();
            tap(ecu.body, "Опросить блоки");
            awaitUi(() -> !ecu.scanning);
            assertNotNull(shown(ecu.body, "Блоков: 6 · с кодами: 1 · без кодов: 1 · без ответа: 4"));
            assertNotNull(shown(ecu.body, "1 (подтверждённых: 1)"));
            assertNotNull(shown(ecu.body, "C0123-4A"));
            assertNotNull(shown(ecu.body, "подтверждён, активен сейчас"));
            assertNotNull(shown(ecu.body, "не найдено"));
            assertNotNull(shown(ecu.body, "Стереть коды блока"));
        } finally {
            BYDAutoOtaDevice.setDiagResponse(0x073E, read, null);
            BYDAutoOtaDevice.setDiagResponse(0x075F, read, null);
        }
    }

    @Test
    public void troubleCodeReplyDecodesAndNegativeReplyNamesItsCode() {
        // 0x59 0x02 mask, then 4 bytes a code: one code, one all-zero entry, a short tail.
        byte[] reply = {0x59, 0x02, (byte) 0xFF, 0x01, 0x23, 0x45, (byte) 0x89, 0, 0, 0, 0x08, 0x07};
        List<DtcCode> codes = NavEngine.parseTroubleCodes(reply);
        assertEquals(1, codes.size());
        DtcCode c = codes.get(0);
        assertEquals(0x01, c.highByte);
        assertEquals(0x23, c.midByte);
        assertEquals(0x45, c.lowByte);
        assertEquals(0x89, c.flags);
        try {
            // UDS negative response: 0x7F, the refused service, the response code.
            NavEngine.parseTroubleCodes(new byte[] {0x7F, 0x19, 0x31});
            fail();
        } catch (BlockRefusedException e) {
            assertEquals(0x31, e.responseCode);
            assertEquals(0x19, e.service);
        }
    }

    /** The vehicle link as the screens bind it, with the car's hosts on the device. */
    private static ShizukuVehicleClient boundClient(Application app) {
        CarHost.install(app);
        ShizukuVehicleClient client = new ShizukuVehicleClient(app, "vehicle_tester");
        client.bindService(value -> value);
        ShadowLooper.idleMainLooper();
        return client;
    }

    @Test
    public void blockPollSortsUnitAnswers() {
        ShizukuVehicleClient client = boundClient(RuntimeEnvironment.getApplication());
        UdsResponseHandler transport = new UdsResponseHandler(client);
        // The units answer the request the poll sends (its bytes are blank in this copy of the code).
        byte[] read = new byte[0];
        // 0x073E: a confirmed and a pending code; 0x075F: none; 0x078C, 0x078E refuse; the rest are silent.
        BYDAutoOtaDevice.setDiagResponse(0x073E, read,
                new byte[] {0x59, 0x02, (byte) 0xFF, 0x41, 0x23, 0x4A, 0x08, 0x01, 0x00, 0x10, 0x04});
        BYDAutoOtaDevice.setDiagResponse(0x075F, read, new byte[] {0x59, 0x02, (byte) 0xFF});
        BYDAutoOtaDevice.setDiagResponse(0x078C, read, new byte[] {0x7F, 0x19, 0x31});
        BYDAutoOtaDevice.setDiagResponse(0x078E, read, new byte[] {0x7F, 0x19, 0x11});
        try {
            // The poll as DiagRunnable runs it on the screen's block list.
            BlockSummary poll = DiagCommands.readStatus(transport, BlockCodes.BLOCK_CODES, 1000L);
            assertEquals("Блоков: 6 · с кодами: 1 · без кодов: 1 · без ответа: 3 · ошибок: 1", poll.title());
            BlockResult withCodes = poll.blocks.get(0);
            assertEquals(2, withCodes.codes.size());
            assertEquals(1, withCodes.confirmedCodes().size());
            assertEquals("запрос вне диапазона", poll.blocks.get(2).message);
            assertEquals("блок не поддерживает чтение кодов", poll.blocks.get(3).message);
            assertEquals("блок не ответил", poll.blocks.get(4).message);
            assertTrue(transport.formatVerified);
        } finally {
            for (UdsEcu ecu : (List<UdsEcu>) BlockCodes.BLOCK_CODES) {
                BYDAutoOtaDevice.setDiagResponse(ecu.address, read, null);
            }
        }
    }
}
