package com.fennerex.offline.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.adb.AdbRestoreActivity;
import com.fennerex.offline.apps.AppInstallActivity;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import unnamed.InvalidUpdateException;
import unnamed.UpdateUtils;

/** The update, app install and ADB restore rows open their screens; a manifest with a bad signature is refused. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static Intent clickRow(MainActivity main, int rowId) {
        assertTrue(main.findViewById(rowId).performClick());
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Intent update = clickRow(main, R.id.updateRow);
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        // Version card, action card, settings card, their headers and the note about the network.
        assertTrue(screen.body.getChildCount() >= 5);
        assertFalse(screen.isFinishing());

        // These two stop behind the licence check in a build not signed by the seller.
        Intent install = clickRow(main, R.id.appInstallRow);
        assertEquals(AppInstallActivity.class.getName(), install.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(AppInstallActivity.class, install).create().get();
        assertTrue(a.isFinishing());

        Intent restore = clickRow(main, R.id.adbRestoreRow);
        assertEquals(AdbRestoreActivity.class.getName(), restore.getComponent().getClassName());
        Activity r = Robolectric.buildActivity(AdbRestoreActivity.class, restore).create().get();
        assertTrue(r.isFinishing());
    }

    @Test
    public void manifestWithBadSignatureIsRefused() {
        // The app's own manifest key (UpdateHelper.kt); the signature below is not made with it.
        String keyHex = "3059301306072a8648ce3d020106082a8648ce3d03010703420004c8a28205a82b56ff3bfc0044231eea480cf7ed9ddd2e1adacbd17d4c103d952f12700fa234a7f3cb0151475e343762850fbfa459ca9262e60b20aa0373d18797";
        byte[] key = new byte[keyHex.length() / 2];
        for (int i = 0; i < key.length; i++) key[i] = (byte) Integer.parseInt(keyHex.substring(2 * i, 2 * i + 2), 16);
        String payload = "{\"channel\":\"qinplus\",\"versionCode\":99999999,\"apk\":\"app.apk\",\"size\":1000,"
                + "\"sha256\":\"" + "ab".repeat(32) + "\"}";
        Base64.Encoder b64 = Base64.getEncoder();
        String json = "{\"payload\":\"" + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8))
                + "\",\"sig\":\"" + b64.encodeToString(new byte[]{48, 6, 2, 1, 1, 2, 1, 1}) + "\"}";
        try {
            UpdateUtils.parseSignedManifest(json, key);
            fail("accepted an unsigned manifest");
        } catch (InvalidUpdateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("не подписано продавцом"));
        }
    }
}
