package com.fennerex.offline.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.adb.AdbRestoreActivity;
import com.fennerex.offline.apps.AppInstallActivity;
import com.fennerex.offline.standin.UpdateServerStandIn;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import unnamed.LicenseManager;
import unnamed.UpdateManifest;
import unnamed.UpdatePrompt;

/**
 * The update, app install and ADB restore rows open their screens; the update screen checks and downloads
 * against the update server stand-in, which refuses every licence.
 */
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

    /** Starts the update server stand-in on root, lets this JVM trust its certificate and points the app at it. */
    public static UpdateServerStandIn startUpdateServer(Context context, File root) throws Exception {
        char[] password = "standin".toCharArray();
        // Read from the source tree: the pom filters test resources, which spoils a binary copy.
        File keyStore = new File(System.getProperty("basedir", "."), "src/test/resources/standin/localhost.p12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password);
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        UpdateServerStandIn server;
        try (InputStream in = new FileInputStream(keyStore)) {
            server = new UpdateServerStandIn(root, in, password);
        }
        // What the screen's "Адрес сервера" row stores.
        context.getSharedPreferences("update", 0).edit().putString("url", server.getUrl()).apply();
        return server;
    }

    private static void write(File file, byte[] data) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
    }

    /** Runs a screen action and waits for its worker thread to post the result. */
    private static String runAndWait(UpdateActivity screen, Runnable action) throws Exception {
        action.run();
        for (int i = 0; i < 600 && screen.checkInProgress; i++) Thread.sleep(25);
        ShadowLooper.idleMainLooper();
        return screen.statusNote;
    }

    private static void clickCheck(UpdateActivity screen) {
        // The action card: its first row is "Проверить обновление".
        ((ViewGroup) screen.body.getChildAt(2)).getChildAt(0).performClick();
    }

    @Test
    public void updateCheckRefusesManifestNotSignedBySeller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = new File(app.getCacheDir(), "server");
        // A newer version than this build (26120416), signed with no key of the seller's.
        String payload = "{\"channel\":\"qinplus\",\"versionCode\":99999999,\"apk\":\"app.apk\",\"size\":1000,"
                + "\"sha256\":\"" + "ab".repeat(32) + "\"}";
        Base64.Encoder b64 = Base64.getEncoder();
        write(new File(root, "qinplus/update.json"), ("{\"payload\":\"" + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8))
                + "\",\"sig\":\"" + b64.encodeToString(new byte[]{48, 6, 2, 1, 1, 2, 1, 1}) + "\"}").getBytes(StandardCharsets.UTF_8));
        try (UpdateServerStandIn server = startUpdateServer(app, root)) {
            UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class).setup().get();
            // The signature is checked before the version, so a newer (or an older) version goes no further.
            assertEquals("Описание обновления не подписано продавцом - обновление отклонено",
                    runAndWait(screen, () -> clickCheck(screen)));
            assertNull(screen.updateInfo);
            assertEquals(0L, app.getSharedPreferences("update", 0).getLong("last_check", 0));
        }
    }

    @Test
    public void missingManifestFailedDownloadAndNoServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = new File(app.getCacheDir(), "server");
        root.mkdirs();
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        try (UpdateServerStandIn server = startUpdateServer(app, root)) {
            assertEquals("На сервере нет описания обновления для этой редакции приложения.",
                    runAndWait(screen, () -> clickCheck(screen)));

            // The install confirmation with a manifest as a check would hand it on. The machine key
            // exists once activation was asked for; the server has no licence for it, the update goes
            // on with the present one, and the file is not on the server.
            LicenseManager.getOrCreateKeyPair(app, true);
            UpdateManifest manifest = new UpdateManifest("qinplus", 99999999L, "", "", "app.apk", 4L,
                    "ab".repeat(32), "", 0L, false);
            assertEquals("Загрузка не удалась: HTTP 404", runAndWait(screen, () -> new UpdatePrompt(screen, manifest, 1).invoke()));
            String log = new String(Files.readAllBytes(new File(app.getExternalFilesDir(null), "lifecycle.log").toPath()), StandardCharsets.UTF_8);
            assertTrue(log, log.contains(".bin, 404) - ставим с прежней"));

            // A served file that doesn't match the manifest's checksum is refused and removed.
            write(new File(root, "qinplus/app.apk"), "abcd".getBytes(StandardCharsets.UTF_8));
            assertEquals("Скачанный файл не совпал с описанием (контрольная сумма) - обновление отклонено.",
                    runAndWait(screen, () -> new UpdatePrompt(screen, manifest, 1).invoke()));
            assertFalse(new File(app.getExternalFilesDir(null), "update/app.apk").exists());
        }
        String note = runAndWait(screen, () -> clickCheck(screen));
        assertTrue(note, note.startsWith("Не удалось связаться с сервером: "));
    }
}
