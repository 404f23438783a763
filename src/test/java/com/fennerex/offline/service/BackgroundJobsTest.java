package com.fennerex.offline.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.fennerex.offline.CarHost;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.SellerSigned;
import com.fennerex.offline.remind.ReminderReceiver;
import com.fennerex.offline.snap.SnapUploader;
import com.fennerex.offline.standin.UpdateServerStandIn;
import com.fennerex.offline.update.UpdateTest;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import unnamed.LicenseManager;
import unnamed.OverlayToast;
import unnamed.SendStatus;
import unnamed.SnapUploadHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The manifest's receivers get their broadcasts, and WorkManager runs the keep-alive worker and the
 * snapshot upload (to the update server stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The floating mic needs the overlay permission, which the user grants in Settings.
        ShadowSettings.setCanDrawOverlays(true);
        CarHost.startProviders(app);
    }

    @After
    public void tearDown() {
        SellerSigned.reset();
    }

    private void assertStartedMicService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(FloatingMicService.class.getName(), started.getComponent().getClassName());
    }

    /** Enqueues the worker and waits (at most 10 s) for its end; the state it ended in. */
    private WorkInfo.State runToEnd(Class<? extends ListenableWorker> worker) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).build();
        WorkManager.getInstance(app).enqueue(request).getResult().get();
        // The worker runs on WorkManager's own threads; its results reach the main looper.
        WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        for (int i = 0; i < 400 && !info.getState().isFinished(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        }
        return info.getState();
    }

    private String lifecycleLog() throws Exception {
        File log = new File(app.getExternalFilesDir(null), "lifecycle.log");
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void bootStartsMicServiceAndSchedulesKeepAlive() throws Exception {
        SellerSigned.install(null);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertStartedMicService();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ensure_voice_service").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void userPresentRevivesWantedMicService() throws Exception {
        File wanted = new File(app.getExternalFilesDir(null), "voice_wanted");
        assertTrue(wanted.createNewFile());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        assertStartedMicService();
    }

    /** A build not signed by the seller: boot, the keep-alive worker and the app install and ADB restore screens stop at the licence check. */
    @Test
    public void unsignedBuildStopsAtLicenceGate() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        String log = lifecycleLog();
        assertTrue(log, log.contains("BootReceiver: android.intent.action.BOOT_COMPLETED, overlay=true"));
        assertTrue(log, log.contains("BootReceiver: лицензия не действует - сервис не запускаем"));
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("ensure_voice_service").get().isEmpty());

        assertEquals(WorkInfo.State.SUCCEEDED, runToEnd(EnsureVoiceServiceWorker.class));
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(lifecycleLog().contains("EnsureVoiceServiceWorker"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int row : new int[] {R.id.appInstallRow, R.id.adbRestoreRow}) {
            assertTrue(main.findViewById(row).performClick());
            Intent screen = shadowOf(main).getNextStartedActivity();
            assertTrue(Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName())
                    .asSubclass(Activity.class), screen).create().get().isFinishing());
        }
    }

    @Test
    public void timerAlarmShowsReminder() throws Exception {
        // What the "set" timer command leaves behind before its alarm fires.
        app.getSharedPreferences("reminders", 0).edit()
                .putLong("timer_end", System.currentTimeMillis()).putInt("timer_min", 5).apply();
        // The alarm fires the same PendingIntent the command scheduled.
        PendingIntent.getBroadcast(app, 1, new Intent(app, ReminderReceiver.class), 201326592).send();
        ShadowLooper.idleMainLooper();
        LinearLayout card = (LinearLayout) OverlayToast.overlayView;
        assertNotNull(card);
        assertTrue(((TextView) card.getChildAt(1)).getText().toString().startsWith("Таймер на "));
        assertFalse(app.getSharedPreferences("reminders", 0).contains("timer_min"));
        OverlayToast.dismiss();
    }

    @Test
    public void uiDumpBroadcastWritesActiveWindowTree() throws Exception {
        // The system binds the accessibility service once the user enables it.
        VoiceAccessibilityService service = Robolectric.setupService(VoiceAccessibilityService.class);
        service.onServiceConnected();
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setPackageName("com.android.settings");
        root.setText("Wi-Fi");
        shadowOf(service).setRootInActiveWindow(root);

        File dump = new File(app.getExternalFilesDir(null), "ui_dump.txt");
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, UiDumpReceiver.class)));
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 100 && dump.length() == 0; i++) {
            Thread.sleep(50);
        }
        String text = new String(Files.readAllBytes(dump.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("== active window pkg=com.android.settings"));
        assertTrue(text, text.contains("Wi-Fi"));
        service.onDestroy();
    }

    /** One snapshot in the upload queue, as ClusterActionTask's screenshot leaves it. */
    private File queueSnapshot(int size) throws Exception {
        File snap = new File(app.getFilesDir(), "snap_queue/snap_1.png");
        snap.getParentFile().mkdirs();
        Files.write(snap.toPath(), new byte[size]);
        // A fresh process: no earlier send, so no 21 s spacing.
        SnapUploader.lastUploadTime = 0;
        return snap;
    }

    @Test
    public void snapshotUploadWorkerSendsQueueToServer() throws Exception {
        File snap = queueSnapshot(1000);
        // The machine key that signs snapshots exists once activation was asked for.
        LicenseManager.getOrCreateKeyPair(app, true);
        // The key licenses nothing: the check still refuses.
        assertTrue(LicenseManager.isLicensed(app));
        try (UpdateServerStandIn server = UpdateTest.startUpdateServer(app, new File(app.getCacheDir(), "server"))) {
            assertEquals(WorkInfo.State.SUCCEEDED, runToEnd(SnapUploader.class));
            assertEquals(1, server.receivedSnaps().size());
            assertEquals(1000, server.receivedSnaps().get(0).length);
            assertFalse(snap.exists());
            assertTrue(lifecycleLog().contains("Снимок в архив: отправлено 1"));
        }
    }

    @Test
    public void snapshotUploadWaitsForKeyRefusedAndOffline() throws Exception {
        try (UpdateServerStandIn server = UpdateTest.startUpdateServer(app, new File(app.getCacheDir(), "server"))) {
            // No machine key yet: nothing is signed, the snapshot waits in the queue.
            File snap = queueSnapshot(1000);
            assertEquals(SendStatus.DONE, SnapUploadHelper.trySend(app, 1, "test"));
            assertTrue(snap.exists());
            assertTrue(server.receivedSnaps().isEmpty());

            // Too big for the server (413): kept on the head unit, out of the queue.
            LicenseManager.getOrCreateKeyPair(app, true);
            snap.delete();
            queueSnapshot(UpdateServerStandIn.MAX_SNAP_BYTES + 1);
            assertEquals(SendStatus.DONE, SnapUploadHelper.trySend(app, 1, "test"));
            assertTrue(SnapUploadHelper.listQueue(app).isEmpty());
            assertTrue(new File(app.getExternalFilesDir(null), "snapshots/snap_1.png").exists());
            assertTrue(lifecycleLog().contains("сервер отказал (413 "));
        }
        // Server gone: the snapshot stays queued for a retry.
        File snap = queueSnapshot(1000);
        assertEquals(SendStatus.RETRY, SnapUploadHelper.trySend(app, 1, "test"));
        assertTrue(snap.exists());
        assertTrue(lifecycleLog().contains("не отправлен (сеть: "));
    }
}
