package com.fennerex.offline.diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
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
import unnamed.BlockRefusedException;
import unnamed.DriveButtonListener;
import unnamed.DtcCode;
import unnamed.LicenseManager;
import unnamed.NavEngine;

/**
 * The diagnostics screens open as the code routes to them and stop at the licence check (this copy
 * is not signed with the seller's certificate); the block poll's trouble-code replies decode as
 * the code reads them.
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
}
