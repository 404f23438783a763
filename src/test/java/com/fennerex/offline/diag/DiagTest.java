package com.fennerex.offline.diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.fennerex.offline.CarHost;
import com.fennerex.offline.R;
import com.fennerex.offline.drive.DriveActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.BlockCodes;
import unnamed.BlockRefusedException;
import unnamed.BlockResult;
import unnamed.BlockSummary;
import unnamed.ChangeTracker;
import unnamed.DeviceState;
import unnamed.DiagCommands;
import unnamed.DiagnosticScanner;
import unnamed.DiffEntry;
import unnamed.DriveButtonListener;
import unnamed.DtcCode;
import unnamed.LicenseManager;
import unnamed.NavEngine;
import unnamed.ScanItem;
import unnamed.ScanResult;
import unnamed.ScanResult2;
import unnamed.ShizukuVehicleClient;
import unnamed.UdsEcu;
import unnamed.UdsResponseHandler;

/**
 * The diagnostics screens open as the code routes to them and stop at the licence check (this copy
 * is not signed with the seller's certificate); the block poll's trouble-code replies decode as
 * the code reads them. What the screens run below the check runs here through the vehicle link:
 * the block poll over UDS (units answer through the Ota stand-in) and the read-only scan
 * with its baseline and last-scan comparison.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagTest {

    /** Runs the screen's create() as Android would and checks that it refuses before its views. */
    private static <T extends Activity> void refuses(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
        T screen = controller.get();
        ShadowLooper.idleMainLooper();
        assertTrue(LicenseManager.isLicensed(screen));
        assertTrue(screen.isFinishing());
        assertEquals(LicenseManager.getLicenseStatus(screen), ShadowToast.getTextOfLatestToast());
        assertNull(screen.findViewById(R.id.driveBody));
        controller.destroy();
    }

    @Test
    public void diagnosticsOpensFromDriveDiagnosticsRowAndRefuses() {
        // The drive screen's diagnostics row carries DriveButtonListener(activity, 0).
        DriveActivity drive = Robolectric.buildActivity(DriveActivity.class).create().get();
        new DriveButtonListener(drive, 0).onClick(null);
        Intent started = Shadows.shadowOf(drive).getNextStartedActivity();
        assertNotNull(started);
        refuses(DiagnosticsActivity.class, started);
    }

    @Test
    public void ecuDiagOpensFromItsManifestEntryAndRefuses() {
        // No screen starts it; the manifest declares it, so it opens by its component.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EcuDiagActivity.class);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        refuses(EcuDiagActivity.class, intent);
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

    @Test
    public void scanNamesFaultsFromCatalogAndComparesWithBaselineAndLastScan() {
        Application app = RuntimeEnvironment.getApplication();
        ShizukuVehicleClient client = boundClient(app);
        try {
            // Moving: refused before anything is read.
            BYDAutoDevice.setValue(BYDAutoFeatureIds.SPEED_AUTO_SPEED, 12.7);
            ChangeTracker moving = DiagnosticScanner.collectDiagnostics(client, app);
            assertEquals("Сканирование только на стоянке. Остановитесь и повторите (скорость 12 км/ч).",
                    ((ScanResult2) moving.values).message);
            assertNull(moving.previous);

            // Parked: the MIL lamp (meaning verified) is a warning, an unverified alarm's odd value is unusual.
            BYDAutoDevice.setValue(BYDAutoFeatureIds.SPEED_AUTO_SPEED, 0);
            BYDAutoDevice.setValue(BYDAutoFeatureIds.GB_MIL_LIGHT, 1);
            BYDAutoDevice.setValue(BYDAutoFeatureIds.GB_SOC_LOW_ALARM, 5);
            ChangeTracker first = DiagnosticScanner.collectDiagnostics(client, app);
            ScanResult scan = (ScanResult) first.previous;
            ScanItem mil = item(scan, "Gb.GB_MIL_LIGHT");
            assertEquals(DeviceState.ACTIVE, mil.status);
            assertEquals("Лампа неисправности двигателя (MIL)", mil.entry.title);
            assertEquals(DeviceState.SUSPECT, item(scan, "Gb.GB_SOC_LOW_ALARM").status);
            assertEquals("Найдено предупреждений: 1", NavEngine.faultSummary(scan));
            assertFalse(first.dirty);

            // The baseline as the screen's "remember" row stores it; the lamp goes out before the next scan.
            app.getSharedPreferences("diag_store", 0).edit().putString("baseline", "Gb.GB_SOC_LOW_ALARM=5").apply();
            BYDAutoDevice.setValue(BYDAutoFeatureIds.GB_MIL_LIGHT, 0);
            ChangeTracker second = DiagnosticScanner.collectDiagnostics(client, app);
            scan = (ScanResult) second.previous;
            assertEquals(DeviceState.CALM, item(scan, "Gb.GB_SOC_LOW_ALARM").status);
            assertEquals("Ошибок не обнаружено", NavEngine.faultSummary(scan));
            assertTrue(second.dirty);
            List<DiffEntry> changes = (List<DiffEntry>) second.changes;
            assertEquals(1, changes.size());
            assertEquals("Лампа неисправности двигателя (MIL)", changes.get(0).label);
            assertEquals(Integer.valueOf(1), changes.get(0).before);
            assertEquals(Integer.valueOf(0), changes.get(0).after);
            String history = app.getSharedPreferences("diag_history", 0).getString("log", "");
            assertEquals(2, LicenseManager.parseDiagLog(history).size());
        } finally {
            BYDAutoDevice.setValue(BYDAutoFeatureIds.SPEED_AUTO_SPEED, null);
            BYDAutoDevice.setValue(BYDAutoFeatureIds.GB_MIL_LIGHT, null);
            BYDAutoDevice.setValue(BYDAutoFeatureIds.GB_SOC_LOW_ALARM, null);
        }
    }

    private static ScanItem item(ScanResult scan, String symbol) {
        for (Object o : scan.items) {
            if (((ScanItem) o).entry.symbol.equals(symbol)) {
                return (ScanItem) o;
            }
        }
        throw new AssertionError(symbol);
    }
}
