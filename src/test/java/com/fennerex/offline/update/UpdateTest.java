package com.fennerex.offline.update;

import static com.fennerex.offline.help.UserScreensTest.find;
import static com.fennerex.offline.help.UserScreensTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.SellerSigned;
import com.fennerex.offline.adb.AdbRestoreActivity;
import com.fennerex.offline.apps.AppInstallActivity;
import com.fennerex.offline.standin.UpdateServerStandIn;
import dadb.AdbKeyPair;
import io.github.norromex.adb.stub.AdbdStandIn;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PublicKey;
import java.util.Base64;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.LicenseManager;
import unnamed.ResourceReader;
import unnamed.UpdateManifest;
import unnamed.UpdatePrompt;

/**
 * The update screen checks and downloads against the update server stand-in, which refuses every
 * licence; behind the licence check, app install and ADB restore reach the car through the loopback adbd.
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

    @After
    public void tearDown() {
        SellerSigned.reset();
        ResourceReader.port = 5555;
    }

    @Test
    public void updateRowOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent update = clickRow(main, R.id.updateRow);
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        // Version card, action card, settings card, their headers and the note about the network.
        assertTrue(screen.body.getChildCount() >= 5);
        assertFalse(screen.isFinishing());
    }

    /** The device's adbd on a loopback port, and the app's ADB key as wireless-debugging pairing leaves it. */
    private static AdbdStandIn startAdbd(Application app) throws Exception {
        File keys = new File(app.getFilesDir(), "adbkey");
        keys.mkdirs();
        AdbKeyPair.Companion.generate(new File(keys, "adbkey"), new File(keys, "adbkey.pub"));
        AdbdStandIn adbd = new AdbdStandIn(0, Collections.<PublicKey>emptyList(), true);
        ResourceReader.port = adbd.getPort();
        return adbd;
    }

    /** Waits for work off the main thread to post its result. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
        ShadowLooper.idleMainLooper();
    }


    /**
     * The app list, and a file install: the car link through adbd, then the download, which fails
     * offline and leads to the manual install. (No file passes the install's checks here: each is
     * pinned to its official release's checksum or signer, and the bundled Shizuku's checksum is blank.)
     */
    @Test
    public void appInstallListsAppsAndReachesTheCarThroughLoopbackAdb() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SellerSigned.install(null);
        PackageInfo navigator = new PackageInfo();
        navigator.packageName = "ru.yandex.yandexnavi";
        Shadows.shadowOf(app.getPackageManager()).installPackage(navigator);
        // No internet in the car: every https connection goes to a closed loopback port.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        try (AdbdStandIn adbd = startAdbd(app)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppInstallActivity screen = Robolectric.buildActivity(AppInstallActivity.class, clickRow(main, R.id.appInstallRow)).setup().get();
            waitFor(() -> !screen.hintText.isEmpty());
            assertEquals("Связь с машиной есть: приложения с файлом ставятся нажатием на строку.", screen.hintText);
            assertEquals(1, adbd.getPublicKeysReceived());
            assertEquals("Полезные приложения · установлено 1 из 12", ((TextView) screen.body.getChildAt(0)).getText().toString());
            View navi = row(screen.body, "Яндекс Навигатор");
            assertEquals("установлено", ((TextView) navi.findViewById(R.id.jValue)).getText().toString());

            View row = row(screen.body, "App Manager");
            assertEquals("нет", ((TextView) row.findViewById(R.id.jValue)).getText().toString());
            assertTrue(row.performClick());
            waitFor(() -> !screen.installing);
            String status = screen.statusView.getText().toString();
            assertTrue(status, status.startsWith("App Manager: Загрузка не удалась: ") && status.endsWith("Проверьте интернет в машине."));
            // The manual install: the app's page as a QR code.
            assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "github.com/MuntashirAkon/AppManager/releases"));
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void adbRestoreSwitchGrantsThroughLoopbackAdb() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SellerSigned.install(null);
        try (AdbdStandIn adbd = startAdbd(app)) {
            adbd.setPackageManager((pkg, permission) -> {
                if (pkg.equals(app.getPackageName())) Shadows.shadowOf(app).grantPermissions(permission);
            });
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AdbRestoreActivity screen = Robolectric.buildActivity(AdbRestoreActivity.class, clickRow(main, R.id.adbRestoreRow)).setup().get();
            TextView port = screen.findViewById(R.id.stAdb);
            waitFor(() -> port.getText().toString().equals("открыт"));
            assertEquals("нет", screen.permissionValue.getText().toString());

            // Turning it on asks first; the switch stays off until the user confirms.
            screen.restoreSwitch.performClick();
            assertFalse(screen.restoreSwitch.isChecked());
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask.findViewById(R.id.dialogPositive).performClick());
            waitFor(() -> !screen.restoreRunning);
            assertEquals("Включено. После перезагрузки доступ будет возвращаться сам.", screen.messageView.getText().toString());
            assertEquals("выдано", screen.permissionValue.getText().toString());
            assertTrue(app.getSharedPreferences("adb_restore", 0).getBoolean("enabled", false));
        }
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
