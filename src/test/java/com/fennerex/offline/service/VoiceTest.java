package com.fennerex.offline.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.bydauto.BYDAutoDevice;
import android.hardware.bydauto.BYDAutoFeatureIds;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.work.WorkManager;
import com.fennerex.offline.CarHost;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.SellerSigned;
import dadb.AdbKeyPair;
import io.github.norromex.adb.stub.AdbdStandIn;
import java.io.File;
import java.security.PublicKey;
import java.util.Collections;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import unnamed.Callback2;
import unnamed.LicenseManager;
import unnamed.OverlayWindowManager;
import unnamed.ResourceReader;
import unnamed.ResultListener;
import unnamed.VoiceCommandLoader;
import unnamed.VoiceWakeController;
import unnamed.VoiceWakeTask;

/** The floating mic service from the start button, recognised text run as commands, the licence gates, and the Vosk model unpack without a model in the assets. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    /** The licence's command list: a car command (climate value 22 through the vehicle link) and an app command. */
    private static final String COMMANDS = "{\"commands\":["
            + "{\"phrases\":[\"поставь двадцать два\"],\"action\":{\"type\":\"vehicle_property\",\"system\":1000,\"sym\":\"Ac.AC_TEMP_INSIDE\",\"state\":22}},"
            + "{\"phrases\":[\"открой музыку\"],\"action\":{\"type\":\"launch_app\",\"package\":\"com.example.music\"}}]}";

    private ServiceController<FloatingMicService> mic;

    @After
    public void tearDown() {
        // Robolectric keeps the service's static state between tests: end it as Android would.
        if (mic != null) {
            mic.destroy();
        }
        SellerSigned.reset();
    }

    private static String lifecycleLog(Application app) throws Exception {
        File log = new File(app.getExternalFilesDir(null), "lifecycle.log");
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void autoSetupRunsAccessibilityScriptThroughLoopbackAdb() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's ADB key, as wireless-debugging pairing leaves it.
        File keys = new File(app.getFilesDir(), "adbkey");
        keys.mkdirs();
        AdbKeyPair.Companion.generate(new File(keys, "adbkey"), new File(keys, "adbkey.pub"));
        try (AdbdStandIn adbd = new AdbdStandIn(0, Collections.<PublicKey>emptyList(), true)) {
            ResourceReader.port = adbd.getPort();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Button button = main.findViewById(R.id.autoSetupButton);
            TextView progress = main.findViewById(R.id.autoSetupProgressText);
            assertTrue(button.performClick());
            assertFalse(button.isEnabled());
            for (int i = 0; i < 500 && !button.isEnabled(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals("Настройка завершена.", progress.getText().toString());
            assertEquals(1, adbd.getPublicKeysReceived());
        }
    }

    /** The start button as a user with the mic and overlay permissions presses it; the started service as Android creates it. */
    private FloatingMicService startFromButton(Application app) {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.startButton).performClick());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatingMicService.class.getName(), started.getComponent().getClassName());
        mic = Robolectric.buildService(FloatingMicService.class, started).create();
        ShadowLooper.idleMainLooper();
        return mic.get();
    }

    @Test
    public void micAndTranslationServicesStopAtLicenceGate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FloatingMicService service = startFromButton(app);
        // Foreground first, with the mic notification.
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals(android.R.drawable.ic_btn_speak_now, foreground.getSmallIcon().getResId());
        // The test build is not signed by the seller: the licence gate stops the service before the mic.
        String status = LicenseManager.getLicenseStatus(app);
        String log = lifecycleLog(app);
        assertTrue(log, log.contains("FloatingMicService: лицензия не действует - останавливаемся (" + status + ")"));
        assertEquals(status, ShadowToast.getTextOfLatestToast());
        Notification notice = shadowOf((NotificationManager) app.getSystemService("notification")).getNotification(3);
        assertEquals("BYD_MV Voice Offline: голос остановлен", notice.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(FloatingMicService.isRunning);
        assertNull(service.micView);

        // The translation row refuses with the licence terms and starts nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.russianPanelButton).performClick());
        ShadowLooper.idleMainLooper();
        assertFalse(((SwitchCompat) main.findViewById(R.id.translationSwitch)).isChecked());
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitle);
        assertEquals("Перевод доступен по лицензии", title.getText().toString());
        assertNull(shadowOf(app).getNextStartedService());
        // Started as Android would anyway, the service stops itself at its own licence check.
        TranslationOverlayService overlay = Robolectric.buildService(TranslationOverlayService.class).create().get();
        assertNull(TranslationOverlayService.instance);
        assertTrue(shadowOf(overlay).isStoppedBySelf());
    }

    @Test
    public void startButtonStartsMicServiceInForegroundWithItsButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SellerSigned.install(COMMANDS);
        CarHost.startProviders(app);
        FloatingMicService service = startFromButton(app);
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals(android.R.drawable.ic_btn_speak_now, foreground.getSmallIcon().getResId());
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertTrue(FloatingMicService.isRunning);
        assertTrue(service.micView.isAttachedToWindow());
        assertTrue(new File(app.getExternalFilesDir(null), "voice_wanted").exists());
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("ensure_voice_service").get().size());
    }

    /** Recognised text enters as Vosk's result does (VoiceTask posts VoiceWakeTask(recognizer, result, 1)). */
    @Test
    public void recognisedTextRunsCarAndAppCommands() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SellerSigned.install(COMMANDS);
        CarHost.install(app);
        ComponentName music = new ComponentName("com.example.music", "com.example.music.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(music);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(music, launcher);
        FloatingMicService service = startFromButton(app);
        // The car command waits for the vehicle link and writes through it.
        hear(service, 0.45, "алёша поставь двадцать два");
        for (int i = 0; i < 250 && !Integer.valueOf(22).equals(BYDAutoDevice.valueOf(BYDAutoFeatureIds.AC_TEMP_INSIDE)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(22, BYDAutoDevice.valueOf(BYDAutoFeatureIds.AC_TEMP_INSIDE).intValue());
        // A wake word under 0.33 s is refused; said in full, the app command starts the app.
        hear(service, 0.1, "алёша открой музыку");
        assertTrue(lifecycleLog(app).contains("слово активации услышано, но слишком короткое (слово длилось 0.10 с"));
        assertNull(shadowOf(app).getNextStartedActivity());
        hear(service, 0.45, "алёша открой музыку");
        assertEquals(music, shadowOf(app).getNextStartedActivity().getComponent());
        hear(service, 0.45, "алёша включи обогрев");
        TextView status = OverlayWindowManager.overlayView.findViewById(R.id.heardStatus);
        assertEquals("не понял команду", status.getText().toString());
    }

    private static void hear(FloatingMicService service, double wakeSeconds, String text) {
        new VoiceWakeTask(service.recognizer, "{\"result\":[{\"start\":1.0,\"end\":" + (1.0 + wakeSeconds)
                + "}],\"text\":\"" + text + "\"}", 1).run();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void missingModelReachesCallbackAndSchedulesRestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FloatingMicService service = Robolectric.buildService(FloatingMicService.class).get();
        // Wired as FloatingMicService.onCreate wires it behind the licence gate.
        VoiceWakeController recognizer = new VoiceWakeController(service, new VoiceCommandLoader(service),
                new ResultListener(service, 2), new ResultListener(service, 3), new ResultListener(service, 4),
                new Callback2(service, 1), new ResultListener(service, 5));
        recognizer.unpackModel();
        for (int i = 0; i < 200 && recognizer.modelLoading; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(recognizer.modelLoading);
        assertNull(recognizer.voskModel);
        String log = lifecycleLog(app);
        assertTrue(log, log.contains("Голос: Vosk: модель не распаковалась: model-small-ru/uuid"));
        assertTrue(log, log.contains("Голос: слушатель остановился сам - перезапуск через 2 с (попытка 1)"));
        recognizer.stopListening();
    }
}
